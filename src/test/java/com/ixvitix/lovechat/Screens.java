package com.ixvitix.lovechat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.app.TestApp;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.ui.activity.FirstPageActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.SignUpActivity;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpGenderFragment;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpVerificationCodeFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yeahlead.lib_network.exception.HttpManagerException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Drives the app as its user and its host do: builds each Activity the app starts, clicks its
 * views, and signs a user up by phone through the app's own screens.
 */
public class Screens {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user allows what the app asks for. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    public static <A extends Activity> A build(Class<A> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Waits until the app starts an Activity of this class and returns the intent it used. */
    public static Intent started(Class<? extends Activity> activity) {
        return started(i -> i.getComponent() != null && activity.getName().equals(i.getComponent().getClassName()));
    }

    /** Waits until the app starts an intent that matches, skipping the others it started before. */
    public static Intent started(Predicate<Intent> match) {
        Intent[] hit = {null};
        TestSupport.waitFor(() -> {
            for (Intent i; hit[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                hit[0] = match.test(i) ? i : null;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** Builds the Activity the app has started, as the host would. */
    public static <A extends Activity> A open(Class<A> activity) {
        return build(activity, started(activity));
    }

    /** Taps a view a second after the last tap, so the app's double-tap guard lets it through. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view as a finger does, a second after the last tap: a touch down and up at the middle of
     * the view where its window shows it, sent from the window's root. It reaches the view, or the
     * group around it that listens, only when the view shows and nothing covers it. The window lays
     * the view out again first, as row() lays a list out at a size of its own.
     */
    public static void tap(View view) {
        view.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("not shown: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        TestSupport.waitFor(() -> !settling(view));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A list that shows its refresh header or load footer moves its rows, and drops a touch while it
     * closes them, as on a device: a user waits till it rests.
     */
    static boolean settling(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof RefreshLayout && ((RefreshLayout) p).getState() != RefreshState.None) {
                return true;
            }
        }
        return false;
    }

    /** A view of the activity, once the app has shown it. */
    public static <V extends View> V view(Activity activity, int id) {
        TestSupport.waitFor(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        return activity.findViewById(id);
    }

    public static void type(View view, String text) {
        ((TextView) view).setText(text);
    }

    /** A view of the fragment shown in the activity's container (sign-up steps, tabs). */
    public static <V extends View> V step(FragmentActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(id);
    }

    /** A view of the dialog shown under this tag, once it shows and has set itself up. */
    public static <V extends View> V dialog(FragmentActivity activity, String tag, int id) {
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(id);
    }

    /** The row at this position of a list, once the list has it. */
    public static View row(RecyclerView list, int position) {
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * From the first page: Phone, the number, the code the backend sent, and, for a new account,
     * the wizard (female, the default birthday, the nickname, the first preset avatar). Returns the
     * intent of the MainActivity the app opens at the end.
     */
    public static Intent signUp(String phone, String nickname) {
        return signUp(phoneSignUp(), phone, nickname);
    }

    /** The first page's Phone button, as a user taps it on a fresh start. */
    public static SignUpActivity phoneSignUp() {
        grantPermissions();
        FirstPageActivity first = build(FirstPageActivity.class, new Intent(app(), FirstPageActivity.class));
        tap(first.findViewById(R.id.login_phone_iv));
        return open(SignUpActivity.class);
    }

    public static Intent signUp(SignUpActivity signUp, String phone, String nickname) {
        enterPhoneAndCode(signUp, phone);
        TestSupport.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null
                || signUp.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SignUpGenderFragment);
        return shadowOf(app()).peekNextStartedActivity() == null ? wizard(signUp, nickname) : started(MainActivity.class);
    }

    /** The sign-up steps of a new account, to the MainActivity the app opens at the end. */
    public static Intent wizard(SignUpActivity signUp, String nickname) {
        return wizard(signUp, nickname, R.id.female_iv);
    }

    /** The sign-up steps of a new account of the gender tapped first (R.id.female_iv or R.id.male_iv). */
    public static Intent wizard(SignUpActivity signUp, String nickname, int gender) {
        click(step(signUp, gender));
        click(dialog(signUp, "gender_confirm_dialog", R.id.continue_tv));
        click(step(signUp, R.id.next_tv));
        type(step(signUp, R.id.nickname_et), nickname);
        click(step(signUp, R.id.next_tv));
        row(step(signUp, R.id.recycler_view), 0);
        click(step(signUp, R.id.next_tv));
        return started(MainActivity.class);
    }

    /** What the backend answers to a RequestManager call, read as the app reads it. */
    @SuppressWarnings("unchecked")
    public static <T> T fetch(Consumer<RequestManager.RequestManagerCallback<T>> call) {
        Object[] out = {null, null};
        call.accept(new RequestManager.RequestManagerCallback<T>() {
            @Override
            public void onSuccess(T data) {
                out[0] = data;
                out[1] = true;
            }

            @Override
            public void onFailure(HttpManagerException e) {
                out[0] = e.getMessage();
                out[1] = false;
            }
        });
        TestSupport.waitFor(() -> out[1] != null);
        assertTrue(String.valueOf(out[0]), (Boolean) out[1]);
        return (T) out[0];
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        return "555" + (System.nanoTime() % 10000000);
    }

    /**
     * On the phone step: the number, Request OTP, then the code the backend made for it, Submit.
     * Returns the phone as the app sends it, country code first.
     */
    public static String enterPhoneAndCode(SignUpActivity signUp, String number) {
        String phone = requestCode(signUp, number);
        submitCode(signUp, TestApp.sServer.phoneCode(phone));
        return phone;
    }

    /** On the phone step: the number, then Request OTP, to the code step. Returns the phone as the app sends it. */
    public static String requestCode(SignUpActivity signUp, String number) {
        String phone = ((TextView) step(signUp, R.id.country_code_tv)).getText().toString().replace("+", "") + number;
        type(step(signUp, R.id.phone_nunber_et), number);
        click(step(signUp, R.id.request_otp_tv));
        TestSupport.waitFor(() -> signUp.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof SignUpVerificationCodeFragment);
        return phone;
    }

    /** On the code step: the code, then Submit. */
    public static void submitCode(SignUpActivity signUp, String code) {
        type(step(signUp, R.id.verify_code_et), code);
        click(step(signUp, R.id.submit_tv));
    }
}
