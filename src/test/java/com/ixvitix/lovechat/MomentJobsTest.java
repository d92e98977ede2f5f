/*
 * Drives the Moments features through the app's screens under Robolectric: the feed, likes,
 * greetings, comments, posting and deleting, the photo preview and comment notices. Some tests
 * first change server data through TestApp.sServer.call as another account, then sign in and read
 * the result back from list adapters. The rows' views confirm what is shown. The helpers reach the
 * feed fragment inside the Moment tab, wait for a list position to fill, and force a
 * pull-to-refresh to see server state. They also read the bell icon after a tab round trip makes
 * the view model fetch the comment count again.
 */
package com.ixvitix.lovechat;

import static com.ixvitix.lovechat.Screens.app;
import static com.ixvitix.lovechat.Screens.build;
import static com.ixvitix.lovechat.Screens.click;
import static com.ixvitix.lovechat.Screens.dialog;
import static com.ixvitix.lovechat.Screens.newPhone;
import static com.ixvitix.lovechat.Screens.open;
import static com.ixvitix.lovechat.Screens.row;
import static com.ixvitix.lovechat.Screens.rows;
import static com.ixvitix.lovechat.Screens.signUp;
import static com.ixvitix.lovechat.Screens.tap;
import static com.ixvitix.lovechat.Screens.type;
import static com.ixvitix.lovechat.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvitix.lovechat.adapter.CityDialogCityAdapter;
import com.ixvitix.lovechat.adapter.CommentListAdapter;
import com.ixvitix.lovechat.adapter.MomentListAdapter;
import com.ixvitix.lovechat.app.TestApp;
import com.ixvitix.lovechat.bean.CommentCountBean;
import com.ixvitix.lovechat.bean.MomentInfoBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.ui.activity.ChatActivity;
import com.ixvitix.lovechat.ui.activity.CommentListDialogActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.MomentNotificationActivity;
import com.ixvitix.lovechat.ui.activity.PicturePreviewActivity;
import com.ixvitix.lovechat.ui.activity.PostMomentActivity;
import com.ixvitix.lovechat.ui.activity.UserMomentListActivity;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;
import com.ixvitix.lovechat.ui.fragment.me.MeFragment;
import com.ixvitix.lovechat.ui.fragment.moment.MomentFragment;
import com.ixvitix.lovechat.ui.fragment.moment.MomentListFragment;
import com.ixvitix.lovechat.viewmodel.MomentListViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Moments jobs: the feed, likes, comments, posting, one's own moments, photos, notices. */
@RunWith(RobolectricTestRunner.class)
public class MomentJobsTest {

    @Test
    public void feedShowsMomentsAndALikeThenUnlikeReachTheServer() {
        View feed = feed(build(MainActivity.class, signUp(newPhone(), "Mo"))).requireView();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        MomentInfoBean first = moment(list, 0);
        assertEquals(first.userBaseInfoVo.name, text(row(list, 0), R.id.nickname_tv));
        // The like count before any tap; after a like the row and bean must rise by one, and after
        // an unlike they must fall back.
        int likes = first.momentInfoVos.countLike;

        tap(row(list, 0).findViewById(R.id.like_tv));
        // The row's label updates at once, before any reload.
        assertEquals("" + (likes + 1), text(row(list, 0), R.id.like_tv));
        // reloaded refreshes the feed, so this isLike is what the server kept.
        assertEquals(1, reloaded(feed, 0).momentInfoVos.isLike);
        assertEquals(likes + 1, moment(list, 0).momentInfoVos.countLike);

        // A second tap on the same row undoes the like.
        tap(row(list, 0).findViewById(R.id.like_tv));
        assertEquals(0, reloaded(feed, 0).momentInfoVos.isLike);
        assertEquals(likes, moment(list, 0).momentInfoVos.countLike);
    }

