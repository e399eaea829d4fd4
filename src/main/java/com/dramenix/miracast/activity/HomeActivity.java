/*
 * Runs the home screen: it fills the device-detail labels, sends four card taps to Wi-Fi display
 * settings, a store page, ActivityHelper or network handling, and asks before quitting on Back.
 * Ads run alongside this: onCreate starts consent gathering, and once the ConsentManager allows
 * requests, loadAds runs once, initializes the ads SDK and fetches an interstitial when that
 * finishes. The banner needs both consent and a first layout pass of adContainer, so adsStarted
 * and layoutReady let whichever of the two comes second load it. Several user actions call
 * showInterstitial, which shows a loaded ad or starts a new load. The banner follows the
 * activity's pause, resume and destroy.
 */
package com.dramenix.miracast.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.FormError;
import com.dramenix.miracast.R;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.ConsentManager;
import common.Constants;
import util.ActivityHelper;
import util.DeviceInfo;
import util.NetworkUtils;

/**
 * Acts as the click listener for all four cards registered in bindViews; onClick tells them apart
 * by view id.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * beginAction sets busy only while both flags are false, endAction clears busy only while
     * locked is false, and resetFlags clears both after a consent update or when no interstitial
     * is ready.
     */
    private boolean busy, locked;
    /**
     * Turns true on the first global layout of adContainer; loadAds reads it so the banner can
     * still load when consent arrives after layout.
     */
    private AtomicBoolean layoutReady = new AtomicBoolean(false);

    /**
     * Created only in loadBanner, so it stays null until then, which is why each lifecycle method
     * checks it.
     */
    private AdView bannerView;


    private ConsentManager consentManager;
    private FrameLayout adContainer;
    /**
     * True while a load request is in flight; together with a non-null interstitialAd it stops
     * loadInterstitial from starting a second request.
     */
    private boolean interstitialLoading;
    private DeviceInfo deviceInfo;


    /**
     * Starts at 1; onBackPressed sets it to 0 before opening the quit dialog.
     */
    private int exitCode = 1;

    /**
     * A value in milliseconds: 30000 at start, and HelpOkListener sets it to 15000.
     */
    private int adDelayMs = 30000;

    /**
     * Replaces the default Back behaviour, so Back alone no longer finishes the activity; only Yes
     * in the quit dialog does.
     */
    @Override
    public void onBackPressed() {
        exitCode = 0;
        showQuitDialog();
    }


    /**
     * Each view has a single id, so at most one branch runs per tap even though the first checks
     * are separate if statements.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cardView_2) {
            toggleWifiAndCast();
            showInterstitial();
        }

        if (v.getId() == R.id.cardView_3) {
            openDeveloperPage();
            showInterstitial();
        }

        // This card opens ActivityHelper only when NetworkUtils reports a network; otherwise it
        // shows the same message that openNetworkSettings uses.
        if (v.getId() == R.id.cardView_4) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                ActivityHelper.open(this);
            } else {
                NetworkUtils.showMessage(this, "Network not available. Please check your network settings and try again.");
            }
        } else if (v.getId() == R.id.cardView_5) {
            openNetworkSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        //FIND THE TOOLBAR
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must exist before bindViews, which reads it for the device labels.
        deviceInfo = new DeviceInfo();
        // Also assigns adContainer and wifiManager, which observeLayout, getAdSize and
        // toggleWifiAndCast need later.
        bindViews();
        // initAds must run before observeLayout, because the layout callback reads
        // consentManager.
        initAds();
        observeLayout(adContainer);
    }

    /**
     * Reads consentManager, which initAds set in onCreate; onConsentUpdated calls
     * invalidateOptionsMenu so this runs again and the item's visibility follows the consent
     * state.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        MenuItem adsItem = menu.findItem(R.id.actionAds);

        // Only offered when the consent manager requires it
        adsItem.setVisible(consentManager.isPrivacyOptionsRequired());

        return true;
    }


    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy so it is released while the activity is
        // still alive.
        if (bannerView != null) bannerView.destroy();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.actionAds) {
            // Marks the form as in progress. onPrivacyOptionsResult clears the mark through
            // endAction when the form closes.
            beginAction();

            consentManager.showPrivacyOptionsForm(this, this::onPrivacyOptionsResult);

            return true;
        } else if (id == R.id.actionHelp) {
            showHelpDialog();
            return true;
        }

        // Ids not handled here go to the superclass.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        // The banner is paused before the activity pauses, and in onResume it is resumed only
        // after super.onResume.
        if (bannerView != null) bannerView.pause();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (bannerView != null) bannerView.resume();
    }

    /**
     * Final and set in the constructor; it is the first intent action that openWifiDisplaySettings
     * tries.
     */
    private final String wifiSettingsAction;
    /**
     * Looked up in bindViews from the application context, so the service reference does not hold
     * on to this activity.
     */
    private WifiManager wifiManager;

    /**
     * Runs each time the activity becomes visible, calling ActivityHelper.prepare before refresh.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ActivityHelper.prepare(this);
        ActivityHelper.refresh(this);
    }

    /**
     * Assigns wifiSettingsAction, which as a final field must be set here or where it is declared.
     */
    public HomeActivity() {
        super();
        wifiSettingsAction = "android.settings.WIFI_DISPLAY_SETTINGS";
    }

    private void openDeveloperPage() {
        Intent goToSite = new Intent(Intent.ACTION_VIEW);
        goToSite.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        startActivity(goToSite);
    }

    /**
     * Marks a privacy-form action as started; a call made while busy or locked is already set
     * changes nothing.
     */
    private void beginAction() {
        if (!locked && !busy) busy = true;
    }

    /**
     * Ends what beginAction started, but leaves busy set while locked is true.
     */
    private void endAction() {
        if (!locked && busy) busy = false;
    }

    /**
     * Clears both flags at once, whatever their state.
     */
    private void resetFlags() {
        busy = false;
        locked = false;
    }

    // Open WiFi Display Settings
    private void openWifiDisplaySettings() {
        // Tries four intent actions in turn and moves to the next only when startActivity throws;
        // the first catch takes only ActivityNotFoundException, the inner ones take any Exception.
        // If all four fail, a short toast is shown.
        try {
            startActivity(new Intent(wifiSettingsAction));
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();
            try {
                Log.d("DEBUG", "open WiFi display settings in Samsung");
                // A vendor-specific action, tried only after the platform Wi-Fi display action has
                // failed.
                startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
            } catch (Exception e2) {
                try {
                    // The platform cast settings screen is the third choice.
                    startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
                } catch (Exception e3) {
                    e3.printStackTrace();
                    try {
                        startActivity(new Intent("com.htc.wifidisplay.CONFIGURE_MODE_NORMAL"));
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        Toast.makeText(this, "No compatible device were found on your network.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    private void bindViews() {
        adContainer = findViewById(R.id.adViewContainer);

        CardView btnScreen = findViewById(R.id.cardView_2);
        CardView btnLike = findViewById(R.id.cardView_3);
        CardView btnRate = findViewById(R.id.cardView_4);
        CardView btnNetwork = findViewById(R.id.cardView_5);

        TextView brand = findViewById(R.id.brandText);
        TextView model = findViewById(R.id.modelText);
        TextView product = findViewById(R.id.productText);
        TextView version = findViewById(R.id.versionText);
        TextView api = findViewById(R.id.apiText);

        // The labels are padded with spaces so the values line up in the layout.
        brand.setText("Brand     : " + deviceInfo.getBrand());
        model.setText("Model    : " + deviceInfo.getModel());
        product.setText("Product  : " + deviceInfo.getProduct());
        version.setText("Version  : " + deviceInfo.getVersion());
        api.setText("API         : " + deviceInfo.getApiLevel());

        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(WIFI_SERVICE);

        btnScreen.setOnClickListener(this);
        btnLike.setOnClickListener(this);
        btnRate.setOnClickListener(this);
        btnNetwork.setOnClickListener(this);
    }

    /**
     * Hands off to NetworkUtils.onNetworkAvailable only when a network is present; otherwise the
     * user sees a message and nothing is opened.
     */
    private void openNetworkSettings() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.onNetworkAvailable(this);
        } else {
            NetworkUtils.showMessage(this, "Network not available. Please check your network settings and try again.");
        }

    }


    // EXIT DIALOG

    private void showQuitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity.this);

        alertDialog.setMessage(
                "Are you want to Quit this application?");
        alertDialog.setCancelable(true);

        alertDialog
                .setPositiveButton("Yes", new QuitYesListener());

        alertDialog
                .setNegativeButton("No", new QuitNoListener());

        alertDialog.create().show();
    }

    // EXIT DIALOGE ANSER

    private class QuitYesListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // finish only schedules teardown, so cancelling the dialog right after still runs
            // while the window exists.
            finish();

            dialog.cancel();
        }

    }

    private class QuitNoListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();

            // Declining to quit shows an interstitial if one is loaded, or starts a load if not.
            showInterstitial();

        }
    }

    // TOGLE WIFI AND CAST MENU


    private void toggleWifiAndCast() {
        // Both branches end in openWifiDisplaySettings; when Wi-Fi is off it is first asked to
        // turn on, and the result of that request is not checked before the settings open.
        if (wifiManager.isWifiEnabled()) {
            openWifiDisplaySettings();
        } else {
            wifiManager.setWifiEnabled(true);
            openWifiDisplaySettings();
        }
    }

    // HELP MENU SHOW

    private void showHelpDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity.this);

        alertDialog.setMessage("Help Miracast Instructions:\n\n" +
                "1. Enable the Smart TV Miracast.\n" + "2. Tap on the WiFi Display of the application.\n" + "3. TV and Phone should be on same wifi network.\n" + "4. Miracast application should be enable.\n" + "5. Make sure WIFI connection should be enable.\n" + "6. Both will connect automatically to each other then you can enjoy the Miracast Technology.");

        alertDialog
                .setPositiveButton("Ok", new HelpOkListener());

        alertDialog.setCancelable(false);

        alertDialog.create().show();

        showInterstitial();
    }


    //CLOSE DIALOGE WITH OK MENU

    private class HelpOkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The Ok button's standard dismissal closes the dialog; this listener only changes
            // adDelayMs.
            adDelayMs = 15000;
        }
    }


    // All AD CODES start Form Here...................


    private InterstitialAd interstitialAd;


    /**
     * Both initAds and onConsentUpdated can call loadAds, and getAndSet makes sure only the first
     * call gets past the check.
     */
    private final AtomicBoolean adsStarted = new AtomicBoolean(false);


    /**
     * gatherConsent reports back asynchronously through onConsentUpdated, and canRequestAds is
     * also checked right away so ads can start before that callback when the manager already
     * allows them.
     */
    private void initAds() {
        Log.d(Constants.TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        consentManager = ConsentManager.getInstance(getApplicationContext());
        consentManager.gatherConsent(this, this::onConsentUpdated);
        if (consentManager.canRequestAds()) {
            loadAds();
        }
    }

    private void loadAds() {
        // getAndSet returns the previous value, so the first caller sees false and goes on while
        // every later caller returns here.
        if (adsStarted.getAndSet(true)) return;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                // The interstitial request waits for SDK initialization to finish.
                loadInterstitial();
            }
        });

        // If layout has not happened yet, loadBannerOnLayout loads the banner later instead.
        if (layoutReady.get()) loadBanner();
    }

    private void loadInterstitial() {
        // A new request starts only when none is in flight and no loaded ad is waiting to be
        // shown.
        if (interstitialLoading || interstitialAd != null) return;

        interstitialLoading = true;

        AdRequest request = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), request, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                interstitialLoading = false;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialLoading = false;
                // Dismissal and show failure both clear interstitialAd; no reload starts here, so
                // the next showInterstitial call begins a fresh load.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }
        });
    }

    /**
     * The layout listener stays registered and calls this on every layout pass, but getAndSet lets
     * only the first pass through. If consent does not yet allow ads at that point, loadAds loads
     * the banner later because layoutReady is already true.
     */
    private void loadBannerOnLayout() {
        if (layoutReady.getAndSet(true)) return;

        if (consentManager.canRequestAds()) {
            loadBanner();
        }
    }

    private void loadBanner() {
        // A new AdView is made on each call; removeAllViews below drops any earlier child so the
        // container holds only this one.
        bannerView = new AdView(this);
        bannerView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

        // Called after layout, so getAdSize can usually read the container's real width.
        AdSize adSize = getAdSize();

        bannerView.setAdSize(adSize);

        adContainer.removeAllViews();
        adContainer.addView(bannerView);

        AdRequest request = new AdRequest.Builder().build();

        bannerView.loadAd(request);
    }

    /**
     * The error argument is not read; whether ads load depends only on canRequestAds. The flags
     * are reset first so a consent update leaves no action marked busy.
     */
    private void onConsentUpdated(FormError requestConsentError) {
        resetFlags();

        if (consentManager.canRequestAds()) {
            loadAds();
        }

        if (consentManager.isPrivacyOptionsRequired()) {
            invalidateOptionsMenu();
        }
    }

    /**
     * Pairs with beginAction in onOptionsItemSelected: a form error is shown as a toast, then the
     * busy mark is cleared.
     */
    private void onPrivacyOptionsResult(FormError formError) {
        if (formError != null) {
            Toast.makeText(this, formError.getMessage(), Toast.LENGTH_SHORT).show();
        }

        endAction();
    }

    /**
     * A ready ad is shown and stays in the field until its full-screen callback clears it. With
     * none ready, this call shows nothing; it clears the flags and, if consent allows, starts a
     * load for a later call.
     */
    protected void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            resetFlags();

            if (consentManager.canRequestAds()) {
                loadInterstitial();
            }
        }
    }


    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Read in pixels; it is 0 before the container has been laid out.
        float adWidthPixels = adContainer.getWidth();

        // Fall back to the screen width before the container is laid out
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, and the int cast truncates: a 1080-pixel
        // width at density 2.75 gives 392.7, stored as 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Sets adContainer again, to the same view onCreate passes in, and registers a listener that
     * calls loadBannerOnLayout on every global layout pass.
     */
    protected void observeLayout(FrameLayout view) {
        adContainer = view;

        ViewTreeObserver vto = view.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(() -> loadBannerOnLayout());
    }


}
