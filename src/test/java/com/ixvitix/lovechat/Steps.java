package com.ixvitix.lovechat;

import static com.ixvitix.lovechat.Screens.app;
import static com.ixvitix.lovechat.Screens.click;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bumptech.glide.request.Request;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.SignUpActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Steps the moments, money, Me and settings tests share: seeded accounts, the tabs, dialogs shown by
 * fragments, the images shown, and what the user picks in the gallery or says into the microphone.
 */
public class Steps {
    /** Seeded accounts of seed.json: Ana, a host; Sofia, a host with a moment (id 1); Arjun, a man. */
    public static final String HOST = "10000000006", POSTER = "10000000001", MAN = "10000000008";

    /** Signs a seeded account in by phone, with the country code +1 chosen on the wheel. */
    public static MainActivity signIn(String phone) {
        SignUpActivity signUp = Screens.phoneSignUp();
        click(Screens.step(signUp, R.id.country_code_tv));
        View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
        WheelPicker wheel = picker.findViewById(R.id.age_wheel_picker);
        wheel.setSelectedItemPosition(Arrays.asList(wheel.getDisplayedValues()).indexOf("+1"));
        click(picker.findViewById(R.id.done_tv));
        Screens.enterPhoneAndCode(signUp, phone.substring(1));
        return Screens.build(MainActivity.class, Screens.started(MainActivity.class));
    }

    /** Taps a tab of the main screen and returns its fragment. */
    public static <F extends Fragment> F tab(MainActivity main, int tab, Class<F> fragment) {
        click(main.findViewById(tab));
        return fragment.cast(main.getSupportFragmentManager().findFragmentByTag(fragment.getName()));
    }

    /** A view of the dialog shown under this tag in a fragment's manager, once it shows. */
    public static View dialog(FragmentManager manager, String tag, int id) {
        TestSupport.waitFor(() -> manager.findFragmentByTag(tag) != null);
        return ((DialogFragment) manager.findFragmentByTag(tag)).requireView().findViewById(id);
    }

    /** Waits until the app starts an intent with this action (a system screen) and returns it. */
    public static Intent started(String action) {
        return Screens.started(i -> action.equals(i.getAction()));
    }

    /** Lets time pass on the main thread until the condition holds (timers, splash screens). */
    public static void idleUntil(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            idle(100);
            return condition.getAsBoolean();
        });
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The user picks these files in the gallery the app opened. */
    public static void pick(String... paths) {
        TestSupport.waitFor(() -> PictureSelectionConfig.listener != null);
        List<LocalMedia> picked = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setCompressPath(path);
            picked.add(media);
        }
        PictureSelectionConfig.listener.onResult(picked);
        PictureSelectionConfig.listener = null;
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the image that Glide loads into this view has come, not its placeholder or error. */
    public static void loaded(View view) {
        TestSupport.waitFor(() -> view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request
                && ((Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
    }

    /** A small photo on the device. */
    public static String photo(String name) throws IOException {
        File file = new File(app().getCacheDir(), name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getPath();
    }

    /** Holds a record button for two seconds while the microphone hears something. */
    public static void say(View recordButton) throws IOException {
        touch(recordButton, MotionEvent.ACTION_DOWN);
        try (OutputStream out = new FileOutputStream(AudioPlayer.getInstance().getPath())) {
            out.write(new byte[2048]);
        }
        idle(2000);
        touch(recordButton, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }
}