    @Test
    public void theBellKeepsItsNewBadgeOverTheFeedTillTheOwnerOpensTheirMoments() {
        // Account 104548 comments on moment 1 before the poster signs in, so the poster has an
        // unseen notice.
        TestApp.sServer.call(104548, "users/moment/commentMoment", "momentId", 1, "comment", "Nice view");
        MainActivity main = Steps.signIn(Steps.POSTER);
        // Waits for the feed to fill so the tab is loaded before the bell is read.
        moment(feed(main).requireView().findViewById(R.id.recyclerView), 0);
        MomentFragment moments = Steps.tab(main, R.id.tab_moment_layout, MomentFragment.class);
        assertEquals(R.drawable.moment_notify_new_ic, bell(main, moments));

        tap(moments.requireView().findViewById(R.id.right_iv));
        UserMomentListActivity mine = open(UserMomentListActivity.class);
        Steps.idle(1000);
        // Waits for the user's own moments list to show a row; after that, a fresh count should
        // turn the bell back to normal.
        row(mine.findViewById(R.id.recyclerView), 0);
        assertEquals(R.drawable.moment_notify_normal_ic, bell(main, moments));
    }

    @Test
    public void hiOnAMomentReachesTheServerThenTurnsIntoChatAndTheAvatarOpensTheProfile() {
        RecyclerView list = feed(build(MainActivity.class, signUp(newPhone(), "Hal"))).requireView().findViewById(R.id.recyclerView);
        int author = moment(list, 0).userBaseInfoVo.id;
        tap(row(list, 0).findViewById(R.id.hi_tv));
        // Saying Hi is checked on the server: the author's details must report sayHi as 1.
        TestSupport.waitFor(() -> CallJobsTest.user(author).userBaseInfoVo.sayHi == 1);
        // The Hi button then hides on the row, while Chat starts a chat and the avatar opens the
        // author's profile.
        assertFalse(row(list, 0).findViewById(R.id.hi_tv).isShown());
        tap(row(list, 0).findViewById(R.id.chat_tv));
        Screens.started(ChatActivity.class);
        tap(row(list, 0).findViewById(R.id.civ_avatar));
        UserDetailsBean shown = Screens.started(UserProfileActivity.class).getParcelableExtra(UserProfileActivity.PARAM_USER_DATA);
        assertEquals(author, shown.userBaseInfoVo.id);
    }

    @Test
    public void commentFromTheFeedThenReplyInAllCommentsButNotWithNothing() {
        MomentListFragment feed = feed(build(MainActivity.class, signUp(newPhone(), "Cy")));
        RecyclerView list = feed.requireView().findViewById(R.id.recyclerView);
        // The comment count opens a dialog fragment tagged add_moment_comment_dialog in the feed's
        // parent fragment manager.
        click(row(list, 0).findViewById(R.id.comment_count_tv));
        type(Steps.dialog(feed.getParentFragmentManager(), "add_moment_comment_dialog", R.id.input_view), "Lovely");
        click(Steps.dialog(feed.getParentFragmentManager(), "add_moment_comment_dialog", R.id.send_tv));
        // The feed's bean for this moment must carry the new comment first.
        TestSupport.waitFor(() -> moment(list, 0).momentCommentVos.size() > 0
                && "Lovely".equals(moment(list, 0).momentCommentVos.get(0).comment));

        click(row(list, 0).findViewById(R.id.all_reviews_tv));
        CommentListDialogActivity comments = open(CommentListDialogActivity.class);
        Steps.idle(1000);
        RecyclerView all = comments.findViewById(R.id.recyclerView);
        // The row's text may carry a prefix, so only its end is matched.
        assertTrue(text(row(all, 0), R.id.comment_tv).endsWith("Lovely"));
        // Sending with an empty input only shows the input_comment_tip toast.
        click(comments.findViewById(R.id.send_tv));
        assertEquals(app().getString(R.string.input_comment_tip), ShadowToast.getTextOfLatestToast());

        int count = rows(all);
        type(comments.findViewById(R.id.input_view), "Thanks!");
        click(comments.findViewById(R.id.send_tv));
        // The reply adds one row and sits at index 0 of the adapter's data.
        TestSupport.waitFor(() -> rows(all) == count + 1
                && "Thanks!".equals(((CommentListAdapter) all.getAdapter()).getListData().get(0).comment));
    }

