/*
 * Launches the app the way the launcher does and records every screen it reaches. Each screen is
 * saved as a PNG and its visible text is printed. Before each test the choreographer is paused, so
 * frames advance only as the main looper's clock is moved forward, and show lets about two seconds
 * pass before drawing. Shot names carry a step number: "-1" is the welcome page, and later numbers
 * follow the start sequence or the tabs.
 */
package com.ixvitix.lovechat;

import static com.ixvitix.lovechat.Screens.app;
import static com.ixvitix.lovechat.Screens.click;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvitix.lovechat.ui.activity.FirstPageActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.WelcomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start, run by the README: the launcher's WelcomePageActivity with the backend stand-in
 * running, then the screen the start sequence reaches. Each screen's class and visible text are
 * printed and it is drawn to target/shots (or -Dshots.dir).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /** Frames wait for the clock, as on a device, so the Match tab's endless avatar strips can run. */
    @Before
    public void frameByFrame() {
        // While paused, frame callbacks run only when the looper clock is advanced, which
        // TestSupport.waitFor does in 10 ms steps.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void freshInstallReachesTheFirstPage() throws Exception {
        // A fresh install has no account, so permissions are granted up front before the launch.
        Screens.grantPermissions();
        launch("fresh");
        show(Screens.open(FirstPageActivity.class), "fresh-2");
    }

    @Test
    public void signedInUserReachesTheMainTabsWithAutoLogin() throws Exception {
        Screens.signUp(Screens.newPhone(), "Tour");
        launch("signed-in");
        MainActivity main = Screens.open(MainActivity.class);
        // Tabs are clicked in this order. Shots are numbered from 2 because 1 is the welcome page,
        // so the home tab gives signed-in-2 and the me tab gives signed-in-6.
        int[] tabs = {R.id.tab_home_layout, R.id.tab_moment_layout, R.id.tab_match_layout, R.id.tab_msg_layout, R.id.tab_me_layout};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            show(main, "signed-in-" + (i + 2));
        }
    }

    /** Starts what the launcher starts, as the host does. */
    private static void launch(String name) throws Exception {
        // Takes the launch intent the package manager reports for the app's own package. The
        // assertion fails the test if the launcher activity is anything but WelcomePageActivity.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(WelcomePageActivity.class.getName(), launcher.getComponent().getClassName());
        show(Screens.build(WelcomePageActivity.class, launcher), name + "-1");
    }

    private static void show(Activity activity, String name) throws Exception {
        // Waits about two seconds of wall time. Each round of waitFor idles the looper 10 ms and
        // sleeps 10 ms, so the app's clock moves somewhat less than two seconds.
        long settled = System.currentTimeMillis() + 2000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, about 720 by 1280 pixels for
        // w360dp-h640dp at xhdpi. A zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("shots.dir", "target/shots"));
        // The result of mkdirs is ignored. If the folder cannot be made, FileOutputStream throws
        // instead.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + activity.getClass().getSimpleName() + "] -> " + file);
        print(root);
    }

    private static void print(View view) {
        // Returning early at a hidden view also skips all of its children, even ones that are
        // themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with non-empty text are printed, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
