/*
 * Robolectric tests that walk a freshly signed-up user through the discovery screens: the home
 * grid, Make Friends, search and its filters, a profile's say-hi, call lock, follow and
 * report/block actions, and the visitor, follow and block lists. Each test builds or opens
 * activities through the Screens helpers and drives them with click and tap. It then waits with
 * TestSupport.waitFor until the screen or the backend reaches the expected state, because data
 * arrives asynchronously. Backend state is read back through fetch around RequestManager calls, as
 * in asMe and blocked, so each result is checked on the server as well as on screen.
 */
package com.ixvitix.lovechat;

import static com.ixvitix.lovechat.Screens.app;
import static com.ixvitix.lovechat.Screens.build;
import static com.ixvitix.lovechat.Screens.click;
import static com.ixvitix.lovechat.Screens.dialog;
import static com.ixvitix.lovechat.Screens.fetch;
import static com.ixvitix.lovechat.Screens.newPhone;
import static com.ixvitix.lovechat.Screens.open;
import static com.ixvitix.lovechat.Screens.row;
import static com.ixvitix.lovechat.Screens.rows;
import static com.ixvitix.lovechat.Screens.signUp;
import static com.ixvitix.lovechat.Screens.tap;
import static com.ixvitix.lovechat.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixvitix.lovechat.adapter.AbsListAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.bean.BlockListBean;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.ui.activity.BlockListActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.MakeFriendsActivity;
import com.ixvitix.lovechat.ui.activity.MyFollowActivity;
import com.ixvitix.lovechat.ui.activity.MyVisitorActivity;
import com.ixvitix.lovechat.ui.activity.NewUserPurchaseDialogActivity;
import com.ixvitix.lovechat.ui.activity.SearchActivity;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;
import com.ixvitix.lovechat.ui.fragment.home.NewHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Discovery jobs: home grid, make friends, search, say hi, profile, follows, visitors, blocks. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest {

    /**
     * Reads ids from the adapter's backing list rather than from bound rows, so it sees every
     * loaded item. The list's adapter must be an AbsListAdapter over UserDetailsBean, or the cast
     * fails.
     */
    private static List<Integer> ids(RecyclerView list) {
        return ((AbsListAdapter<UserDetailsBean, ?>) list.getAdapter()).getListData().stream()
                .map(u -> u.userBaseInfoVo.id).collect(Collectors.toList());
    }

    private static RecyclerView homeGrid(MainActivity main) {
        // The home fragment is looked up under the tag equal to its class name. If MainActivity
        // has not added it under that tag, home is null and the next line throws.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(NewHomeFragment.class.getName());
        RecyclerView grid = home.requireView().findViewById(R.id.recyclerView);
        // The grid fills asynchronously, so callers always get it back with at least one row
        // bound.
        TestSupport.waitFor(() -> rows(grid) > 0);
        return grid;
    }

    /** A new user's own profile view of the first card on the home grid. */
    private static UserProfileActivity profileFromHome() {
        // A new phone number per call means each test starts as a brand-new account.
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Gus"));
        // Clicking the first card is expected to start UserProfileActivity, which open then
        // returns.
        click(row(homeGrid(main), 0));
        UserProfileActivity profile = open(UserProfileActivity.class);
        // A non-empty nickname is the sign that the profile data has loaded.
        TestSupport.waitFor(() -> ((TextView) profile.findViewById(R.id.nickname_tv)).length() > 0);
        return profile;
    }

    /** A user as the backend shows them to the signed-in user; id 0 is that user. */
    private static UserDetailsBean asMe(int id) {
        // Id 0 sends an empty id string with flag 0; any other id is sent as text with flag 1. For
        // example, asMe(57) calls getUserInfo("", "57", 1, …) and asMe(0) calls getUserInfo("",
        // "", 0, …).
        return fetch(cb -> RequestManager.getUserInfo("", id == 0 ? "" : "" + id, id == 0 ? 0 : 1, new ArrayList<>(), cb));
    }

    @Test
    public void homeGridShowsFourCardsAndChangeBringsANewBatch() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Fay"));
        RecyclerView grid = homeGrid(main);
        List<Integer> first = ids(grid);
        // A new user's home grid holds exactly four cards.
        assertEquals(4, first.size());
        click(main.findViewById(R.id.change_layout));
        // The comparison is ordered, so the same four ids in a new order would also count as a new
        // batch.
        TestSupport.waitFor(() -> !ids(grid).equals(first));
    }

    @Test
    public void makeFriendsListsSuggestedUsersAndTheNearestFirst() {
        Location boston = new Location(LocationManager.GPS_PROVIDER);
        boston.setLatitude(42.36);
        boston.setLongitude(-71.06);
        // The location is simulated before MainActivity is built, so the app can read and upload
        // it at startup.
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(boston);
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Hal"));
        // The double comparison is exact, so the backend must store and return 42.36 unchanged
        // before the Make Friends lists are opened.
        TestSupport.waitFor(() -> asMe(0).userBaseInfoVo.latitude == 42.36);
        click(main.findViewById(R.id.tab_me_layout));
        click(Screens.view(main, R.id.item_make_firends_layout));
        MakeFriendsActivity friends = open(MakeFriendsActivity.class);
        Fragment home = friends.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView[] lists = new RecyclerView[2];
        // Each ViewPager2 page is selected in turn so that its fragment gets created.
        for (int tab = 0; tab < 2; tab++) {
            ((ViewPager2) friends.findViewById(R.id.view_pager2)).setCurrentItem(tab);
            // "f" plus the position is the tag ViewPager2's FragmentStateAdapter gives its
            // fragments, as long as item ids equal positions.
            String tag = "f" + tab;
            // The lambda needs an effectively final copy of the loop index.
            int i = tab;
            TestSupport.waitFor(() -> {
                Fragment list = home.getChildFragmentManager().findFragmentByTag(tag);
                // The page fragment or its view may not exist yet, so null is stored until both do
                // and the wait keeps polling.
                lists[i] = list == null || list.getView() == null ? null : list.requireView().findViewById(R.id.recyclerView);
                return lists[i] != null && rows(lists[i]) > 0;
            });
        }
        // The second tab is expected to list the user nearest the simulated location first.
        assertEquals("James", ((TextView) row(lists[1], 0).findViewById(R.id.nickname_tv)).getText().toString());
    }

    @Test
    public void keywordSearchFindsTheUserAndThePaidFilterAsksForCoins() {
        signUp(newPhone(), "Ivy");
        SearchActivity search = build(SearchActivity.class, new Intent(app(), SearchActivity.class));
        type(search.findViewById(R.id.search_et), "nobody");
        tap(search.findViewById(R.id.search_tv));
        // A search with no match still hides the filter rows, which shows the results view has
        // taken over.
        TestSupport.waitFor(() -> !search.findViewById(R.id.filter_height_tv).isShown());
        search.onBackPressed();
        // Back from results returns to the filters instead of finishing the screen.
        assertFalse(search.isFinishing());
        assertTrue(search.findViewById(R.id.filter_height_tv).isShown());
        type(search.findViewById(R.id.search_et), "sofia");
        tap(search.findViewById(R.id.search_tv));
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // Exactly one result is expected for "sofia", and its nickname is "Sofia", so the keyword
        // match ignores case.
        TestSupport.waitFor(() -> rows(results) == 1);
        assertEquals("Sofia", ((TextView) row(results, 0).findViewById(R.id.nickname_tv)).getText().toString());
        // The results take the place of the filter rows.
        assertFalse(search.findViewById(R.id.filter_height_tv).isShown());

        // Back again restores the filter rows, so the height filter can be tapped.
        search.onBackPressed();
        tap(search.findViewById(R.id.filter_height_tv));
        ((WheelPicker) dialog(search, "user_height_bottom_sheet", R.id.wheel_picker)).setSelectedItemPosition(61);
        click(dialog(search, "user_height_bottom_sheet", R.id.save_tv));
        // After a height is saved, the price filter is asserted to be visible.
        assertTrue(search.findViewById(R.id.filter_price_tv).isShown());
        tap(search.findViewById(R.id.filter_price_tv));
        // For a new user, the paid price filter opens the purchase screen instead of filtering.
        open(NewUserPurchaseDialogActivity.class);
    }

    @Test
    public void sayHiOnAProfileTurnsTheButtonIntoChat() {
        UserProfileActivity profile = profileFromHome();
        tap(profile.findViewById(R.id.sayhi_tv));
        // The target id comes from the user parcel the profile was started with.
        int target = profile.getIntent().<UserDetailsBean>getParcelableExtra(UserProfileActivity.PARAM_USER_DATA).userBaseInfoVo.id;
        // The backend must record the greeting from this user's side (flag 1) before the chat
        // button is checked.
        TestSupport.waitFor(() -> asMe(target).userBaseInfoVo.sayHi == 1);
        assertTrue(profile.findViewById(R.id.chat_tv).isShown());
    }

    @Test
    public void aNewUsersCallButtonsAreLockedAndOfferTheNewcomerPack() {
        UserProfileActivity profile = profileFromHome();
        // A new user's locked video call opens the newcomer purchase screen.
        tap(profile.findViewById(R.id.video_call_lock_view));
        open(NewUserPurchaseDialogActivity.class);
    }

    @Test
    public void profileFoundByIdShowsTheUserAndMyVisitorsListsTheViewer() {
        String phone = newPhone();
        signUp(phone, "Jo");
        // UserManager holds only the account signed up last, so each id is read right after its
        // own sign-up.
        int jo = UserManager.getUserFormLocal().userBaseInfoVo.id;
        signUp(newPhone(), "Kim");
        int kim = UserManager.getUserFormLocal().userBaseInfoVo.id;
        SearchActivity search = build(SearchActivity.class, new Intent(app(), SearchActivity.class));
        // The search is by Jo's numeric id, and Kim is the one searching.
        type(search.findViewById(R.id.search_et), "" + jo);
        click(search.findViewById(R.id.search_tv));
        tap(row(search.findViewById(R.id.recyclerView), 0).findViewById(R.id.civ_avatar));
        UserProfileActivity profile = open(UserProfileActivity.class);
        // Opening Jo's profile as Kim is the visit the visitor list should record.
        TestSupport.waitFor(() -> "Jo".contentEquals(((TextView) profile.findViewById(R.id.nickname_tv)).getText()));

        // Signing up again with Jo's phone switches the local account back to Jo.
        signUp(phone, "Jo");
        MyVisitorActivity visitors = build(MyVisitorActivity.class, new Intent(app(), MyVisitorActivity.class));
        RecyclerView list = visitors.findViewById(R.id.recyclerView);
        // Kim's id must appear among Jo's visitors.
        TestSupport.waitFor(() -> ids(list).contains(kim));
    }

    @Test
    public void followFromTheProfileThenUnfollowInMyFollows() {
        UserProfileActivity profile = profileFromHome();
        // The nickname is read before following so the follow list can be checked against it.
        String name = ((TextView) profile.findViewById(R.id.nickname_tv)).getText().toString();
        tap(profile.findViewById(R.id.follow_layout));
        // The follow control is hidden once the follow succeeds.
        TestSupport.waitFor(() -> profile.findViewById(R.id.follow_layout).getVisibility() == View.GONE);

        MyFollowActivity follows = build(MyFollowActivity.class, new Intent(app(), MyFollowActivity.class));
        RecyclerView list = follows.findViewById(R.id.recyclerView);
        // A new user follows only the one profile, so the list should hold exactly one row.
        TestSupport.waitFor(() -> rows(list) == 1);
        assertEquals(name, ((TextView) row(list, 0).findViewById(R.id.nickname_tv)).getText().toString());
        click(row(list, 0).findViewById(R.id.unfollow_tv));
        TestSupport.waitFor(() -> rows(list) == 0);
        // The first page of 20 from the backend must also be empty, so the unfollow reached the
        // server and not just the list.
        assertTrue(fetch((RequestManager.RequestManagerCallback<List<UserDetailsBean>> cb)
                -> RequestManager.getUserCollectionList(1, 20, cb)).isEmpty());
    }

    @Test
    public void reportAndBlockFromTheProfileThenUnblockInTheBlockList() {
        UserProfileActivity profile = profileFromHome();
        click(profile.findViewById(R.id.right_iv));
        // Row 0 of the menu is Report; row 1 of the reasons dialog is the reason chosen.
        click(row(dialog(profile, "normal_action_sheet_bottom_report_dialog", R.id.recyclerView), 0).findViewById(R.id.content_tv));
        click(row(dialog(profile, "normal_action_sheet_bottom_report_reason_dialog", R.id.recyclerView), 1).findViewById(R.id.content_tv));
        TestSupport.waitFor(() -> app().getString(R.string.app_success).equals(ShadowToast.getTextOfLatestToast()));

        click(profile.findViewById(R.id.right_iv));
        // Row 1 of the same menu is Block, and row 0 of the next dialog confirms it.
        click(row(dialog(profile, "normal_action_sheet_bottom_report_dialog", R.id.recyclerView), 1).findViewById(R.id.content_tv));
        click(row(dialog(profile, "normal_action_sheet_bottom_add_black_dialog", R.id.recyclerView), 0).findViewById(R.id.content_tv));
        TestSupport.waitFor(() -> blocked() == 1);
        BlockListActivity blocks = build(BlockListActivity.class, new Intent(app(), BlockListActivity.class));
        RecyclerView list = blocks.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rows(list) == 1);
        click(row(list, 0).findViewById(R.id.unblock_tv));
        TestSupport.waitFor(() -> rows(list) == 0);
        // After unblocking in the list, the backend count must be back to zero.
        assertEquals(0, blocked());
    }

    /**
     * Counts only the first page of up to 20 entries, which is enough for the 0 or 1 these tests
     * expect.
     */
    private static int blocked() {
        return fetch((RequestManager.RequestManagerCallback<List<BlockListBean>> cb) -> RequestManager.getBlackList(1, 20, cb)).size();
    }
}