    @Test
    public void postAMomentWithPhotosVoiceAndCityThenDeleteItFromMyMoments() throws Exception {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Poe"));
        MomentFragment moments = Steps.tab(main, R.id.tab_moment_layout, MomentFragment.class);
        tap(moments.requireView().findViewById(R.id.add_moment_iv));
        PostMomentActivity post = open(PostMomentActivity.class);
        RecyclerView photos = post.findViewById(R.id.photos_recycler_view);
        // The first row of the photo grid opens the photo picker dialog.
        click(row(photos, 0));
        click(row((RecyclerView) dialog(post, "photo_select_dialog", R.id.recyclerView), 0).findViewById(R.id.content_tv));
        Steps.pick(Steps.photo("sea"), Steps.photo("sky"));
        // Two picked photos give three rows.
        assertEquals(3, rows(photos));
        Steps.say(post.findViewById(R.id.record_btn));
        assertEquals(View.VISIBLE, post.findViewById(R.id.record_content_layout).getVisibility());
        Steps.idle(1000);
        // performClick opens the city dialog, and pending transactions are run so the dialog
        // fragment can be found by tag straight away.
        post.findViewById(R.id.location_tv).performClick();
        post.getSupportFragmentManager().executePendingTransactions();
        // Closed before the countries arrive: their late answer must not crash the screen.
        ((DialogFragment) post.getSupportFragmentManager().findFragmentByTag("city_select_dialog")).requireView()
                .findViewById(R.id.close_iv).performClick();
        post.getSupportFragmentManager().executePendingTransactions();
        // Once reopened, the dialog must load its cities while the screen stays alive.
        click(post.findViewById(R.id.location_tv));
        RecyclerView cities = dialog(post, "city_select_dialog", R.id.city_recyclerView);
        TestSupport.waitFor(() -> rows(cities) > 1);
        assertFalse("the app's crash handler closed the screen", post.isFinishing());
        RecyclerView countries = dialog(post, "city_select_dialog", R.id.country_recyclerView);
        // The countries at rows 2 and 3 are tapped back to back. The wait ends once the first city
        // is no longer New York, and the list must then hold the later country's cities, headed by
        // Manila.
        View india = row(countries, 2), philippines = row(countries, 3);
        india.performClick();
        philippines.performClick();
        TestSupport.waitFor(() -> !"New York".equals(city(cities)));
        assertEquals("Manila", city(cities));
        // Picks the second city and saves; the label this writes is later compared with the posted
        // moment's city.
        click(row(cities, 1));
        click(dialog(post, "city_select_dialog", R.id.save_tv));
        String city = text(post.getWindow().getDecorView(), R.id.location_tv);
        type(post.findViewById(R.id.comment_et), "Out at sea");
        ViewGroup titlebar = post.findViewById(R.id.titlebar);
        // The titlebar's last child is the post button.
        click(titlebar.getChildAt(titlebar.getChildCount() - 1));
        // Expects the success toast and then, after a second of idling, a finishing screen.
        TestSupport.waitFor(() -> app().getString(R.string.app_success).equals(ShadowToast.getTextOfLatestToast()));
        Steps.idle(1000);
        assertTrue(post.isFinishing());

        tap(moments.requireView().findViewById(R.id.right_iv));
        UserMomentListActivity mine = open(UserMomentListActivity.class);
        Steps.idle(1000);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        View row = row(list, 0);
        assertFalse("no Hi or Chat on my own moment", row.findViewById(R.id.hi_tv).isShown() || row.findViewById(R.id.chat_tv).isShown());
        MomentInfoBean posted = moment(list, 0);
        assertEquals("Out at sea", posted.momentInfoVos.content);
        // Two photos, the 2-second clip from Steps.say saved as .m4a, and the chosen city must all
        // reach the server.
        assertEquals(2, posted.momentInfoVos.imageArr.size());
        assertEquals(2, posted.momentInfoVos.audioTime);
        assertTrue(posted.momentInfoVos.audio.endsWith(".m4a"));
        assertEquals(city, posted.momentInfoVos.city);
        click(row.findViewById(R.id.delete_tv));
        // Deleting this new user's only moment empties the list.
        TestSupport.waitFor(() -> rows(list) == 0);
    }

    private static String city(RecyclerView cities) {
        // The first city in the dialog's city list, used to tell which country's cities are shown.
        return ((CityDialogCityAdapter) cities.getAdapter()).getListData().get(0).city;
    }

