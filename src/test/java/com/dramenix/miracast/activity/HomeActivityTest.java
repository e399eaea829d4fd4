/*
 * Drives HomeActivity under Robolectric and checks what the user sees and starts: device details,
 * the cards' intents and toasts, the help and quit dialogs, ads held back until consent, and the
 * rate prompt. Results are read from Robolectric's shadows. Started intents come from the
 * application's queue, dialogs and toasts from ShadowDialog and ShadowToast, and interstitial
 * showings from log lines tagged Ads. Several steps idle the main looper so that posted work, such
 * as the consent answer or the menu refresh, has run before asserting.
 */
package com.dramenix.miracast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dramenix.miracast.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Market link the rate card and the rate prompt are expected to start; its id must match the
     * app's package.
     */
    private static final String STORE_PAGE = "market://details?id=com.dramenix.miracast";

    private Application app;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so preferences such as the start count
        // begin empty in every test.
        app = RuntimeEnvironment.getApplication();
    }

    // Home screen

    @Test
    public void launchShowsToolbarCardsAndDeviceDetails() {
        // setupActivity takes the activity through create, start, resume and visible before
        // anything is checked.
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        assertEquals("Miracast", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // The padding spaces inside each label are part of the expected text, so changing the
        // label strings breaks these checks.
        assertEquals("Brand     : " + Build.BRAND, text(activity, R.id.brandText));
        assertEquals("Model    : " + Build.MODEL, text(activity, R.id.modelText));
        assertEquals("Product  : " + Build.PRODUCT, text(activity, R.id.productText));
        assertEquals("Version  : " + Build.VERSION.RELEASE, text(activity, R.id.versionText));
        assertEquals("API         : " + Build.VERSION.SDK_INT, text(activity, R.id.apiText));
        for (int card : new int[] {R.id.cardView_2, R.id.cardView_3, R.id.cardView_4, R.id.cardView_5}) {
            assertEquals(View.VISIBLE, activity.findViewById(card).getVisibility());
        }
    }

    @Test
    public void wifiDisplayCardTurnsWifiOnAndOpensDisplaySettings() {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Wi-Fi starts off so the test can tell that the card turned it on before opening the
        // Wi-Fi display settings.
        wifi.setWifiEnabled(false);
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        activity.findViewById(R.id.cardView_2).performClick();

        assertTrue(wifi.isWifiEnabled());
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", nextStartedIntent().getAction());
    }

    @Test
    public void wifiDisplayCardFallsBackToToastWhenNoSettingsScreenExists() {
        // With checkActivities(true), starting an intent that nothing resolves throws. With no
        // display screen registered, the card is expected to toast instead of starting anything.
        shadowOf(app).checkActivities(true);
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        activity.findViewById(R.id.cardView_2).performClick();

        assertNull(nextStartedIntent());
        assertEquals("No compatible device were found on your network.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiDisplayCardOpensVendorDisplayScreens() {
        shadowOf(app).checkActivities(true);
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // Actions are registered in turn. On the second pass the HTC action still resolves, yet
        // the Samsung action is expected.
        for (String action : new String[] {"com.htc.wifidisplay.CONFIGURE_MODE_NORMAL", "com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"}) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), new ResolveInfo());

            activity.findViewById(R.id.cardView_2).performClick();

            assertEquals(action, nextStartedIntent().getAction());
        }
    }

    @Test
    public void developerCardOpensDeveloperPage() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        activity.findViewById(R.id.cardView_3).performClick();

        Intent intent = nextStartedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", intent.getDataString());
    }

    @Test
    public void helpItemShowsInstructions() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        menu(activity).performIdentifierAction(R.id.actionHelp, 0);

        AlertDialog dialog = latestDialog();
        assertTrue(dialogMessage(dialog).startsWith("Help Miracast Instructions:"));
        assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void quitDialogYesFinishesAndNoStays() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        // Back opens the quit dialog: No must close it without finishing, Yes must finish the
        // activity.
        activity.onBackPressed();
        AlertDialog dialog = latestDialog();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    // Ads behind consent

    @Test
    public void bannerLoadsIntoContainerOnLaunch() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        // The banner is expected as the container's only child once launch completes.
        FrameLayout container = activity.findViewById(R.id.adViewContainer);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void adMomentsShowInterstitialAndLoadNextAfterDismissal() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        // The first ad moment shows an interstitial. Its dismissal is reported at once, so a new
        // ad has to be loaded before another can show.
        activity.findViewById(R.id.cardView_3).performClick();
        assertEquals(1, interstitialsShown());

        // The shown ad was dismissed: this moment loads the next one, the one after shows it.
        activity.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, interstitialsShown());
        menu(activity).performIdentifierAction(R.id.actionHelp, 0);
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void nothingLoadsBeforeConsentAndTheLaterOfLayoutAndConsentLoadsTheBanner() {
        // Only create has run, so consent has not been answered yet and no ad may load during the
        // steps below.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        HomeActivity activity = controller.get();
        FrameLayout container = activity.findViewById(R.id.adViewContainer);

        // A layout pass alone must not load the banner. The banner comes from whichever of layout
        // and consent happens last.
        container.getViewTreeObserver().dispatchOnGlobalLayout();
        activity.findViewById(R.id.cardView_3).performClick();
        activity.findViewById(R.id.cardView_3).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(0, interstitialsShown());

        // Layout has already happened, so consent arriving during these lifecycle steps is
        // expected to load the banner.
        controller.start().resume().visible();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void privacyItemShowsOnceRequiredAndItsFormErrorIsToasted() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        HomeActivity activity = controller.get();
        // The menu is filled directly from onCreateOptionsMenu so its items can be checked before
        // consent has been answered.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.actionAds).isVisible());

        // Selecting the hidden item before an update is expected to toast the error the privacy
        // form reports when options are not required.
        activity.onOptionsItemSelected(menu.findItem(R.id.actionAds));
        assertEquals("Privacy options are not required.", ShadowToast.getTextOfLatestToast());

        controller.start().resume().visible();
        // Idling lets the consent answer and the menu refresh run before the item is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu(activity).findItem(R.id.actionAds).isVisible());
        menu(activity).performIdentifierAction(R.id.actionAds, 0);
        // Still one toast: once options are required the form reports no error, so nothing more is
        // toasted.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    // Rate and network cards, rate prompt

    @Test
    public void rateCardOpensStorePageOnlyWithNetwork() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        activity.findViewById(R.id.cardView_4).performClick();
        // Robolectric starts with a connected network, so the store link opens here. The helper
        // below then removes the network.
        assertEquals(STORE_PAGE, nextStartedIntent().getDataString());

        assertOnlyToastWithoutNetwork(activity, R.id.cardView_4);
    }

    @Test
    public void networkCardOpensNetworkSettingsOnlyWithNetwork() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        activity.findViewById(R.id.cardView_5).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStartedIntent().getAction());

        assertOnlyToastWithoutNetwork(activity, R.id.cardView_5);
    }

    @Test
    public void ratePromptComesOnThirdStartAndRatingEndsIt() {
        // Each setupActivity counts one start; starts one and two stay below three, so no dialog
        // shows.
        Robolectric.setupActivity(HomeActivity.class);
        Robolectric.setupActivity(HomeActivity.class);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        Robolectric.setupActivity(HomeActivity.class);
        // Rate on the third start records the answer and opens the store page.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE_PAGE, nextStartedIntent().getDataString());

        Robolectric.setupActivity(HomeActivity.class);
        Robolectric.setupActivity(HomeActivity.class);
        // Starts four and five show nothing more; the only dialog is still the one from start
        // three.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void laterStartsTheCountOver() {
        // Three starts bring the first prompt, and Later resets the count to zero.
        for (int start = 0; start < 3; start++) Robolectric.setupActivity(HomeActivity.class);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);

        Robolectric.setupActivity(HomeActivity.class);
        Robolectric.setupActivity(HomeActivity.class);
        // Starts four and five count one and two, so there is no prompt yet; start six counts
        // three and shows the second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Robolectric.setupActivity(HomeActivity.class);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void storePageFallsBackToWebWhenNoAppTakesMarketLinks() {
        // Only the web URL resolves, and checkActivities makes the market intent throw, so the
        // store page must fall back to the web link.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dramenix.miracast"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(app).checkActivities(true);
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        activity.findViewById(R.id.cardView_4).performClick();

        assertEquals(web.getData(), nextStartedIntent().getData());
    }

    private String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent nextStartedIntent() {
        // Pops one intent from the application's started-activity queue, or null when it is empty,
        // so each call sees the next start.
        return shadowOf(app).getNextStartedActivity();
    }

    private Menu menu(HomeActivity activity) {
        // Idles first so posted menu inflation or refresh has run before the toolbar menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void clickDialogButton(int which) {
        latestDialog().getButton(which).performClick();
        // Idles so the button's posted click handling and dismissal finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String dialogMessage(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private long interstitialsShown() {
        // Only lines for the interstitial ad unit count, so other Ads log lines do not change the
        // total.
        return ShadowLog.getLogsForTag("Ads").stream()
                .filter(log -> log.msg.equals("Interstitial shown: " + app.getString(R.string.interstitial_ad_unit_id)))
                .count();
    }

    private void assertOnlyToastWithoutNetwork(HomeActivity activity, int card) {
        // With no active network the card must start nothing and show only the network toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(card).performClick();
        assertNull(nextStartedIntent());
        assertEquals("Network not available. Please check your network settings and try again.", ShadowToast.getTextOfLatestToast());
    }
}
