/*
 * Tests short-video features against the backend held in TestApp.sServer. Some tests drive real
 * screens, and some seed or read data directly through sServer.call. The helpers compose into
 * flows. myVideos uploads videos on the server and then opens the grid through Me. add and publish
 * drive the grid's add dialog, the editor and the publisher. page finds the feed page that is on
 * screen. drag and tap synthesize touch gestures. video() reads Sofia's video back from the server
 * to confirm likes and greetings. The album test registers a MediaStore provider and must
 * unregister it, because that registration outlives the single query.
 */
package com.ixvitix.lovechat;

import static com.ixvitix.lovechat.CallJobsTest.coins;
import static com.ixvitix.lovechat.CallJobsTest.me;
import static com.ixvitix.lovechat.CallJobsTest.user;
import static com.ixvitix.lovechat.Screens.app;
import static com.ixvitix.lovechat.Screens.build;
import static com.ixvitix.lovechat.Screens.click;
import static com.ixvitix.lovechat.Screens.newPhone;
import static com.ixvitix.lovechat.Screens.open;
import static com.ixvitix.lovechat.Screens.row;
import static com.ixvitix.lovechat.Screens.rows;
import static com.ixvitix.lovechat.Screens.signUp;
import static com.ixvitix.lovechat.Screens.started;
import static com.ixvitix.lovechat.Screens.type;
import static com.ixvitix.lovechat.Steps.idle;
import static com.ixvitix.lovechat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.ixvitix.lovechat.app.TestApp;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.bean.VideoBean;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.AuthSuccessActivity;
import com.ixvitix.lovechat.ui.activity.ChatActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.MyVideoActivity;
import com.ixvitix.lovechat.ui.activity.PersonAuthActivity;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;
import com.ixvitix.lovechat.ui.activity.VideoPreviewActivity;
import com.ixvitix.lovechat.ui.activity.ugc.MyTCVideoPublisherActivity;
import com.ixvitix.lovechat.ui.activity.ugc.MyVideoPickerActivity;
import com.ixvitix.lovechat.ui.activity.ugc.MyVideoRecordActivity;
import com.ixvitix.lovechat.ui.fragment.video.VideoItemFragment;
import com.ixvitix.lovechat.ui.fragment.video.VideosFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.qcloud.xiaoshipin.videoeditor.TCVideoEditerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Short-video jobs: the grid, the feed, uploads, the videos tab, face verification. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /** Seeded accounts: Omar, a man; Sofia, a host with a video. */
    private static final String OMAR = "10000000010";
    /**
     * Sofia's user id. It opens her grid, queries her videos on the server, and is checked against
     * the profile the avatar opens.
     */
    private static final int SOFIA = 104540;

    @Test
    public void videosFromTheCameraAndTheAlbumReachTheGridAndOneIsDeleted() throws Exception {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Val"));
        MyVideoActivity.startMyVideoActivity(main, UserManager.getUserFormLocal());
        MyVideoActivity grid = open(MyVideoActivity.class);
        // Lets the grid load its first page before the add tile is tapped.
        idle(300);
        add(grid, R.id.camera_layout, "My dance");
        MyVideoRecordActivity record = open(MyVideoRecordActivity.class);
        // Done before any recording must raise a "record video failed" toast. Record, two seconds
        // of looper time, then Done gives a clip to publish.
        click(button(record, "Done"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("record video failed"));
        click(button(record, "Record"));
        idle(2000);
        click(button(record, "Done"));
        publish();

        // The device's gallery holds one video while the album is open.
        File video = new File(app().getFilesDir(), "beach.mp4");
        // An empty file is enough, because the picker only lists the path and name from the
        // cursor.
        new FileOutputStream(video).close();
        MatrixCursor gallery = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME});
        gallery.addRow(new Object[]{video.getPath(), video.getName()});
        // Every query to the MediaStore authority returns the one-row cursor, whatever the URI or
        // projection. Insert, delete and update do nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return gallery;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        add(grid, R.id.album_layout, "At the beach");
        // Relies on the picker's layout: the first child of the content view is a group whose
        // second child is the list of videos.
        ViewGroup picker = (ViewGroup) ((ViewGroup) open(MyVideoPickerActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) picker.getChildAt(1)).performItemClick(null, 0, 0);
        // Registering null removes the provider, so later MediaStore queries no longer get the
        // one-row cursor.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        publish();

        ((RefreshLayout) grid.findViewById(R.id.refresh_layout)).autoRefresh();
        RecyclerView videos = grid.findViewById(R.id.recyclerView);
        // Three rows means the add tile plus the two published videos.
        waitFor(() -> rows(videos) == 3);
        click(grid.findViewById(R.id.right_tv));
        // Row 0 is the add tile, so row 1 is the first video. Its delete icon is tapped after
        // right_tv.
        click(row(videos, 1).findViewById(R.id.del_iv));
        waitFor(() -> rows(videos) == 2);
        // On the server, queryType 0 for the user's own list must now hold exactly one video.
        assertEquals(1, TestApp.sServer.call(me(), "users/video/getVideoList", "queryType", 0).getAsJsonArray().size());
    }

    @Test
    public void myGridLoadsItsNextPageOnADragPastTheBottomAndPage1AgainOnADragDown() {
        // Eleven videos with a first page of ten give 1 + 10 rows, the 1 being the add tile.
        MyVideoActivity grid = myVideos(11);
        RecyclerView videos = grid.findViewById(R.id.recyclerView);
        View list = grid.findViewById(R.id.refresh_layout);
        waitFor(() -> rows(videos) == 1 + 10);
        // A drag up past the bottom loads the next page, giving 1 + 11 rows. A drag down past the
        // top reloads page 1, back to 1 + 10.
        drag(list, videos, -list.getHeight());
        waitFor(() -> rows(videos) == 1 + 11);
        drag(list, videos, list.getHeight());
        waitFor(() -> rows(videos) == 1 + 10);
    }

    @Test
    public void myOwnFeedOpensAtTheTappedVideo() {
        MyVideoActivity grid = myVideos(2);
        // Row 0 is the add tile, so row 2 is the second uploaded video, and its page must carry
        // "Video 2".
        click(row(grid.findViewById(R.id.recyclerView), 2));
        VideoItemFragment page = page(open(VideoPreviewActivity.class));
        assertEquals("Video 2", page.requireArguments().<VideoBean>getParcelable("param_video_item").videoContent);
    }

    @Test
    public void theFeedPlaysPausesLikesOnADoubleTapTakesAGiftSaysHiAndReports() throws Exception {
        MainActivity main = Steps.signIn(OMAR);
        MyVideoActivity.startMyVideoActivity(main, user(SOFIA));
        MyVideoActivity grid = open(MyVideoActivity.class);
        idle(300);
        // In another user's grid there is no add tile to tap, since clicking row 0 opens the
        // preview, so row 0 is Sofia's video.
        click(row(grid.findViewById(R.id.recyclerView), 0));
        VideoItemFragment page = page(open(VideoPreviewActivity.class));
        View view = page.requireView();
        // The play icon hides once playback starts.
        waitFor(() -> !view.findViewById(R.id.video_play_iv).isShown());
        // A single tap, followed by 400 ms of looper time, must show the play icon again.
        tap(view.findViewById(R.id.player_cloud_view));
        idle(400);
        assertTrue(view.findViewById(R.id.video_play_iv).isShown());
        // The like count is read from the server before the double tap, so the expected count
        // after it is this value plus one.
        int likes = video().get("likeNum").getAsInt();
        // Two taps with no idle between them act as a double tap. It must set isLike to 1 on the
        // server, add one to likeNum, and update the label.
        tap(view.findViewById(R.id.player_cloud_view));
        tap(view.findViewById(R.id.player_cloud_view));
        waitFor(() -> video().get("isLike").getAsInt() == 1);
        assertEquals(likes + 1, video().get("likeNum").getAsInt());
        assertEquals("" + (likes + 1), ((TextView) view.findViewById(R.id.likes_tv)).getText().toString());

        FragmentManager dialogs = page.getParentFragmentManager();
        int coins = coins();
        Screens.tap(view.findViewById(R.id.gift_iv_iv));
        // A ViewPager2's first child is its internal RecyclerView. Its row 0 is the first gift
        // page, whose inner list row 0 is the first gift.
        RecyclerView gifts = (RecyclerView) ((ViewGroup) Steps.dialog(dialogs, "gift_dialog", R.id.viewPager)).getChildAt(0);
        click(row(row(gifts, 0).findViewById(R.id.recycler_view), 0));
        click(Steps.dialog(dialogs, "gift_dialog", R.id.send_tv));
        // Sending the first gift is expected to take exactly 10 coins from the balance read
        // before.
        waitFor(() -> coins() == coins - 10);

        Screens.tap(view.findViewById(R.id.hi_tv));
        // Saying hi must set sayHi on the server and hide the hi button.
        waitFor(() -> video().get("sayHi").getAsInt() == 1);
        assertFalse(view.findViewById(R.id.hi_tv).isShown());
        Screens.tap(view.findViewById(R.id.chat_tv));
        started(ChatActivity.class);
        Screens.tap(view.findViewById(R.id.civ_avatar));
        // The avatar's profile intent must carry Sofia's details under PARAM_USER_DATA.
        UserDetailsBean shown = started(UserProfileActivity.class).getParcelableExtra(UserProfileActivity.PARAM_USER_DATA);
        assertEquals(SOFIA, shown.userBaseInfoVo.id);

        Screens.tap(view.findViewById(R.id.report_iv));
        // The first report option opens the reason sheet. Its first reason must end in the success
        // toast.
        click(row((RecyclerView) Steps.dialog(dialogs, "normal_action_sheet_bottom_report_dialog", R.id.recyclerView), 0));
        click(row((RecyclerView) Steps.dialog(dialogs, "normal_action_sheet_bottom_report_reason_dialog", R.id.recyclerView), 0));
        waitFor(() -> app().getString(R.string.app_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theVideosTabAddedByTheHostListsTheOthersVideosNearbyTheNearestFirst() {
        Location manila = new Location(LocationManager.GPS_PROVIDER);
        manila.setLatitude(14.6);
        manila.setLongitude(121.0);
        // The simulated fix is set before sign-up, so the app has a location when it asks for
        // nearby videos.
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(manila);
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Noa"));
        // Nothing in the app adds the short-video tab: the host adds it to the main screen.
        VideosFragment videos = VideosFragment.newInstance();
        // commitNow attaches the fragment and creates its view at once, so requireView below
        // works.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        idle(1000);
        ((ViewPager2) videos.requireView().findViewById(R.id.view_pager2)).setCurrentItem(1);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f1"
        // is the second tab.
        waitFor(() -> videos.getChildFragmentManager().findFragmentByTag("f1") != null);
        ViewPager2 nearby = videos.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.view_pager2);
        waitFor(() -> nearby.getAdapter().getItemCount() > 0);
        // The first item's id, 3, is the video expected nearest to the simulated location.
        assertEquals(3, nearby.getAdapter().getItemId(0));
    }

    @Test
    public void faceVerificationStartedByIntentSavesACameraFrameAndEndsOnAuthSuccess() {
        signUp(newPhone(), "Fay");
        PersonAuthActivity auth = build(PersonAuthActivity.class, new Intent(app(), PersonAuthActivity.class));
        click(auth.findViewById(R.id.start_layout));
        // The camera is a private field of the auth view, so it is read by reflection.
        Camera camera = ReflectionHelpers.getField(auth.findViewById(R.id.auth_view), "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A preview frame in the default NV21 format takes width times height times 3/2 bytes, for
        // example 460,800 bytes for a 640 by 480 preview.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        AuthSuccessActivity done = open(AuthSuccessActivity.class);
        assertEquals(app().getString(R.string.auth_person_title), ((TextView) done.findViewById(R.id.auth_success_tv)).getText().toString());
        // Finishing verification must open AuthSuccessActivity with the person-auth title and
        // close the auth screen.
        assertTrue(auth.isFinishing());
    }

    /** Sofia's video as the backend shows it to me. */
    private static JsonObject video() {
        // queryType 1 with toUserId lists Sofia's videos as this user sees them. get(0) assumes
        // she has at least one.
        return TestApp.sServer.call(me(), "users/video/getVideoList", "queryType", 1, "toUserId", SOFIA)
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    /** A new user with videos "Video 1" to "Video count" on the backend, on their grid: Me, then Videos. */
    private static MyVideoActivity myVideos(int count) {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Viv"));
        for (int i = 1; i <= count; i++) {
            // Videos are uploaded straight to the server, numbered from 1, with file ids f1 to
            // f<count> and contents "Video 1" to "Video <count>".
            TestApp.sServer.call(me(), "users/video/uploadVideo", "fileId", "f" + i, "videoUrl", "file:///v" + i + ".mp4",
                    "videoContent", "Video " + i);
        }
        click(main.findViewById(R.id.tab_me_layout));
        click(Screens.view(main, R.id.video_layout));
        return open(MyVideoActivity.class);
    }

    /** The grid's add tile, a description, then the album or the camera. */
    private static void add(MyVideoActivity grid, int source, String description) {
        // Row 0 of the grid is the add tile, which opens the dialog tagged
        // "diaolog_short_dialog_add" for the description and the source.
        click(row(grid.findViewById(R.id.recyclerView), 0));
        type(Screens.dialog(grid, "diaolog_short_dialog_add", R.id.content_et), description);
        click(Screens.dialog(grid, "diaolog_short_dialog_add", source));
    }

    /** The editor's Publish, then the publisher uploads and closes. */
    private static void publish() {
        click(button(open(TCVideoEditerActivity.class), "Publish"));
        MyTCVideoPublisherActivity publisher = open(MyTCVideoPublisherActivity.class);
        // The publisher closes itself once the upload ends. Only then is the success toast
        // checked.
        waitFor(publisher::isFinishing);
        assertEquals(app().getString(R.string.video_publish_success), ShadowToast.getTextOfLatestToast());
    }

    /** The stand-in screens' button with this text. */
    private static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text case-insensitively as a substring, so views that
        // merely contain the text are found too.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !view.hasOnClickListeners());
        // Only views with click listeners are kept, and the first one is returned. Finding none
        // throws IndexOutOfBoundsException.
        return found.get(0);
    }

    /** The feed's page on screen, once it shows. */
    private static VideoItemFragment page(VideoPreviewActivity preview) {
        // The one-slot array lets the lambda keep the page it found.
        Fragment[] page = {null};
        waitFor(() -> {
            for (Fragment feed : preview.getSupportFragmentManager().getFragments()) {
                for (Fragment child : feed.getChildFragmentManager().getFragments()) {
                    // Keeps the last resumed VideoItemFragment seen across every feed's child
                    // fragments. Other fragments leave the earlier find in place.
                    page[0] = child instanceof VideoItemFragment && child.isResumed() ? child : page[0];
                }
            }
            return page[0] != null;
        });
        return (VideoItemFragment) page[0];
    }

    /**
     * A finger's drags across a list's refresh layout, up (dy < 0) or down, in steps as a user pulls:
     * through its rows to their end, then once past it, each time once the list rests.
     */
    private static void drag(View layout, RecyclerView list, int dy) {
        // Each pass starts by waiting for the list to stop settling.
        for (boolean past = false; !past; ) {
            waitFor(() -> !Screens.settling(list));
            // The check is made before the drag, so one more drag follows the pass that reaches
            // the end. That extra drag goes past the edge. For dy < 0, -signum(dy) is +1, which
            // checks whether the list can still scroll towards its bottom.
            past = !list.canScrollVertically(-Integer.signum(dy));
            long down = SystemClock.uptimeMillis();
            // A downward drag starts at the top (y = 1) and an upward drag at the bottom, so the
            // whole distance stays inside the layout.
            float x = layout.getWidth() / 2f, y = dy > 0 ? 1 : layout.getHeight() - 1;
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            // Twenty moves, 16 ms of looper time apart, each advance dy/20. For example, dy =
            // -1000 gives 50 px per step.
            for (int step = 1; step <= 20; step++) {
                idle(16);
                layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * step / 20f, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
            // One second of looper time lets the fling, the refresh or the page load run before
            // the next pass.
            idle(1000);
        }
    }

    private static void tap(View view) {
        // Down and up at (10, 10) at the same instant make a tap for the view's own touch
        // handling. Two back-to-back calls form the feed's double tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