    @Test
    public void aMomentsPhotoOpensTheSwipeablePreview() {
        RecyclerView list = feed(build(MainActivity.class, signUp(newPhone(), "Pia"))).requireView().findViewById(R.id.recyclerView);
        // Finds the first feed moment with at least two photos; moment waits for each position to
        // load.
        int at = 0;
        while (moment(list, at).momentInfoVos.imageArr.size() < 2) {
            at++;
        }
        // Scrolls so the row is laid out before it is read.
        list.scrollToPosition(at);
        // Tapping the second photo opens the preview at 2 of 2, and paging to 0 changes the
        // counter to 1 of 2.
        click(row(row(list, at).findViewById(R.id.photos_recycler_view), 1));
        PicturePreviewActivity preview = open(PicturePreviewActivity.class);
        assertEquals(app().getString(R.string.picture_preview_image_num, 2, 2), text(preview.getWindow().getDecorView(), R.id.position_tv));
        ((ViewPager) preview.findViewById(R.id.preview_pager)).setCurrentItem(0);
        assertEquals(app().getString(R.string.picture_preview_image_num, 1, 2), text(preview.getWindow().getDecorView(), R.id.position_tv));
    }

    @Test
    public void momentNotificationsStartedByIntentShowWhoCommentedOnMyMoment() {
        // James's account comments on moment 1 before the poster signs in.
        TestApp.sServer.call(104548, "users/moment/commentMoment", "momentId", 1, "comment", "Hello Sofia");
        Steps.signIn(Steps.POSTER);
        // The notices screen is built from a plain intent with no extras.
        MomentNotificationActivity notices = build(MomentNotificationActivity.class, new Intent(app(), MomentNotificationActivity.class));
        Steps.idle(1000);
        View row = row(notices.findViewById(R.id.recyclerView), 0);
        assertEquals("James", text(row, R.id.nickname_tv));
        // Tapping a notice opens the commenter's profile.
        click(row);
        UserDetailsBean shown = Screens.started(UserProfileActivity.class).getParcelableExtra(UserProfileActivity.PARAM_USER_DATA);
        assertEquals(104548, shown.userBaseInfoVo.id);
    }

    private static MomentListFragment feed(MainActivity main) {
        MomentFragment moments = Steps.tab(main, R.id.tab_moment_layout, MomentFragment.class);
        // Idles so the tab's pager can create its first page, tagged f0 in the child fragment
        // manager.
        Steps.idle(1000);
        return (MomentListFragment) moments.getChildFragmentManager().findFragmentByTag("f0");
    }

    /** The bell's icon, once the Moment tab, left for the Me tab and shown again, has asked for the count anew. */
    private static int bell(MainActivity main, MomentFragment moments) {
        // The view model is a private field of the fragment, so it is read by reflection.
        MutableLiveData<CommentCountBean> count = ReflectionHelpers.<MomentListViewModel>getField(moments, "mViewModel")
                .getCommentCountLiveData();
        // Waits for a first count so that a later change can be seen.
        TestSupport.waitFor(() -> count.getValue() != null);
        CommentCountBean before = count.getValue();
        Steps.tab(main, R.id.tab_me_layout, MeFragment.class);
        Steps.tab(main, R.id.tab_moment_layout, MomentFragment.class);
        // Passes once the LiveData holds a different object, so a fresh fetch counts even when its
        // numbers are unchanged.
        TestSupport.waitFor(() -> count.getValue() != before);
        // The drawable's shadow tells which resource the icon was created from.
        return shadowOf(((ImageView) moments.requireView().findViewById(R.id.right_iv)).getDrawable()).getCreatedFromResId();
    }

    private static MomentInfoBean moment(RecyclerView list, int position) {
        // Blocks until the list has more rows than position.
        TestSupport.waitFor(() -> rows(list) > position);
        return ((MomentListAdapter) list.getAdapter()).getListData().get(position);
    }

    /** Pulls the list to refresh and returns the moment at this position as the server now has it. */
    private static MomentInfoBean reloaded(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        MomentInfoBean old = moment(list, position);
        ((RefreshLayout) screen.findViewById(R.id.refresh_layout)).autoRefresh();
        Steps.idle(1000);
        TestSupport.waitFor(() -> moment(list, position) != old);
        return moment(list, position);
    }
}
