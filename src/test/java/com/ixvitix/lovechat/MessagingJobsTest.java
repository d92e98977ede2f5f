/*
 * Drives messaging end to end through the app's own screens under Robolectric, while the peers'
 * side is played by sending and reading messages through V2TIMService keyed by IM user marks. Each
 * test signs up or signs in, builds MainActivity or ChatActivity, and reaches a chat through the
 * conversation list, an in-app banner, a system notification or the Me tab. Each test then checks
 * what the peer's message store received. The private helpers find the Messages tab's pages, wait
 * for a chat to load its peer, type and send, and read text out of views and messages.
 * TestSupport.waitFor and Steps.idle let asynchronous loads settle before each assertion.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.ixvitix.lovechat.app.TestApp;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.tim.chat.IMChatLayout;
import com.ixvitix.lovechat.tim.chat.adapter.IMMessageListAdapter;
import com.ixvitix.lovechat.tim.conversation.IMConversationLayout;
import com.ixvitix.lovechat.ui.activity.ChatActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.MsgVideoActivity;
import com.ixvitix.lovechat.ui.activity.NewUserPurchaseDialogActivity;
import com.ixvitix.lovechat.ui.activity.SignUpActivity;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.fragment.msg.MsgFragment;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpGenderFragment;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Messaging jobs, each from the app's own screens; the peers are played through the IM service. */
@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest {
    /**
     * IM user marks of three peer accounts; V2TIMService takes them as sender or receiver, and the
     * test user's own mark comes from mark().
     */
    private static final String SOFIA = "LOVECHAT-im-user-sign-104540", JAMES = "LOVECHAT-im-user-sign-104548",
            PRIYA = "LOVECHAT-im-user-sign-104550";

    @Test
    public void repliesFromTheConversationListReachAnAnchorAndTranslateButNotAManWithoutCoins() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Ivy"));
        String me = mark();
        // James writes first and Sofia second, so Sofia's conversation is newest and sits at row 0
        // with one unread message, and James's sits at row 1.
        V2TIMService.sendText(JAMES, me, "Hey");
        V2TIMService.sendText(SOFIA, me, "Hola");
        RecyclerView list = conversations(main, 0);
        assertEquals("Hola", text(row(list, 0), R.id.conversation_last_msg));
        assertEquals("1", text(row(list, 0), R.id.conversation_unread));

        click(row(list, 0));
        // open returns the ChatActivity that the click started; loaded then waits for the peer
        // card before anything is tapped.
        RecyclerView messages = messages(loaded(open(ChatActivity.class)));
        // Tapping the translate view on the message row makes the adapter fetch a translation of
        // Sofia's message.
        click(row(messages, 1).findViewWithTag("translate_view"));
        // These are the messages stored for the test user with Sofia; the first is the incoming
        // Hola, and its ID keys the adapter's translation map.
        String id = V2TIMService.getMessages(me, SOFIA).get(0).getMsgID();
        // Passes once the adapter's map holds, under that message ID, a translation equal to Hola.
        TestSupport.waitFor(() -> "Hola".equals(((IMMessageListAdapter) messages.getAdapter()).getMsgData().get(id)));
        send(messages, "hello");
        // Waits for the text to land in Sofia's store, then checks that the conversation list
        // underneath, still held from the main screen, shows it as the last message.
        TestSupport.waitFor(() -> "hello".equals(text(last(SOFIA, me))));
        assertEquals("hello", text(row(list, 0), R.id.conversation_last_msg));

        // Sofia's newer reply keeps her conversation on top, so row 1 is still James's.
        click(row(list, 1));
        send(messages(loaded(open(ChatActivity.class))), "hi James");
        // Sending to James brings up the purchase screen, and James's store still holds only his
        // own Hey, so the text was not delivered.
        Screens.started(NewUserPurchaseDialogActivity.class);
        assertEquals(1, V2TIMService.getMessages(JAMES, me).size());
        // The avatar on the row, unlike the row itself, opens the profile and passes the peer's
        // details as a parcelable extra.
        click(row(list, 1).findViewById(R.id.conversation_icon));
        UserDetailsBean shown = Screens.started(UserProfileActivity.class).getParcelableExtra(UserProfileActivity.PARAM_USER_DATA);
        assertEquals(104548, shown.userBaseInfoVo.id);
    }

    @Test
    public void aConversationBearsThePeersNicknameFromTheirAccount() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Nia"));
        // Only James's message arrives, so his conversation is row 0, and its title must show his
        // account's nickname.
        V2TIMService.sendText(JAMES, mark(), "Hello");
        assertEquals("James", text(row(conversations(main, 0), 0), R.id.conversation_title));
    }

    @Test
    public void aNewManChatsOnTheDailyCoinsHeSignedUpWith() {
        SignUpActivity signUp = Screens.phoneSignUp();
        Screens.enterPhoneAndCode(signUp, newPhone());
        // The wizard runs only after the phone and code step has swapped in the gender fragment;
        // it then signs up as male with the name Max.
        TestSupport.waitFor(() -> signUp.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SignUpGenderFragment);
        MainActivity main = build(MainActivity.class, Screens.wizard(signUp, "Max", R.id.male_iv));
        String me = mark();
        V2TIMService.sendText(PRIYA, me, "Hi there");
        click(row(conversations(main, 0), 0));
        send(messages(loaded(open(ChatActivity.class))), "Hello Priya");
        // Unlike the coinless case in the first test, this text reaches Priya: the wait ends once
        // her store's newest message is that text.
        TestSupport.waitFor(() -> "Hello Priya".equals(text(last(PRIYA, me))));
    }

    @Test
    public void theBannerOpensTheChatWherePhotoVoiceAndATopicReachThePeer() throws Exception {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Uma"));
        String me = mark();
        // The app keeps, for the process's life, each banner whose avatar never loaded, and shows none past ten.
        ReflectionHelpers.<List<?>>getStaticField(BaseActivity.class, "sMsgLists").clear();
        List<View> banners = new ArrayList<>();
        ((ViewGroup) main.getWindow().getDecorView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child.findViewById(R.id.content_tv) != null) {
                    banners.add(child);
                    child.post(child::performClick);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        V2TIMService.sendText(SOFIA, me, "Are you there?");
        // Exactly one banner appears for Sofia's message, and its click opens the chat that open
        // picks up.
        TestSupport.waitFor(() -> banners.size() == 1);
        assertEquals("Sofia", text(banners.get(0), R.id.user_name_tv));
        assertEquals("Are you there?", text(banners.get(0), R.id.content_tv));
        ChatActivity chat = loaded(open(ChatActivity.class));

        // Steps.photo gives a picture path, which is later compared with the path of the sent
        // image message.
        String photo = Steps.photo("beach");
        assertFalse("a user's chat is no support chat", chat.findViewById(R.id.online_support_tv).isShown());
        tap(chat.findViewById(R.id.chat_show_pic_iv));
        // The first option in the photo picker dialog leads to Steps.pick, which hands this path
        // back to the chat.
        click(row(dialog(chat, "photo_select_dialog", R.id.recyclerView), 0).findViewById(R.id.content_tv));
        Steps.pick(photo);
        Steps.say(chat.findViewById(R.id.chat_voice_call_iv));
        tap(chat.findViewById(R.id.chat_show_topic_iv));
        // The first topic's text is read before its click, because the sent text is checked
        // against it.
        View topic = row(dialog(chat, "chat_topic_tag", R.id.topic_recyclerView), 0);
        String said = text(topic, R.id.topic_tv);
        click(topic);
        // Four messages are expected: Sofia's incoming one, then the photo, voice clip and topic
        // in the order sent, which the indexes 1 to 3 rely on.
        TestSupport.waitFor(() -> V2TIMService.getMessages(SOFIA, me).size() == 4);
        List<V2TIMMessage> got = V2TIMService.getMessages(SOFIA, me);
        assertEquals(photo, got.get(1).getImageElem().getPath());
        // The clip recorded by Steps.say is expected to last 2 seconds.
        assertEquals(2, got.get(2).getSoundElem().getDuration());
        // The topic row shows a leading hash and space that the sent text lacks.
        assertEquals(said, "# " + text(got.get(3)));
    }

    @Test
    public void aNotificationInTheBackgroundOpensTheChatWhereAGiftIsDrawn() {
        Steps.signIn("10000000010");
        String me = mark();
        // The only process listed is the app's own, marked cached, so the app sees itself in the
        // background and Sofia's message should arrive as a system notification.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), 1, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        V2TIMService.sendText(SOFIA, me, "Miss you");
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        TestSupport.waitFor(() -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Sofia", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification's content intent is unwrapped through its shadow to build the exact
        // chat it would open.
        ChatActivity chat = loaded(build(ChatActivity.class, shadowOf(shown.contentIntent).getSavedIntent()));
        // Opening the chat clears that notification.
        assertEquals(0, shadowOf(notifications).size());

        click(chat.findViewById(R.id.chat_show_gift_iv));
        ViewPager2 pages = dialog(chat, "gift_dialog", R.id.viewPager);
        // ViewPager2's first child is its inner RecyclerView; row 0 of it is the first page, and
        // row 0 of that page's recycler_view is the first gift.
        click(row(row((RecyclerView) pages.getChildAt(0), 0).findViewById(R.id.recycler_view), 0));
        click(dialog(chat, "gift_dialog", R.id.send_tv));
        // The gift goes out as a custom message whose data is UTF-8 JSON, expected to name the
        // Rose gift.
        TestSupport.waitFor(() -> last(SOFIA, me).getCustomElem() != null);
        assertTrue(new String(last(SOFIA, me).getCustomElem().getData(), StandardCharsets.UTF_8).contains("\"name\":\"Rose\""));
        RecyclerView messages = messages(chat);
        // The chat's last row must draw the gift.
        assertNotNull(row(messages, Screens.rows(messages) - 1).findViewById(R.id.gift_iv));
    }

    @Test
    public void onlineSupportChatsWithoutGiftsAndTheAdminsVideoMessagePlays() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Ada"));
        String me = mark();
        click(main.findViewById(R.id.tab_me_layout));
        TestSupport.waitFor(() -> { // the Me tab drops a tap while it refreshes the user, so the user taps again
            click(main.findViewById(R.id.item_online_support_layout));
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        ChatActivity support = open(ChatActivity.class);
        // The support chat hides the gift button and shows the support label.
        assertEquals(View.GONE, support.findViewById(R.id.chat_show_gift_iv).getVisibility());
        assertTrue(support.findViewById(R.id.online_support_tv).isShown());
        // The record button asks for the microphone; once allowed, no call is placed.
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        long now = SystemClock.uptimeMillis();
        // Only a press is dispatched to the button, which is enough to make it ask for the
        // microphone.
        support.findViewById(R.id.chat_voice_call_iv).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Screens.grantPermissions();
        // The request is read back and answered by hand; a zeroed result array marks every
        // permission granted, since PERMISSION_GRANTED is 0.
        ShadowActivity.PermissionsRequest asked = shadowOf(support).getLastRequestedPermission();
        shadowOf(app()).getNextStartedActivity();
        support.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // After a second of idling, any latest dialog must not be showing, since no call should
        // follow the grant.
        Steps.idle(1000);
        assertTrue("a call was asked for", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        send(messages(support), "Help please");
        // Text sent in the support chat lands in the store of the account with this mark.
        TestSupport.waitFor(() -> "Help please".equals(text(last("LOVECHAT-im-user-sign-104539", me))));
        support.finish();

        // A custom message from the administrator mark carries a version field and a clip address;
        // it creates a conversation titled with the admin nickname.
        V2TIMService.sendCustom("administrator", me, "{\"version\":114,\"data\":\"https://cdn.app.example/clip.mp4\"}");
        RecyclerView list = conversations(main, 0);
        assertEquals(app().getString(R.string.admin_nickname), text(row(list, 0), R.id.conversation_title));
        click(row(list, 0));
        ChatActivity admin = open(ChatActivity.class);
        // The admin chat has no input bar.
        assertEquals(View.GONE, admin.findViewById(R.id.chat_bottom_layout).getVisibility());
        // The parent of img_iv on row 1 takes the click that opens the video screen.
        click((View) row(messages(admin), 1).findViewById(R.id.img_iv).getParent());
        MsgVideoActivity video = open(MsgVideoActivity.class);
        // Waits until the video screen hides its cover.
        TestSupport.waitFor(() -> video.findViewById(R.id.cover_iv).getVisibility() == View.GONE);
    }

    @Test
    public void callHistoryListsAnAnchorsCallAndOpensHerProfile() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Cal"));
        // The numeric account ID of the signed-in user, needed as the call's receiver.
        int me = UserManager.getUserFormLocal().userBaseInfoVo.id;
        // Account 104540 asks the server for a room to call this user with callType 0 and then
        // leaves it, which leaves a call in the history.
        JsonElement room = TestApp.sServer.call(104540, "calls/call/getRoomName", "receiveUserId", me, "callType", 0);
        TestApp.sServer.call(104540, "calls/call/leaveRoom", "roomName", room.getAsJsonObject().get("roomName").getAsString());
        RecyclerView calls = conversations(main, 1);
        // callType 0 is expected to appear under the video-call title with Sofia's name.
        assertEquals(app().getString(R.string.call_history_video_title, "Sofia"), text(row(calls, 0), R.id.title_tv));
        click(row(calls, 0));
        UserDetailsBean shown = Screens.started(UserProfileActivity.class).getParcelableExtra(UserProfileActivity.PARAM_USER_DATA);
        assertEquals(104540, shown.userBaseInfoVo.id);
    }

    private static String mark() {
        // The signed-in user's IM mark, read from the locally stored details; peers address their
        // messages to it.
        return UserManager.getUserFormLocal().userBaseInfoVo.imUserMark;
    }

    /** The newest message that user holds with peer, or null. */
    private static V2TIMMessage last(String user, String peer) {
        List<V2TIMMessage> chat = V2TIMService.getMessages(user, peer);
        // Takes the last element, so this relies on the list running from oldest to newest.
        return chat.isEmpty() ? null : chat.get(chat.size() - 1);
    }

    private static String text(V2TIMMessage msg) {
        // Returns null for a missing message or one without a text element, so waits that compare
        // with equals just keep polling.
        return msg == null || msg.getTextElem() == null ? null : msg.getTextElem().getText();
    }

    /** The Messages tab's page: 0 the conversation list, 1 the call history. */
    private static RecyclerView conversations(MainActivity main, int page) {
        // Switches to the Messages tab, then pages its inner ViewPager2.
        MsgFragment tab = Steps.tab(main, R.id.tab_msg_layout, MsgFragment.class);
        ((ViewPager2) tab.requireView().findViewById(R.id.view_pager2)).setCurrentItem(page);
        Steps.idle(1000);
        // ViewPager2's FragmentStateAdapter tags each page fragment with f plus its item ID, here
        // the position; the wait covers the page being created after the switch.
        TestSupport.waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("f" + page) != null);
        View view = tab.getChildFragmentManager().findFragmentByTag("f" + page).requireView();
        // Page 0 wraps its list in an IMConversationLayout, while page 1 exposes a plain
        // RecyclerView.
        return page == 0 ? ((IMConversationLayout) view.findViewById(R.id.conversation_layout)).getConversationList()
                : view.findViewById(R.id.recyclerView);
    }

    /** The chat once it has loaded the other user, whom its card then shows. */
    private static ChatActivity loaded(ChatActivity chat) {
        // The age field fills only after the peer's details arrive.
        TestSupport.waitFor(() -> ((TextView) chat.findViewById(R.id.age_tv)).length() > 0);
        return chat;
    }

    private static RecyclerView messages(ChatActivity chat) {
        return ((IMChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout();
    }

    /** Types text into the chat's input and taps Send. */
    private static void send(RecyclerView messages, String text) {
        // The input and Send button are found from the list's root view, so any list inside the
        // chat window works.
        View chat = messages.getRootView();
        type(chat.findViewById(R.id.chat_message_et), text);
        click(chat.findViewById(R.id.send_tv));
    }

    private static String text(View parent, int id) {
        // Throws if the view is absent or not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
