/*
 * Robolectric tests for matching: a random video match from the Match tab, a voice match from Make
 * Friends with its history entry, and the swipe-card deck's say-hi limit. Each test signs up a new
 * user, drives the screens with the Screens helpers, and reads backend state such as free calls
 * and greetings through fetch around RequestManager. Frames are paused before each test, so
 * animations only advance with the clock. The video test also stands in for the matched peer by
 * registering an IM signaling listener that accepts the call invitation.
 */
package com.ixvitix.lovechat;

import static com.ixvitix.lovechat.Screens.app;
import static com.ixvitix.lovechat.Screens.build;
import static com.ixvitix.lovechat.Screens.click;
import static com.ixvitix.lovechat.Screens.fetch;
import static com.ixvitix.lovechat.Screens.newPhone;
import static com.ixvitix.lovechat.Screens.open;
import static com.ixvitix.lovechat.Screens.row;
import static com.ixvitix.lovechat.Screens.rows;
import static com.ixvitix.lovechat.Screens.signUp;
import static com.ixvitix.lovechat.Screens.started;
import static com.ixvitix.lovechat.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.bean.DailyGiftBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.net.RequestManager.RequestManagerCallback;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.MakeFriendsActivity;
import com.ixvitix.lovechat.ui.activity.MatchHistoryActivity;
import com.ixvitix.lovechat.ui.activity.MatchResultActivity;
import com.ixvitix.lovechat.ui.activity.MatchUserActivity;
import com.ixvitix.lovechat.ui.activity.MatchingActivity;
import com.ixvitix.lovechat.ui.activity.MeetPeopleActivity;
import com.ixvitix.lovechat.ui.activity.NewUserPurchaseDialogActivity;
import com.ixvitix.lovechat.ui.activity.VideoCallActivity;
import com.ixvitix.lovechat.ui.activity.VoiceCallActivity;
import com.tencent.imsdk.v2.V2TIMService;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

/** Matching jobs: random match and its result, MatchUserActivity, match history, swipe cards. */
@RunWith(RobolectricTestRunner.class)
public class MatchingJobsTest {

    /** Frames wait for the clock, as on a device, so the Match tab's endless avatar strips can run. */
    @Before
    public void frameByFrame() {
        ShadowChoreographer.setPaused(true);
    }

    private static String name(UserDetailsBean user) {
        return user.userBaseInfoVo.name;
    }

    private static int freeCalls() {
        // Reads the remaining free-call count from the daily rights info.
        return fetch((RequestManagerCallback<DailyGiftBean> cb) -> RequestManager.getDailyRightsInfo(cb)).freeCallTimes;
    }

    @Test
    public void randomVideoMatchShowsTheResultAndConnectsOnTheFreeCall() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Lea"));
        // A new account starts with one free call, which the connected match call must use up.
        assertEquals(1, freeCalls());
        click(main.findViewById(R.id.tab_match_layout));
        tap(Screens.view(main, R.id.start_layout));
        // Start first shows MatchingActivity, then MatchResultActivity with the matched user.
        open(MatchingActivity.class);
        MatchResultActivity result = open(MatchResultActivity.class);
        // The match is taken from the result screen's intent, so the checks use the same user it
        // shows.
        UserDetailsBean match = result.getIntent().getParcelableExtra(MatchResultActivity.PARAM_USER_DATA);
        assertEquals(name(match), ((TextView) result.findViewById(R.id.nickname_tv)).getText().toString());

        // The listener is keyed by the peer's IM mark, so it receives the invitation meant for the
        // matched user.
        String peer = match.userBaseInfoVo.imUserMark;
        V2TIMService.addListener(peer, new V2TIMSignalingListener() {
            @Override
            public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> invitees, String data) {
                // Accepting every new invitation with "{}" plays the peer's side, which lets the
                // call connect without a second device.
                V2TIMService.accept(peer, inviteID, "{}", null);
            }
        });
        tap(result.findViewById(R.id.connect_btn));
        TestSupport.waitFor(() -> result.findViewById(R.id.progress_text_tv).isShown());
        // While connecting, the progress text replaces the connect button.
        assertFalse(result.findViewById(R.id.connect_btn).isShown());
        Intent call = started(VideoCallActivity.class);
        // The call screen must be told the match was accepted and must get the same user as the
        // result screen.
        assertTrue(call.getBooleanExtra("intent_match_video_accepted", false));
        assertEquals(name(match), name(call.getParcelableExtra("intent_video_call_user")));
        // The connected call consumed the single free call.
        assertEquals(0, freeCalls());
    }

    @Test
    public void voiceMatchFromMakeFriendsDialsAndTheHistoryListsTheMatch() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Max"));
        click(main.findViewById(R.id.tab_me_layout));
        click(Screens.view(main, R.id.item_make_firends_layout));
        click(Screens.view(open(MakeFriendsActivity.class), R.id.voice_match_layout));
        // The voice match runs in MatchUserActivity, which stays open so its titlebar can be used
        // afterwards.
        MatchUserActivity matching = open(MatchUserActivity.class);
        // The matched user is read from the voice call's intent, since that is the match the
        // history should record.
        UserDetailsBean match = started(VoiceCallActivity.class).getParcelableExtra("intent_video_call_user");

        // The right titlebar icon opens the match history.
        click(matching.findViewById(R.id.right_iv));
        MatchHistoryActivity history = open(MatchHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // A new user has made exactly one match, so the history holds one row.
        TestSupport.waitFor(() -> rows(list) == 1);
        assertEquals(name(match), ((TextView) row(list, 0).findViewById(R.id.nickname_tv)).getText().toString());
    }

    @Test
    public void swipeCardsSayHiUntilTheFreeGreetingsRunOut() {
        signUp(newPhone(), "Ned");
        // The deck is fetched through the same list call as the cards, and the test expects its
        // first four entries to be the first four cards shown.
        List<UserDetailsBean> deck = fetch((RequestManagerCallback<List<UserDetailsBean>> cb) -> RequestManager.getUserList(4, -1, 1, 20, cb));
        MeetPeopleActivity meet = build(MeetPeopleActivity.class, new Intent(app(), MeetPeopleActivity.class));
        ViewGroup cards = Screens.view(meet, R.id.stack_cards_view);
        TestSupport.waitFor(() -> cards.getChildCount() > 0);
        // Four say-hi taps are made, one more than the free greetings.
        for (int i = 0; i < 4; i++) {
            // The last child of the stack is the top card, so a different last child means the
            // card advanced.
            View top = cards.getChildAt(cards.getChildCount() - 1);
            click(Screens.view(meet, R.id.sayhi_layout));
            TestSupport.waitFor(() -> cards.getChildAt(cards.getChildCount() - 1) != top);
        }
        // Once the free greetings are used up, the purchase screen opens.
        open(NewUserPurchaseDialogActivity.class);
        List<Integer> greeted = new ArrayList<>();
        for (UserDetailsBean card : deck.subList(0, 4)) {
            greeted.add(fetch((RequestManagerCallback<UserDetailsBean> cb) -> RequestManager.getUserInfo("",
                    "" + card.userBaseInfoVo.id, 1, new ArrayList<>(), cb)).userBaseInfoVo.sayHi);
        }
        // Only the first three greetings are recorded; the fourth card's flag stays 0.
        assertEquals(List.of(1, 1, 1, 0), greeted);
    }
}
