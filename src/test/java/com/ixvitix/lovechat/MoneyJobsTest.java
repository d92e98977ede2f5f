/*
 * Robolectric tests that walk the money screens as a user would, through the Screens helpers: each
 * test signs in or signs up, taps its way to a screen, then checks both what the screen shows and
 * what the locally stored user from UserManager holds. The withdrawal test reads the balance
 * first, so it can check the shown balance, the refusals that depend on it, and the exact
 * deduction afterwards. The popup test fakes a VPN network and an IM message, then waits for
 * dialogs by their fragment tags in the order they must appear. The private says helper searches a
 * view tree for shown text.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.BillActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.TaskListActivity;
import com.ixvitix.lovechat.ui.activity.VipActivity;
import com.ixvitix.lovechat.ui.activity.WalletActivity;
import com.ixvitix.lovechat.ui.activity.WithdrawListActivity;
import com.ixvitix.lovechat.ui.activity.WithdrawalActivity;
import com.ixvitix.lovechat.ui.fragment.me.MeFragment;
import com.ixvitix.lovechat.ui.view.TitlebarView;
import com.tencent.imsdk.v2.V2TIMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** Money jobs: the bill, withdrawals, the main popups with the VPN warning, tasks and VIP. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    @Test
    public void billFromTheWalletListsTheDailyCoins() {
        // requireView throws if the Me fragment has no view yet, so the test fails here rather
        // than on a null later.
        View me = Steps.tab(Steps.signIn(Steps.MAN), R.id.tab_me_layout, MeFragment.class).requireView();
        tap(me.findViewById(R.id.wallet_label_tv));
        // The wallet's title bar right text opens the bill; open waits for the started
        // BillActivity intent and builds from it.
        click(((TitlebarView) open(WalletActivity.class).findViewById(R.id.titlebar)).getRightTV());
        BillActivity bill = open(BillActivity.class);
        Steps.idle(500);
        // row measures the list at 720x1280 so the first view holder exists; "+20" is the daily
        // coins entry the test expects first.
        assertEquals("+20", text(row(bill.findViewById(R.id.recyclerView), 0), R.id.money_tv));
    }

    @Test
    public void hostWithdrawsOnlyWithinTheRulesAndFindsItInTheHistory() {
        View me = Steps.tab(Steps.signIn(Steps.HOST), R.id.tab_me_layout, MeFragment.class).requireView();
        tap(me.findViewById(R.id.item_withdraw_layout));
        WithdrawalActivity withdraw = open(WithdrawalActivity.class);
        // Read before any withdrawal, so the same number checks the shown balance, one refusal
        // amount and the final deduction.
        int balance = UserManager.getUserFormLocal().userBaseInfoVo.coins;
        assertEquals("" + balance, text(withdraw.getWindow().getDecorView(), R.id.balance_tv));
        type(withdraw.findViewById(R.id.account_et), "ana@pay.example");
        // Each pair is an amount and the toast it must raise. The second is the next thousand
        // above the balance: with a balance of 12345, integer division gives 12, so the amount is
        // (12 + 1) * 1000 = 13000. The third is too large for an int, 3000 is below 4000, and 4500
        // is not a multiple of 1000.
        String[][] refused = {{"3000", app().getString(R.string.input_withdraw_money_must_less_than_4000)},
                {"" + (balance / 1000 + 1) * 1000, app().getString(R.string.withdrawal_top_tip)},
                {"99999999999", app().getString(R.string.withdrawal_top_tip)},
                {"4500", app().getString(R.string.withdrawal_amount_integer_of_1000)}};
        // All four tries reuse one screen; click waits a second before each tap, so the double-tap
        // guard lets every try through and each one leaves its own latest toast.
        for (String[] amount : refused) {
            type(withdraw.findViewById(R.id.cash_et), amount[0]);
            click(withdraw.findViewById(R.id.withdraw_btn));
            assertEquals(amount[1], ShadowToast.getTextOfLatestToast());
        }
        // 4000 breaks none of the four rules above, so the confirm dialog appears instead of a
        // toast.
        type(withdraw.findViewById(R.id.cash_et), "4000");
        click(withdraw.findViewById(R.id.withdraw_btn));
        // The confirm dialog comes before the result dialog; the screen finishes only after the
        // result's ok.
        click(dialog(withdraw, "withdraw_confirm_dialog", R.id.confirm_tv));
        click(dialog(withdraw, "withdraw_result_dialog", R.id.ok_tv));
        assertTrue(withdraw.isFinishing());
        assertEquals(balance - 4000, UserManager.getUserFormLocal().userBaseInfoVo.coins);

        // A fresh screen is built directly, not from a started intent; its account field must
        // already hold the address typed before.
        withdraw = build(WithdrawalActivity.class, new Intent(app(), WithdrawalActivity.class));
        assertEquals("ana@pay.example", text(withdraw.getWindow().getDecorView(), R.id.account_et));
        click(((TitlebarView) withdraw.findViewById(R.id.titlebar)).getRightTV());
        WithdrawListActivity history = open(WithdrawListActivity.class);
        Steps.idle(1000);
        View record = row(history.findViewById(R.id.recyclerView), 0);
        // The 4000 coins withdrawn show in the history as "$40.00", that is 4000 / 100.
        assertEquals("$40.00", text(record, R.id.amount_tv));
    }

    @Test
    public void mainTabsPopUpTheDailyGiftThenTheVpnWarningThenARewardNotice() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Gia"));
        ConnectivityManager network = main.getSystemService(ConnectivityManager.class);
        // The active network is marked as VPN before the wait, so the popup chain runs against it.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), vpn);
        Steps.idle(2500);
        View gift = dialog(main, "daily_gift_dialog", R.id.got_it_tv).getRootView();
        // The expected text is the prefix string followed by the free say-hi count stored by
        // DailyGiftManager.
        assertEquals(app().getString(R.string.daily_git_sayhi_prefix) + DailyGiftManager.getUserFormLocal().freeSayHiTimes,
                text(gift, R.id.daily_sayhi_tv));
        assertEquals(View.GONE, gift.findViewById(R.id.daily_coins_tv).getVisibility());
        click(gift.findViewById(R.id.got_it_tv));
        // The VPN dialog is looked up only after the gift is dismissed, so the test fixes their
        // order.
        View gotIt = dialog(main, "dialog_vpn_exception", R.id.got_it_tv);
        assertTrue(says(gotIt.getRootView(), "VPN"));
        tap(gotIt);

        // A custom IM message from "administrator" to the user's IM mark; the reward dialog must
        // show its data as "X 30" and its ext as the description.
        V2TIMService.sendCustom("administrator", UserManager.getUserFormLocal().userBaseInfoVo.imUserMark,
                "{\"version\":118,\"data\":30,\"ext\":\"Your profile is complete\"}");
        Steps.idle(1500);
        View reward = dialog(main, "daily_reward_dialog", R.id.coins_tv).getRootView();
        assertEquals("X 30", text(reward, R.id.coins_tv));
        assertEquals("Your profile is complete", text(reward, R.id.desc_tv));
    }

    @Test
    public void dailyCheckInTaskPaysOnceAndVipSwitchesItsLook() {
        build(MainActivity.class, signUp(newPhone(), "Tia"));
        int coins = UserManager.getUserFormLocal().userBaseInfoVo.coins;
        TaskListActivity tasks = build(TaskListActivity.class, new Intent(app(), TaskListActivity.class));
        Steps.idle(500);
        // The second row, position 1, is the check-in task this test pays out.
        View checkIn = row(tasks.findViewById(R.id.recyclerView), 1);
        tap(checkIn.findViewById(R.id.reawrd_tv));
        // Waits until the coins rise by exactly 5, for example 100 to 105; then the row must show
        // the done string.
        TestSupport.waitFor(() -> UserManager.getUserFormLocal().userBaseInfoVo.coins == coins + 5);
        assertEquals(app().getString(R.string.app_done), text(checkIn, R.id.to_finish_tv));

        VipActivity vip = build(VipActivity.class, new Intent(app(), VipActivity.class));
        // The join layout starts hidden, and each tap on the logo flips it.
        View join = vip.findViewById(R.id.join_vip_layout);
        assertFalse(join.isShown());
        tap(vip.findViewById(R.id.vip_logo_iv));
        assertTrue(join.isShown());
        tap(vip.findViewById(R.id.vip_logo_iv));
        assertFalse(join.isShown());
    }

    /** Whether a text that shows under this view holds the word. */
    private static boolean says(View view, String word) {
        // A text counts only while shown, so hidden text holding the word does not match.
        if (view instanceof TextView) {
            return view.isShown() && ((TextView) view).getText().toString().contains(word);
        }
        // The loop stops at once for a view that is neither text nor group, so such a view gives
        // false; otherwise children are searched depth first and the first match ends the search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (says(((ViewGroup) view).getChildAt(i), word)) {
                return true;
            }
        }
        return false;
    }
}
