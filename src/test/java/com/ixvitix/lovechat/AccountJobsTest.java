/*
 * Robolectric tests that drive the account screens end to end with the Screens, Steps and
 * TestSupport helpers against the test app's backend, TestApp.sServer. Several tests sign up a new
 * user with a new phone number first. The results are then checked in three places: toasts and the
 * activities opened, the locally stored profile and token, and profile data fetched back through
 * RequestManager.
 */
package com.ixvitix.lovechat;

import static com.ixvitix.lovechat.Screens.app;
import static com.ixvitix.lovechat.Screens.build;
import static com.ixvitix.lovechat.Screens.click;
import static com.ixvitix.lovechat.Screens.dialog;
import static com.ixvitix.lovechat.Screens.fetch;
import static com.ixvitix.lovechat.Screens.newPhone;
import static com.ixvitix.lovechat.Screens.open;
import static com.ixvitix.lovechat.Screens.signUp;
import static com.ixvitix.lovechat.Screens.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.adapter.FirstRecommendAdapter;
import com.ixvitix.lovechat.app.TestApp;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.net.RequestManager.RequestManagerCallback;
import com.ixvitix.lovechat.ui.activity.AuthSuccessActivity;
import com.ixvitix.lovechat.ui.activity.FirstPageActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.MyFollowActivity;
import com.ixvitix.lovechat.ui.activity.SettingsActivity;
import com.ixvitix.lovechat.ui.activity.SignUpActivity;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpVerificationCodeFragment;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Account jobs: sign-up by phone, the greeting after it, re-login, logout, phone check. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void phoneSignUpNeedsANumberThenSavesTheWizardProfile() {
        SignUpActivity signUp = Screens.phoneSignUp();
        // Asking for a code before any number is entered must only raise the phone-number toast.
        click(step(signUp, R.id.request_otp_tv));
        assertEquals(app().getString(R.string.sign_up_phone_number_tip), ShadowToast.getTextOfLatestToast());

        // signUp returns the intent that launched the main screen, which must ask for the
        // recommendation dialog.
        Intent main = signUp(signUp, newPhone(), "Ann");
        assertTrue(main.getBooleanExtra("param_show_recommend", false));
        // Checks the profile saved locally: the name typed, plus the gender, age and avatar the
        // wizard's steps set.
        UserDetailsBean me = UserManager.getUserFormLocal();
        assertEquals("Ann", me.userBaseInfoVo.name);
        assertEquals(1, me.userBaseInfoVo.gender);
        assertEquals(18, me.userBaseInfoVo.age);
        assertFalse(me.userBaseInfoVo.avatar.isEmpty());
    }

    @Test
    public void newUserGreetsTheRecommendedAnchorsInOneTap() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Bea"));
        RecyclerView anchors = dialog(main, "first_recommend_dialog", R.id.recycler_view);
        int count = Screens.rows(anchors);
        assertTrue(count > 0);
        // Every anchor shown starts checked, so the list of checked ids is as long as the list of
        // rows.
        List<String> ids = ((FirstRecommendAdapter) anchors.getAdapter()).getCheckedAnchorIds();
        assertEquals(count, ids.size());
        Screens.tap(dialog(main, "first_recommend_dialog", R.id.sayhi_tv));
        for (String id : ids) {
            // For each greeted anchor, waitFor polls the backend profile until sayHi reads 1,
            // because the greeting requests finish asynchronously.
            TestSupport.waitFor(() -> fetch((RequestManagerCallback<UserDetailsBean> cb)
                    -> RequestManager.getUserInfo("", id, 1, new ArrayList<>(), cb)).userBaseInfoVo.sayHi == 1);
        }
    }

    @Test
    public void expiredSessionSignsInAgainByPhoneAndGoesBack() {
        String phone = newPhone();
        signUp(phone, "Cat");
        // The server no longer knows the session the app holds.
        MMKVManager.getInstance().putString("user_token", "Bearer expired");
        // Opening a screen that makes a request with the rejected token is what leads the app to
        // FirstPageActivity with the expired flag.
        build(MyFollowActivity.class, new Intent(app(), MyFollowActivity.class));

        FirstPageActivity first = open(FirstPageActivity.class);
        assertTrue(first.getIntent().getBooleanExtra("intent_login_expired", false));
        Screens.tap(first.findViewById(R.id.login_phone_iv));
        SignUpActivity signUp = open(SignUpActivity.class);
        Screens.enterPhoneAndCode(signUp, phone);
        TestSupport.waitFor(() -> signUp.isFinishing() && first.isFinishing());
        // After the phone login, both sign-in screens close and nothing new is started, so the
        // user lands back on the screens that were already open. The profile fetched next still
        // belongs to the same account.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("Cat", fetch((RequestManagerCallback<UserDetailsBean> cb)
                -> RequestManager.getUserInfo("", "", 0, new ArrayList<>(), cb)).userBaseInfoVo.name);
    }

    @Test
    public void logoutFromSettingsGoesOfflineAndBackToTheFirstPage() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Dan"));
        click(main.findViewById(R.id.tab_me_layout));
        click(Screens.view(main, R.id.settings_iv));
        SettingsActivity settings = open(SettingsActivity.class);
        click(settings.findViewById(R.id.logout_tv));
        // Confirms in the logout dialog. Afterwards the stored token is the empty string and no
        // local user is left.
        click(dialog(settings, "logout_dialog", R.id.yes_tv));

        open(FirstPageActivity.class);
        assertEquals("", MMKVManager.getInstance().getString("user_token"));
        assertNull(UserManager.getUserFormLocal());
    }

    @Test
    public void phoneVerificationStartedByIntentStaysOnAWrongCodeAndBindsTheNumberOnTheRightOne() {
        signUp(newPhone(), "Eve");
        SignUpActivity verify = build(SignUpActivity.class,
                new Intent(app(), SignUpActivity.class).putExtra("param_signup_type", SignUpActivity.SIGNUP_TYPE_AUTH_PHONE));
        assertFalse(step(verify, R.id.login_google_iv).isShown());
        String phone = Screens.requestCode(verify, newPhone());
        // A wrong code must leave the flow on the verification fragment with no dialog left open,
        // so the right code can still be submitted.
        Screens.submitCode(verify, "0000");
        TestSupport.waitFor(() -> "The verification code is wrong or has expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(verify.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SignUpVerificationCodeFragment);
        // The right code comes from the test backend for that number. It opens the success screen
        // with the phone title and binds the number to the backend profile.
        Screens.submitCode(verify, TestApp.sServer.phoneCode(phone));
        AuthSuccessActivity done = open(AuthSuccessActivity.class);
        assertEquals(app().getString(R.string.auth_phone_title), ((TextView) done.findViewById(R.id.auth_success_tv)).getText().toString());
        assertEquals(phone, fetch((RequestManagerCallback<UserDetailsBean> cb)
                -> RequestManager.getUserInfo("", "", 0, new ArrayList<>(), cb)).userBaseInfoVo.phone);
    }
}
