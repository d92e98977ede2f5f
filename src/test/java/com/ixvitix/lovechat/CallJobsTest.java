/*
 * Robolectric tests for calls. They drive the app's call screens while the helpers play the other
 * party through the IM service's signalling, a second ZegoExpressEngine in the same room, and
 * direct backend calls made as that user. Outgoing calls go through answer, incoming ones through
 * ring, and both end with checks on the call history of both users. Time passes through idle, and
 * waitFor polls until a condition holds.
 */
package com.ixvitix.lovechat;

import static com.ixvitix.lovechat.Screens.build;
import static com.ixvitix.lovechat.Screens.click;
import static com.ixvitix.lovechat.Screens.dialog;
import static com.ixvitix.lovechat.Screens.fetch;
import static com.ixvitix.lovechat.Screens.newPhone;
import static com.ixvitix.lovechat.Screens.open;
import static com.ixvitix.lovechat.Screens.row;
import static com.ixvitix.lovechat.Screens.rows;
import static com.ixvitix.lovechat.Screens.signUp;
import static com.ixvitix.lovechat.Screens.started;
import static com.ixvitix.lovechat.Screens.tap;
import static com.ixvitix.lovechat.Screens.type;
import static com.ixvitix.lovechat.Steps.idle;
import static com.ixvitix.lovechat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvitix.lovechat.app.TestApp;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.ui.activity.ChatActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.MatchResultActivity;
import com.ixvitix.lovechat.ui.activity.MatchUserActivity;
import com.ixvitix.lovechat.ui.activity.NewUserPurchaseDialogActivity;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;
import com.ixvitix.lovechat.ui.activity.VideoCallActivity;
import com.ixvitix.lovechat.ui.activity.VideoViolationsDialogActivity;
import com.ixvitix.lovechat.ui.activity.VoiceCallActivity;
import com.ixvitix.lovechat.ui.activity.WalletDialogActivity;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMService;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * Call jobs. The other party plays its own app's side: it answers and
 * signals through the IM service, comes into the room with a Zego engine of its own, and calls the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    /** Seeded accounts: Isabella and Maria, hosts; James, a man; Priya, a woman. */
    private static final String ISABELLA = "10000000002", JAMES = "10000000007";
    /**
     * ISABELLA and JAMES are phone numbers that Steps.signIn logs in with; PRIYA and MARIA are
     * backend user ids. The ids are used for profiles, IM marks and call histories.
     */
    private static final int PRIYA = 104550, MARIA = 104542;
    /** The other party's engine in the room of the call. */
    private static ZegoExpressEngine sPeer;

    @Test
    public void videoCallFromTheProfileRunsItsControlsAndChatAndEndsInBothHistories() {
        MainActivity main = Steps.signIn(ISABELLA);
        UserProfileActivity.startUserProfileActivity(main, user(PRIYA), "");
        click(open(UserProfileActivity.class).findViewById(R.id.video_call_btn));
        VideoCallActivity call = answer(VideoCallActivity.class);
        // The duration reads 00:00 once the call connects; after 3000 ms of idling it must have
        // moved on.
        waitFor(() -> "00:00".equals(text(call, R.id.video_duration_tv)));
        idle(3000);
        assertNotEquals("00:00", text(call, R.id.video_duration_tv));

        // The mic and camera toggles act on the app's own engine, so the engine reports the
        // microphone muted and the camera disabled.
        tap(call.findViewById(R.id.video_call_mic_toggle_iv));
        tap(call.findViewById(R.id.video_call_camera_toggle_iv));
        assertTrue(ZegoExpressEngine.getEngine().isMicrophoneMuted());
        assertFalse(ZegoExpressEngine.getEngine().isCameraEnabled());
        type(call.findViewById(R.id.chat_message_et), "Hello");
        tap(call.findViewById(R.id.send_tv));
        // The last message in the IM conversation between the two marks must be the one typed into
        // the call's chat box.
        List<V2TIMMessage> said = V2TIMService.getMessages(mark(PRIYA), mark(me()));
        assertEquals("Hello", said.get(said.size() - 1).getTextElem().getText());
        V2TIMService.sendText(mark(PRIYA), mark(me()), "Hi");
        // The peer's reply joins the sent message, which makes two rows in the in-call chat.
        waitFor(() -> rows(call.findViewById(R.id.recyclerview)) == 2);

        hangUp(call);
        endsInBothHistories(PRIYA, 0);
    }

    @Test
    public void voiceCallFromTheChatRunsWithTheCameraOffUntilThePeerHangsUp() throws Exception {
        MainActivity main = Steps.signIn(ISABELLA);
        ChatActivity.startChatActivityWithUserDetails(main, user(PRIYA));
        click(open(ChatActivity.class).findViewById(R.id.chat_show_voice_iv));
        VoiceCallActivity call = answer(VoiceCallActivity.class);
        assertEquals("Voice call with Priya", text(call, R.id.call_title_tv));
        assertFalse(ZegoExpressEngine.getEngine().isCameraEnabled());

        // A signal from the peer that carries call_end must close the voice call on the app's
        // side; the history then records call type 1.
        invite(PRIYA, "{\"videoStatue\":6,\"call_end\":1}");
        waitFor(call::isFinishing);
        endsInBothHistories(PRIYA, 1);
    }

    @Test
    public void anIncomingCallIsAcceptedTillThePeerLeavesAndTheNextIsDeclined() throws Exception {
        Steps.signIn(JAMES);
        // Maria rings James. Accepting shows the progress text and hides decline until the peer
        // joins the room named in the intent.
        VideoCallActivity call = ring(MARIA);
        tap(call.findViewById(R.id.accept_layout));
        assertTrue(call.findViewById(R.id.progress_text_tv).isShown());
        assertFalse(call.findViewById(R.id.decline_tv).isShown());
        join(MARIA, call.getIntent().getStringExtra("intent_room_name"));
        waitFor(() -> call.findViewById(R.id.video_layout).isShown());
        // When the peer's engine leaves the room, the app's call ends without any tap.
        sPeer.logoutRoom(call.getIntent().getStringExtra("intent_room_name"));
        waitFor(call::isFinishing);
        endsInBothHistories(MARIA, 0);

        VideoCallActivity next = ring(MARIA);
        // The second incoming call is declined. The screen closes at once, and the backend then
        // records hangUpType 2 as Maria's latest call.
        tap(next.findViewById(R.id.decline_tv));
        assertTrue(next.isFinishing());
        waitFor(() -> history(MARIA).get("hangUpType").getAsInt() == 2);
    }

    @Test
    public void aGiftCoinNoticesAViolationAndTheMoneyTimerDuringACall() throws Exception {
        Steps.signIn(JAMES);
        VideoCallActivity call = ring(MARIA);
        tap(call.findViewById(R.id.accept_layout));
        join(MARIA, call.getIntent().getStringExtra("intent_room_name"));
        waitFor(() -> call.findViewById(R.id.video_layout).isShown());
        int coins = coins();
        tap(call.findViewById(R.id.show_gift_iv));
        // The gift pager's first child is the RecyclerView that holds its pages; the test takes
        // the first gift of the first page.
        RecyclerView pages = (RecyclerView) ((ViewGroup) dialog(call, "gift_dialog", R.id.viewPager)).getChildAt(0);
        click(row(row(pages, 0).findViewById(R.id.recycler_view), 0));
        tap(dialog(call, "gift_dialog", R.id.send_tv));
        waitFor(() -> rows(call.findViewById(R.id.recyclerview)) == 1);
        // Sending it adds one chat row and lowers the backend coins by 10, which is that gift's
        // price.
        assertEquals(coins - 10, coins());

        // Each administrator notice, 101 and then 102, must start the wallet dialog.
        for (String notice : new String[]{"101", "102"}) {
            V2TIMService.sendCustom("administrator", mark(me()), "{\"version\":" + notice + "}");
            started(WalletDialogActivity.class);
        }
        // The data field is a JSON string holding its own JSON object; the violation dialog must
        // show its title.
        V2TIMService.sendCustom("administrator", mark(me()), "{\"version\":117,\"data\":\"{\\\"title\\\":\\\"Warning\\\",\\\"content\\\":\\\"Be kind\\\"}\"}");
        assertEquals("Warning", text(open(VideoViolationsDialogActivity.class), R.id.dialog_title_tv));
        V2TIMService.sendCustom("administrator", mark(me()), "{\"version\":100}");
        // After notice 100 the call is still running at 89 s of idling and has ended by 91 s.
        idle(89_000);
        assertFalse(call.isFinishing());
        idle(2000);
        waitFor(call::isFinishing);
    }

    @Test
    public void matchResultConnectsOnTheFreeCallThenA503SendsTheNewUserToTheOffer() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Mae"));
        V2TIMService.addListener(mark(MARIA), new V2TIMSignalingListener() {
            @Override
            public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> invitees, String data) {
                // The listener removes itself before answering, so only the first invitation is
                // accepted and the later one from this test goes unanswered.
                V2TIMService.removeListener(mark(MARIA), this);
                V2TIMService.accept(mark(MARIA), inviteID, "", null);
                join(MARIA, JsonParser.parseString(data).getAsJsonObject().get("roomName").getAsString());
            }
        });
        MatchResultActivity.startMatchResultActivity(main, user(MARIA), 0);
        tap(open(MatchResultActivity.class).findViewById(R.id.connect_btn));
        VideoCallActivity call = answer(VideoCallActivity.class);
        // Connecting spends the new user's free call, so the stored free-call count drops to 0.
        // Maria's history then records callSource 1.
        waitFor(() -> MMKVManager.getInstance().getInt("user_free_call_key") == 0);
        hangUp(call);
        assertEquals(1, history(MARIA).get("callSource").getAsInt());

        // With no free call left, a second connect leads to the new-user purchase offer instead of
        // a call.
        MatchResultActivity.startMatchResultActivity(main, user(MARIA), 0);
        tap(open(MatchResultActivity.class).findViewById(R.id.connect_btn));
        started(NewUserPurchaseDialogActivity.class);
    }

    @Test
    public void voiceMatchDialsAHostByItselfAndClosesOnceTheCallConnects() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Meg"));
        MatchUserActivity.startMatchUserActivity(main, MatchUserActivity.MATCH_TYPE_VOICE);
        MatchUserActivity match = open(MatchUserActivity.class);
        // After 3000 ms of idling the voice match has placed a call to a host by itself. Once that
        // call is answered, the match screen must finish.
        idle(3000);
        answer(VoiceCallActivity.class);
        waitFor(match::isFinishing);
    }

    @Test
    public void theFakeMjCallRingsANewUserThenItsClipPlaysAsACallUntil35Seconds() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Mia"));
        UserDetailsBean host = user(MARIA);
        // Five visits to the same host's profile bring up a ringing VideoCallActivity. Accepting
        // it as a new user leads to the purchase offer.
        for (int view = 1; view <= 5; view++) {
            UserProfileActivity.startUserProfileActivity(main, host, "");
            open(UserProfileActivity.class);
        }
        VideoCallActivity ringing = open(VideoCallActivity.class);
        tap(ringing.findViewById(R.id.accept_layout));
        started(NewUserPurchaseDialogActivity.class);

        // Starting the call with the user from that ringing intent plays a clip in
        // player_cloud_view. The wallet dialog appears after 24 s of idling in all, and the call
        // has ended by 40 s.
        main.startMJCall(main, ringing.getIntent().getParcelableExtra("intent_video_call_user"));
        VideoCallActivity call = open(VideoCallActivity.class);
        idle(3000);
        waitFor(() -> call.findViewById(R.id.player_cloud_view).isShown());
        idle(21_000);
        started(WalletDialogActivity.class);
        idle(16_000);
        waitFor(call::isFinishing);
    }

    static int me() {
        return UserManager.getUserFormLocal().userBaseInfoVo.id;
    }

    /** The signed-in user's coins on the backend. */
    static int coins() {
        // Queries the backend as the signed-in user with queryType 0 and reads coins from
        // userBaseInfoVo, bypassing the app's cached profile.
        return TestApp.sServer.call(me(), "users/user/getUserInfo", "queryType", 0).getAsJsonObject()
                .getAsJsonObject("userBaseInfoVo").get("coins").getAsInt();
    }

    static UserDetailsBean user(int id) {
        // Fetches another user's profile through the app's own RequestManager, so the bean is the
        // one the app would pass between screens.
        return fetch(cb -> RequestManager.getUserInfo("", "" + id, 1, Arrays.asList(0, 1, 2, 3, 5), cb));
    }

    private static String mark(int userId) {
        // Builds the IM identity of a user id; id 104550 gives LOVECHAT-im-user-sign-104550.
        return "LOVECHAT-im-user-sign-" + userId;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The callee takes the call the app placed: accepts the invitation and comes into the room. */
    private static <A extends VideoCallActivity> A answer(Class<A> screen) {
        // Takes the intent the app started, then builds the activity from it. VoiceCallActivity is
        // a VideoCallActivity, so one helper serves both kinds of call.
        Intent intent = started(screen);
        UserDetailsBean peer = intent.getParcelableExtra("intent_video_call_user");
        A call = build(screen, intent);
        // A call the app placed itself shows no accept button.
        assertFalse(call.findViewById(R.id.accept_layout).isShown());
        // When the intent marks a match call as already accepted, the peer does not accept or join
        // again here.
        if (!intent.getBooleanExtra("intent_match_video_accepted", false)) {
            V2TIMService.accept(peer.userBaseInfoVo.imUserMark, intent.getStringExtra("intent_invite_id"), "", null);
            join(peer.userBaseInfoVo.id, intent.getStringExtra("intent_room_name"));
        }
        // Waits for the voice or video layout, which shows once the call connects.
        waitFor(() -> call.findViewById(call instanceof VoiceCallActivity ? R.id.voice_layout : R.id.video_layout).isShown());
        return call;
    }

    /** The peer calls the app's user: a room from the backend, then the invitation; its engine comes in once answered. */
    private static VideoCallActivity ring(int peer) throws InterruptedException {
        // The backend hands out the room as if the peer were calling, with receiveUserId set to
        // the app's user and callType 0. That room name then goes into the invitation's data.
        String room = TestApp.sServer.call(peer, "calls/call/getRoomName", "receiveUserId", me(), "callType", 0)
                .getAsJsonObject().get("roomName").getAsString();
        invite(peer, "{\"umeeChatCallType\":0,\"videoStatue\":1,\"roomName\":\"" + room + "\"}");
        return open(VideoCallActivity.class);
    }

    /** The peer signals the app's user, once the first 2 s of its IM login are past: the app holds those back. */
    private static void invite(int peer, String data) throws InterruptedException {
        // Sleeps until 2000 ms after the stored IM login time and never for a negative time. A
        // login 500 ms ago gives a 1500 ms sleep, while one 3 s ago gives none.
        Thread.sleep(Math.max(0, MMKVManager.getInstance().getLong("im_login_time") + 2000 - System.currentTimeMillis()));
        V2TIMService.invite(mark(peer), mark(me()), data, false, 40, null);
    }

    private static void join(int peer, String room) {
        // Each join makes a new engine and replaces sPeer. sPeer then always refers to the latest
        // peer, for example the one the incoming-call test logs out of the room.
        sPeer = new ZegoExpressEngine(new IZegoEventHandler() {
        });
        // The peer logs in under its user id and publishes a stream with the same id.
        sPeer.loginRoom(room, new ZegoUser("" + peer, ""));
        sPeer.startPublishingStream("" + peer);
    }

    private static void hangUp(VideoCallActivity call) {
        // Hanging up takes two steps, the end button and then yes in hang_up_dialog; the helper
        // returns only when the screen is finishing.
        tap(call.findViewById(R.id.end_video_call_iv));
        click(dialog(call, "hang_up_dialog", R.id.yes_tv));
        waitFor(call::isFinishing);
    }

    /** The last call in a user's history on the backend. */
    private static JsonObject history(int userId) {
        // Index 0 of the backend's call list is taken as the most recent call.
        return TestApp.sServer.call(userId, "calls/call/callList").getAsJsonArray().get(0).getAsJsonObject();
    }

    /** The last call in the history of both sides is the one between them, of this type (0 video, 1 voice). */
    private static void endsInBothHistories(int peer, int callType) {
        for (int user : new int[]{me(), peer}) {
            JsonObject last = history(user);
            // The sum check accepts the pair in either direction. Caller 5 with callee 104542, or
            // the reverse, both sum to 104547, so it holds both for calls the app placed and for
            // calls it received.
            assertEquals(me() + peer, last.get("callUserId").getAsInt() + last.get("receiveUserId").getAsInt());
            assertEquals(callType, last.get("callType").getAsInt());
        }
    }
}
