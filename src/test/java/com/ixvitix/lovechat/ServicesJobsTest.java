/*
 * Robolectric tests of the flows that cross to outside services, driven through the Screens
 * helpers: Google and Facebook sign-in, store and PayerMax recharges, location, the push id and
 * uploads. System properties name the account each provider returns, and PaidSwitch decides
 * whether a store purchase pays; the @After method clears both, so every test starts signed out
 * and unpaid. fetch calls the backend directly, so a test can check what the server holds rather
 * than only what a screen shows; self uses it for the signed-in user's details. Uploads are
 * checked by downloading the stored file and comparing its bytes with the local file.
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
import static com.ixvitix.lovechat.Screens.signUp;
import static com.ixvitix.lovechat.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PaidSwitch;
import com.ixvitix.lovechat.bean.MomentInfoBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.ui.activity.EditProfileActivity;
import com.ixvitix.lovechat.ui.activity.FirstPageActivity;
import com.ixvitix.lovechat.ui.activity.MainActivity;
import com.ixvitix.lovechat.ui.activity.MyAlbumActivity;
import com.ixvitix.lovechat.ui.activity.NewUserPurchaseDialogActivity;
import com.ixvitix.lovechat.ui.activity.PostMomentActivity;
import com.ixvitix.lovechat.ui.activity.SettingsActivity;
import com.ixvitix.lovechat.ui.activity.SignUpActivity;
import com.ixvitix.lovechat.ui.activity.UserProfileActivity;
import com.ixvitix.lovechat.ui.activity.WalletActivity;
import com.ixvitix.lovechat.ui.activity.WebPayerMaxActivity;
import com.ixvitix.lovechat.ui.fragment.signup.SignUpGenderFragment;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Jobs on outside services: Google and Facebook sign-in, billing, PayerMax, location, the push id, uploads. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    /**
     * System property keys for each provider's account; a test sets one to "account" plus the nano
     * time, so its first sign-in is an account the backend has not seen.
     */
    private static final String GOOGLE = "lovechat.google.account", FACEBOOK = "lovechat.facebook.account";

    @After
    public void signedOutAndUnpaid() {
        // System properties outlive a test in the same JVM, so leaving one set would make the next
        // test's sign-in a known account.
        System.clearProperty(GOOGLE);
        System.clearProperty(FACEBOOK);
        PaidSwitch.set(false);
    }

    @Test
    public void googleSignInTakesANewAccountThroughTheWizardAndAKnownOneToTheTabs() {
        newAccountToTheWizardKnownOneToTheTabs(GOOGLE, R.id.login_google_layout, SignUpActivity.SIGNUP_TYPE_GOOGLE);
    }

    @Test
    public void facebookSignInTakesANewAccountThroughTheWizardAndAKnownOneToTheTabs() {
        newAccountToTheWizardKnownOneToTheTabs(FACEBOOK, R.id.login_facebook_iv, SignUpActivity.SIGNUP_TYPE_FACEBOOK);
    }

    /**
     * The first sign-in with the fresh account must open SignUpActivity on the gender step, with
     * the provider's sign-up type. After the wizard, a second sign-in with the same property must
     * go straight to MainActivity and hold the nickname given in the wizard.
     */
    private static void newAccountToTheWizardKnownOneToTheTabs(String account, int button, int signUpType) {
        System.setProperty(account, "account" + System.nanoTime());
        signIn(button, Activity.RESULT_OK);
        SignUpActivity wizard = open(SignUpActivity.class);
        // A missing extra reads as 0, so this fails as well when the extra is absent.
        assertEquals(signUpType, wizard.getIntent().getIntExtra("param_signup_type", 0));
        assertTrue(wizard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SignUpGenderFragment);
        Screens.wizard(wizard, "Gil");

        signIn(button, Activity.RESULT_OK);
        Screens.started(MainActivity.class);
        assertEquals("Gil", UserManager.getUserFormLocal().userBaseInfoVo.name);
    }

    @Test
    public void cancelledSignInStaysOnTheFirstPage() {
        // Only the Facebook account is set. A cancelled Facebook sign-in must raise no toast,
        // while a cancelled Google one must show the failure string.
        System.setProperty(FACEBOOK, "account" + System.nanoTime());
        signIn(R.id.login_facebook_iv, Activity.RESULT_CANCELED);
        assertNull(ShadowToast.getLatestToast());
        signIn(R.id.login_google_layout, Activity.RESULT_CANCELED);
        assertEquals(app().getString(R.string.google_sign_in_failed), ShadowToast.getTextOfLatestToast());
        // Drains every started intent; each must lack a component, so no screen of the app was
        // started by class.
        for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertNull("only the account screens open", started.getComponent());
        }
    }

    /** Taps a sign-in button of a fresh first page and closes the account screen it opens with this result. */
    private static void signIn(int button, int result) {
        Screens.grantPermissions();
        FirstPageActivity first = build(FirstPageActivity.class, new Intent(app(), FirstPageActivity.class));
        Screens.tap(first.findViewById(button));
        // The account screen is the next activity started for a result; receiveResult hands it
        // back as if it closed. An OK result carries an empty Intent, and a cancelled one carries
        // null data.
        Intent account = shadowOf(first).getNextStartedActivityForResult().intent;
        shadowOf(first).receiveResult(account, result, result == Activity.RESULT_OK ? new Intent() : null);
    }

    @Test
    public void googlePlayRechargeUnpaidFailsAndPaidCreditsTheCoins() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Rex"));
        int coins = UserManager.getUserCoins();
        click(main.findViewById(R.id.tab_me_layout));
        // The unpaid pass comes first and must leave the coins as they were; the paid pass must
        // add 60, for example from 100 to 160, with the matching toast. Each pass opens a new
        // wallet from the Me tab.
        for (boolean paid : new boolean[]{false, true}) {
            WalletActivity wallet = buyFirstOffer(main, paid);
            TestSupport.waitFor(wallet::isFinishing);
            assertEquals(paid ? "60 " + app().getString(R.string.coins_received_tip) : "The purchase was not paid",
                    ShadowToast.getTextOfLatestToast());
            assertEquals(paid ? coins + 60 : coins, UserManager.getUserCoins());
        }
    }

    /** With the store paid or not: Me's wallet, and a tap on its first offer. */
    private static WalletActivity buyFirstOffer(MainActivity main, boolean paid) {
        // Set before the wallet opens, so the tap on the offer buys under this setting.
        PaidSwitch.set(paid);
        tap(main.findViewById(R.id.wallet_label_tv));
        WalletActivity wallet = open(WalletActivity.class);
        // Laying out the list first makes its rows exist, so the lookup below finds the first buy
        // button in the window.
        row(wallet.findViewById(R.id.recycler_view), 0);
        tap(wallet.findViewById(R.id.buy_it_tv));
        return wallet;
    }

    @Test
    public void newcomerBuysTheFirstPurchaseOfferOpenedByACallButton() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Nia"));
        int coins = UserManager.getUserCoins();
        // Loads a fixed user from the backend and opens that profile; its video call button,
        // pressed by a new account, must open the first-purchase offer.
        UserProfileActivity.startUserProfileActivity(main, fetch(cb -> RequestManager.getUserInfo("", "104540", 1, new ArrayList<>(), cb)), "Home");
        click(open(UserProfileActivity.class).findViewById(R.id.video_call_btn));
        NewUserPurchaseDialogActivity offer = open(NewUserPurchaseDialogActivity.class);
        TextView price = offer.findViewById(R.id.price_tv);
        // The price loads asynchronously; contentEquals compares the view's CharSequence with the
        // string without converting it first.
        TestSupport.waitFor(() -> "$0.99".contentEquals(price.getText()));

        PaidSwitch.set(true);
        tap(offer.findViewById(R.id.buy_btn));
        TestSupport.waitFor(offer::isFinishing);
        // The purchase must add 500 coins and clear the newcomer flag to 0.
        assertEquals(coins + 500, UserManager.getUserCoins());
        assertEquals(0, UserManager.getUserFormLocal().userExtraInfo.isNewOne);
    }

    @Test
    @Config(qualifiers = "en-rSA")
    public void payerMaxRechargeOnItsWebPageFailsUnpaidAndCreditsPaid() throws Exception {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Sam"));
        int coins = UserManager.getUserCoins();
        click(main.findViewById(R.id.tab_me_layout));
        for (boolean paid : new boolean[]{false, true}) {
            WalletActivity wallet = buyFirstOffer(main, paid);
            click(row(dialog(wallet, "pay_type_dialog", R.id.recyclerView), 1).findViewById(R.id.content_tv));
            payOnTheWebPage(wallet);
            // An unpaid pass must end with the PayerMax failure tip rather than the store's
            // message.
            String told = paid ? "60 " + app().getString(R.string.coins_received_tip) : app().getString(R.string.payer_max_failed_tip);
            // The result arrives asynchronously, so the test waits for the toast instead of
            // asserting it at once.
            TestSupport.waitFor(() -> told.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(paid ? coins + 60 : coins, UserManager.getUserCoins());
        }
    }

    /** The web view follows the checkout page the app opens to the app:// address it ends on. */
    private static void payOnTheWebPage(Activity screen) throws Exception {
        // An array holds the intent so the lambda can set it. Each poll takes the next intent
        // started for a result and discards it unless it names WebPayerMaxActivity.
        ShadowActivity.IntentForResult[] pay = {null};
        TestSupport.waitFor(() -> (pay[0] = shadowOf(screen).getNextStartedActivityForResult()) != null
                && new ComponentName(app(), WebPayerMaxActivity.class).equals(pay[0].intent.getComponent()));
        WebPayerMaxActivity web = build(WebPayerMaxActivity.class, pay[0].intent);
        WebView page = web.findViewById(R.id.webview);
        // Opens the page's last URL over real HTTP with redirects turned off, so the Location
        // header holds the address the checkout sends the browser to. The page's client must claim
        // that address. The result it sets on the web screen is then handed back to the wallet.
        HttpURLConnection checkout = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        checkout.setInstanceFollowRedirects(false);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, checkout.getHeaderField("Location")));
        shadowOf(screen).receiveResult(pay[0].intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    @Test
    public void mainScreenSendsTheDevicesLocation() {
        // The fix is simulated before the main screen starts; the test then waits until the
        // backend's copy of the user has exactly these coordinates. Longitude is compared with a
        // delta of 0.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.7136);
        here.setLongitude(46.6753);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        build(MainActivity.class, signUp(newPhone(), "Lou"));
        TestSupport.waitFor(() -> self().userBaseInfoVo.latitude == 24.7136);
        assertEquals(46.6753, self().userBaseInfoVo.longitude, 0);
    }

    @Test
    public void pushIdIsTheUsersAfterLoginAndGoneAfterLogout() {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Pat"));
        // Right after sign-up, the push id must equal the user's id as a string; after logout and
        // the return to the first page, it must be gone.
        assertEquals("" + UserManager.getUserFormLocal().userBaseInfoVo.id, pushId());
        click(main.findViewById(R.id.tab_me_layout));
        tap(main.findViewById(R.id.settings_iv));
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings.findViewById(R.id.logout_tv));
        click(dialog(settings, "logout_dialog", R.id.yes_tv));
        open(FirstPageActivity.class);
        assertNull(pushId());
    }

    private static String pushId() {
        // Read from the "OneSignal" preferences file; null means the key is absent.
        return app().getSharedPreferences("OneSignal", Context.MODE_PRIVATE).getString("external_user_id", null);
    }

    @Test
    public void photosAndVoiceGoIntoStorageUnderTheUrlsTheScreensSave() throws Exception {
        MainActivity main = build(MainActivity.class, signUp(newPhone(), "Uma"));
        // One local photo is used for the album, the moment and every byte comparison.
        String photo = Steps.photo("upload");
        MyAlbumActivity.startMyAlbumActivity(main, UserManager.getUserFormLocal());
        MyAlbumActivity album = open(MyAlbumActivity.class);
        // The album upload is checked on the backend's profile: it must hold exactly one photo,
        // with this file's bytes.
        pickPhoto(album, album.findViewById(R.id.recyclerView), photo);
        TestSupport.waitFor(() -> self().meProfile.photos.size() == 1);
        assertStored(photo, self().meProfile.photos.get(0));

        EditProfileActivity edit = build(EditProfileActivity.class, new Intent(app(), EditProfileActivity.class));
        Steps.say(edit.findViewById(R.id.upload_voice_layout));
        TestSupport.waitFor(() -> self().userBaseInfoVo.audioIntro != null);
        // The recorded voice is AudioPlayer's current file; the intro saved on the backend must
        // hold the same bytes.
        assertStored(AudioPlayer.getInstance().getPath(), self().userBaseInfoVo.audioIntro);

        PostMomentActivity post = build(PostMomentActivity.class, new Intent(app(), PostMomentActivity.class));
        pickPhoto(post, post.findViewById(R.id.photos_recycler_view), photo);
        Steps.say(post.findViewById(R.id.record_btn));
        ViewGroup titlebar = post.findViewById(R.id.titlebar);
        // The post button is taken as the title bar's last child.
        click(titlebar.getChildAt(titlebar.getChildCount() - 1));
        // A one-slot generic array lets the lambda keep the last fetched list; the fetch repeats
        // until the new moment is listed, and its first image and audio are then compared.
        List<MomentInfoBean>[] mine = new List[1];
        TestSupport.waitFor(() -> !(mine[0] = fetch(cb -> RequestManager.getMomentList(null, null, "", 2, 1, 20, cb))).isEmpty());
        assertStored(photo, mine[0].get(0).momentInfoVos.imageArr.get(0));
        assertStored(AudioPlayer.getInstance().getPath(), mine[0].get(0).momentInfoVos.audio);
    }

    /** The add tile, Album in the photo sheet, then the photo in the gallery. */
    private static void pickPhoto(FragmentActivity screen, RecyclerView photos, String photo) throws InterruptedException {
        Steps.idle(1000); // past the app's double-tap guard
        Thread.sleep(900); // and PictureSelector's own, which reads the real clock
        click(row(photos, 0));
        click(row(dialog(screen, "photo_select_dialog", R.id.recyclerView), 0).findViewById(R.id.content_tv));
        Steps.pick(photo);
    }

    /** The backend's storage serves the file's bytes under the URL the app saved. */
    private static void assertStored(String file, String url) throws Exception {
        // The saved value goes through Constants.serverUrl before it is opened; try-with-resources
        // closes the stream even when the comparison fails.
        try (InputStream in = new URL(Constants.serverUrl(url)).openStream()) {
            // The whole download must match the local file byte for byte, so any change to the
            // stored file fails the test.
            assertArrayEquals(Files.readAllBytes(Paths.get(file)), in.readAllBytes());
        }
    }

    private static UserDetailsBean self() {
        // Asks the backend with an empty user id; the tests read the answer as the signed-in
        // user's own details.
        return fetch(cb -> RequestManager.getUserInfo("", "", 0, new ArrayList<>(), cb));
    }
}
