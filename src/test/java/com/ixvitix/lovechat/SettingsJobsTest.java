/*
 * Drives the settings, about, upgrade and permission screens under Robolectric. Each test signs up
 * a fresh phone account, taps a view, and then picks up the activity that tap started with open,
 * so every step relies on the previous tap having launched something. The upgrade test changes the
 * server's build version and the static Constants.sNewVersionData, and its finally block restores
 * both for later tests. Assertions read switch states, the web view's last URL, dialog views and
 * started intents through Robolectric shadows.
 */
package com.ixvitix.lovechat;

import static com.ixvitix.lovechat.Screens.app;
import static com.ixvitix.lovechat.Screens.build;
import static com.ixvitix.lovechat.Screens.click;
import static com.ixvitix.lovechat.Screens.dialog;
import static com.ixvitix.lovechat.Screens.newPhone;
import static com.ixvitix.lovechat.Screens.open;
import static com.ixvitix.lovechat.Screens.signUp;
import static com.ixvitix.lovechat.Screens.tap;
import static com.ixvitix.lovechat.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.ixvitix.lovechat.app.TestApp;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.ui.activity.AboutActivity;
import com.ixvitix.lovechat.ui.activity.EasyWebViewActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.MatchingActivity;
import com.ixvitix.lovechat.ui.activity.NotificationSettingsActivity;
import com.ixvitix.lovechat.ui.activity.PrivacySettingsActivity;
import com.ixvitix.lovechat.ui.activity.SettingsActivity;
import com.ixvitix.lovechat.ui.activity.WelcomePageActivity;
import com.ixvitix.lovechat.ui.fragment.me.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Settings and misc jobs (the VPN warning is with the main popups in MoneyJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Test
    public void privacyAndNotificationSwitchesAreKept() {
        // The settings helper below reaches SettingsActivity through the Me tab's settings icon,
        // the way a user would.
        SettingsActivity settings = settings(build(MainActivity.class, signUp(newPhone(), "Sal")));
        tap(settings.findViewById(R.id.item_privacy_settings));
        // One tap flips the switch. The check below expects it to be checked once the screen is
        // built again from scratch.
        tap(open(PrivacySettingsActivity.class).findViewById(R.id.hide_short_video_cb));
        tap(settings.findViewById(R.id.item_notification));
        tap(open(NotificationSettingsActivity.class).findViewById(R.id.vibration_cb));

        // A new PrivacySettingsActivity built from a plain intent has to read the switch back from
        // wherever the screen stores it, so a true here shows the change outlived the first
        // screen.
        assertTrue(checked(build(PrivacySettingsActivity.class, new Intent(app(), PrivacySettingsActivity.class)), R.id.hide_short_video_cb));
        NotificationSettingsActivity notices = build(NotificationSettingsActivity.class, new Intent(app(), NotificationSettingsActivity.class));
        assertTrue(checked(notices, R.id.vibration_cb));
        // The push switch was never tapped and must still be off, so the saved state is kept per
        // switch.
        assertFalse(checked(notices, R.id.msg_push_cb));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheTerms() {
        SettingsActivity settings = settings(build(MainActivity.class, signUp(newPhone(), "Abe")));
        tap(settings.findViewById(R.id.item_about_app));
        AboutActivity about = open(AboutActivity.class);
        // The label must end with " V " followed by BuildConfig.VERSION_NAME. Any prefix is
        // allowed.
        assertTrue(text(about.getWindow().getDecorView(), R.id.version_tv).endsWith(" V " + BuildConfig.VERSION_NAME));
        tap(about.findViewById(R.id.terms_of_use_layout));
        EasyWebViewActivity terms = open(EasyWebViewActivity.class);
        // One second of main-looper time lets the web view activity issue its load before the
        // shadow's last loaded URL is read.
        Steps.idle(1000);
        WebView page = terms.findViewById(R.id.wv_webview);
        assertEquals("https://files.example/terms.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void newerReleaseAsksToUpgradeThroughThePlayStore() {
        signUp(newPhone(), "Uma");
        // A build version of "999" on the server reports a release newer than the app. The finally
        // block puts "0" back.
        TestApp.sServer.setAppBuildVersion("999");
        try {
            build(WelcomePageActivity.class, new Intent(app(), WelcomePageActivity.class));
            // Idles the looper in 100 ms steps until the welcome page starts its next screen.
            Steps.idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
            MainActivity main = open(MainActivity.class);
            String url = Constants.sNewVersionData.appUrl;
            // Robolectric's package manager resolves an intent only if something is registered for
            // it. The test registers an activity for exactly the view intent aimed at
            // com.android.vending, so the store link can be handled.
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.android.vending");
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.android.vending";
            info.activityInfo.name = "com.android.vending.AssetBrowserActivity";
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(store, info);
            // Waits for the dialog fragment tagged "upgrade_version_dialog_tag" and returns its
            // upgrade button.
            View upgrade = dialog(main, "upgrade_version_dialog_tag", R.id.upgrade_tv);
            assertEquals(Constants.sNewVersionData.appUpdateContent, text(upgrade.getRootView(), R.id.upgrade_desc_tv));
            tap(upgrade);
            // Waits until an ACTION_VIEW intent is started. Its package and data must match the
            // registered store intent.
            Intent opened = Steps.started(Intent.ACTION_VIEW);
            assertEquals("com.android.vending", opened.getPackage());
            assertEquals(url, opened.getDataString());
        } finally {
            TestApp.sServer.setAppBuildVersion("0");
            Constants.sNewVersionData = null;
        }
    }

    @Test
    public void deniedPermissionsAreListedWithAWayToTheSettings() {
        signUp(newPhone(), "Pat");
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MatchingActivity matching = build(MatchingActivity.class, new Intent(app(), MatchingActivity.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(matching).getLastRequestedPermission();
        // Builds the grant results from the app's real permission state, so they mirror the denial
        // above. Camera and microphone come back denied, and any other requested permission gets
        // whatever the shadow reports.
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = app().checkSelfPermission(asked.requestedPermissions[i]);
        }
        // Robolectric records permission requests but does not answer them, so the result is
        // delivered to the activity by hand.
        matching.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        View camera = dialog(matching, "permission_dialog", R.id.camera_layout);
        View rows = camera.getRootView();
        // The denied camera and microphone rows show at full alpha. The album row, which was not
        // denied, must be dimmer.
        assertEquals(1f, camera.getAlpha(), 0f);
        assertEquals(1f, rows.findViewById(R.id.mic_layout).getAlpha(), 0f);
        assertTrue(rows.findViewById(R.id.album_layout).getAlpha() < camera.getAlpha());
        // The permission button must start the app-details system settings screen, or
        // Steps.started fails after its wait.
        tap(rows.findViewById(R.id.permission_tv));
        Steps.started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    }

    private static SettingsActivity settings(MainActivity main) {
        tap(Steps.tab(main, R.id.tab_me_layout, MeFragment.class).requireView().findViewById(R.id.settings_iv));
        return open(SettingsActivity.class);
    }

    /**
     * Throws ClassCastException if the view with this id is not a CompoundButton.
     */
    private static boolean checked(android.app.Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }
}
