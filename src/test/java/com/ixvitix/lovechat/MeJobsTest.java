/*
 * Robolectric tests for the Me tab and profile editing: the account summary, state restore of the
 * tab bar, nickname and height edits, preset avatars, the voice intro, album upload and delete,
 * and the host-only call toggles and permission prompt. Most tests sign up a new user, switch to
 * the Me tab with Steps.tab, and drive the screens with the Screens and Steps helpers. They wait
 * with TestSupport.waitFor until the locally stored user from UserManager, or the on-screen text,
 * reflects the change. The host tests instead sign in the fixed Steps.HOST account, whose Me tab
 * has a withdraw entry and call toggles.
 */
package com.ixvitix.lovechat;

import static com.ixvitix.lovechat.Screens.app;
import static com.ixvitix.lovechat.Screens.build;
import static com.ixvitix.lovechat.Screens.click;
import static com.ixvitix.lovechat.Screens.dialog;
import static com.ixvitix.lovechat.Screens.newPhone;
import static com.ixvitix.lovechat.Screens.open;
import static com.ixvitix.lovechat.Screens.row;
import static com.ixvitix.lovechat.Screens.signUp;
import static com.ixvitix.lovechat.Screens.tap;
import static com.ixvitix.lovechat.Screens.type;
import static com.ixvitix.lovechat.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixvitix.lovechat.adapter.AvatarListAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.EditProfileActivity;
import com.ixvitix.lovechat.ui.activity.EditUserAvatarActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.MyAlbumActivity;
import com.ixvitix.lovechat.ui.activity.PicturePreviewActivity;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;
import com.ixvitix.lovechat.ui.fragment.home.NewHomeFragment;
import com.ixvitix.lovechat.ui.fragment.me.MeFragment;
import com.ixvitix.lovechat.ui.view.TitlebarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Profile and Me jobs: the summary, profile fields, avatar, voice intro, album, host toggles. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @Test
    public void meTabSummarisesTheAccount() {
        // Steps.tab switches to the Me tab and returns its fragment, whose root view the checks
        // read from.
        View me = Steps.tab(build(MainActivity.class, signUp(newPhone(), "Meg")), R.id.tab_me_layout, MeFragment.class).requireView();
        UserDetailsBean user = UserManager.getUserFormLocal();
        assertEquals("Meg", text(me, R.id.nickname_tv));
        // The id line is the localized label, a space, and the numeric id.
        assertEquals(app().getString(R.string.id_label) + " " + user.userBaseInfoVo.id, text(me, R.id.id_tv));
        assertEquals("" + user.userBaseInfoVo.coins, text(me, R.id.wallet_tv));
        // A new account has no moments.
        assertEquals("0", text(me, R.id.moment_num_tv));
        assertEquals(View.VISIBLE, me.findViewById(R.id.item_my_follow_layout).getVisibility());
        // Withdraw is hidden and the voice toggle is not shown for a regular user, unlike the
        // host.
        assertEquals(View.GONE, me.findViewById(R.id.item_withdraw_layout).getVisibility());
        assertFalse(me.findViewById(R.id.voice_toggle_iv).isShown());
    }

    @Test
    public void theMeTabStaysShownWhenTheMainScreenIsRestoredAndHomeStillOpens() {
        Intent intent = signUp(newPhone(), "Rey");
        // The controller is kept so the same activity can save its state and be torn down.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Steps.tab(main.get(), R.id.tab_me_layout, MeFragment.class);
        Bundle saved = new Bundle();
        // State is saved before pause, stop and destroy, as when the system recreates the
        // activity.
        main.saveInstanceState(saved).pause().stop().destroy();
        // The same intent plus the saved bundle rebuilds MainActivity the way a restore does.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, intent).setup(saved).get();
        FragmentManager tabs = restored.getSupportFragmentManager();
        // Restored fragments keep their class-name tags, so the Me tab is found and must still be
        // the visible one.
        assertTrue(tabs.findFragmentByTag(MeFragment.class.getName()).isVisible());
        click(restored.findViewById(R.id.tab_home_layout));
        assertTrue(tabs.findFragmentByTag(NewHomeFragment.class.getName()).isVisible());
        // Switching to Home must hide the restored Me fragment, not leave both shown.
        assertFalse(tabs.findFragmentByTag(MeFragment.class.getName()).isVisible());
    }

    @Test
    public void editProfileFromMyProfileSavesTheNicknameAndHeight() {
        View me = Steps.tab(build(MainActivity.class, signUp(newPhone(), "Ed")), R.id.tab_me_layout, MeFragment.class).requireView();
        tap(me.findViewById(R.id.civ_avatar));
        UserProfileActivity profile = open(UserProfileActivity.class);
        // The titlebar's right text on one's own profile opens the editor.
        click(((TitlebarView) profile.findViewById(R.id.titlebar)).getRightTV());
        EditProfileActivity edit = open(EditProfileActivity.class);
        // The decor view lets the checks read text from the whole edit screen.
        View screen = edit.getWindow().getDecorView();

        tap(edit.findViewById(R.id.nickname_et));
        // The nickname is typed into the edit dialog, not into the field itself.
        type(dialog(edit, "user_profile_edit_dialog", R.id.input_view), "Edwin");
        tap(dialog(edit, "user_profile_edit_dialog", R.id.done_tv));
        TestSupport.waitFor(() -> "Edwin".equals(text(screen, R.id.nickname_et)));
        tap(edit.findViewById(R.id.height_tv));
        WheelPicker heights = (WheelPicker) dialog(edit, "user_height_bottom_sheet", R.id.wheel_picker);
        Steps.idle(300);
        heights.setSelectedItemPosition(60);
        click(dialog(edit, "user_height_bottom_sheet", R.id.save_tv));
        // Wheel position 60 is expected to read 170cm once saved.
        TestSupport.waitFor(() -> "170cm".equals(text(screen, R.id.height_tv)));

        edit.onBackPressed();
        Steps.idle(100);
        // Going back must show the new nickname on the profile screen that is still open
        // underneath.
        assertEquals("Edwin", text(profile.getWindow().getDecorView(), R.id.nickname_tv));
        // The saved height is also stored in the local user as the number 170.
        assertEquals(170, UserManager.getUserFormLocal().userBaseInfoVo.height);
    }

    @Test
    public void avatarIsChosenAmongThePresetOnes() {
        signUp(newPhone(), "Ava");
        EditProfileActivity edit = build(EditProfileActivity.class, new Intent(app(), EditProfileActivity.class));
        tap(edit.findViewById(R.id.civ_avatar));
        EditUserAvatarActivity avatars = open(EditUserAvatarActivity.class);
        RecyclerView list = avatars.findViewById(R.id.recycler_view);
        click(row(list, 2));
        click(avatars.findViewById(R.id.next_tv));
        // The chosen avatar is read from the adapter's row 2, the same row that was clicked.
        String chosen = ((AvatarListAdapter) list.getAdapter()).getListData().get(2);
        // The local user's avatar must become that preset string.
        TestSupport.waitFor(() -> chosen.equals(UserManager.getUserFormLocal().userBaseInfoVo.avatar));
    }

    @Test
    public void voiceIntroIsRecordedAndSaved() throws Exception {
        signUp(newPhone(), "Vic");
        EditProfileActivity edit = build(EditProfileActivity.class, new Intent(app(), EditProfileActivity.class));
        // Steps.say records through the voice layout, and the test expects a two-second clip.
        Steps.say(edit.findViewById(R.id.upload_voice_layout));
        TestSupport.waitFor(() -> UserManager.getUserFormLocal().userBaseInfoVo.audioIntroSec == 2);
        assertTrue(UserManager.getUserFormLocal().userBaseInfoVo.audioIntro.endsWith(".m4a"));
        // The length is shown as seconds followed by two single quotes.
        assertEquals("2''", text(edit.getWindow().getDecorView(), R.id.voice_time_tv));
    }

    @Test
    public void albumUploadsPickedPhotosAndSavesADeletion() throws Exception {
        // The controller is kept so MainActivity can be paused and resumed after the album closes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signUp(newPhone(), "Al")).setup();
        View me = Steps.tab(main.get(), R.id.tab_me_layout, MeFragment.class).requireView();
        tap(me.findViewById(R.id.album_num_tv));
        MyAlbumActivity album = open(MyAlbumActivity.class);
        RecyclerView photos = upload(album, Steps.photo("cat"), Steps.photo("dog"));
        // The add tile takes row 0, so two uploaded photos make three rows.
        assertEquals(3, Screens.rows(photos));

        click(((TitlebarView) album.findViewById(R.id.titlebar)).getRightTV());
        // The toast count is taken before deleting, so only a new toast ends the wait.
        int saved = ShadowToast.shownToastCount();
        // Row 1 is the first uploaded photo after the add tile.
        click(row(photos, 1).findViewById(R.id.del_iv));
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > saved);
        album.finish();
        // Pausing and resuming MainActivity makes the Me tab refresh its album count.
        main.pause().resume();
        // Two uploads minus one deletion leaves an album count of 1.
        TestSupport.waitFor(() -> "1".equals(text(me, R.id.album_num_tv)));
    }

    /** In the album: the add tile, the gallery, these photos, till the upload says Success. */
    private static RecyclerView upload(MyAlbumActivity album, String... photos) {
        RecyclerView list = album.findViewById(R.id.recyclerView);
        // Row 0 of the album is the add tile, which opens the photo source dialog.
        click(row(list, 0));
        click(row((RecyclerView) dialog(album, "photo_select_dialog", R.id.recyclerView), 0).findViewById(R.id.content_tv));
        // The count is taken before picking, so an earlier Success toast cannot end the wait.
        int toasts = ShadowToast.shownToastCount();
        Steps.pick(photos);
        // Both a new toast and the text Success are needed before the list is returned.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts && "Success".equals(ShadowToast.getTextOfLatestToast()));
        return list;
    }

    @Test
    public void theAvatarAndAnUploadedPhotoShowInTheAlbumAndItsPreview() throws Exception {
        View me = Steps.tab(build(MainActivity.class, signUp(newPhone(), "Pam")), R.id.tab_me_layout, MeFragment.class).requireView();
        // The avatar on the Me tab must finish loading before the album is opened.
        Steps.loaded(me.findViewById(R.id.civ_avatar));
        tap(me.findViewById(R.id.album_num_tv));
        // Row 1 is the uploaded photo, because row 0 is the add tile.
        View photo = row(upload(open(MyAlbumActivity.class), Steps.photo("sun")), 1);
        Steps.loaded(photo.findViewById(R.id.photo_iv));
        click(photo);
        // Clicking the photo opens the preview, whose image must load too.
        Steps.loaded(open(PicturePreviewActivity.class).findViewById(R.id.preview_image));
    }

    @Test
    public void hostTurnsVoiceAndVideoCallsOffAndOn() {
        View me = Steps.tab(Steps.signIn(Steps.HOST), R.id.tab_me_layout, MeFragment.class).requireView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.item_withdraw_layout).getVisibility());
        // The host account starts with openContactType 2.
        assertEquals(2, UserManager.getUserFormLocal().userBaseInfoVo.openContactType);
        // Each pair is a toggle to tap and the openContactType expected afterwards, tracing 2 → -1
        // → 1 → -1 → 2.
        int[][] taps = {{R.id.voice_toggle_iv, -1}, {R.id.video_toggle_iv, 1}, {R.id.video_toggle_iv, -1}, {R.id.voice_toggle_iv, 2}};
        for (int[] toggle : taps) {
            tap(me.findViewById(toggle[0]));
            // Each step waits for the stored value, so a tap is confirmed before the next one is
            // made.
            TestSupport.waitFor(() -> UserManager.getUserFormLocal().userBaseInfoVo.openContactType == toggle[1]);
        }
    }

    @Test
    public void hostIsAskedToAllowBackgroundStartOnTheMessagesTab() {
        MainActivity main = Steps.signIn(Steps.HOST);
        click(main.findViewById(R.id.tab_msg_layout));
        Steps.idle(200);
        // On the Messages tab, the host gets a dialog whose button leads to permission settings.
        tap(dialog(main, "dialog_allow_background_message", R.id.open_permission_tv));
        // The button must start the app's details settings screen.
        Steps.started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    }
}
