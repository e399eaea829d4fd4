/*
 * Wraps the User Messaging Platform consent information in one shared object per application.
 * gatherConsent first refreshes the consent status and only then lets the platform show the form.
 * canRequestAds and the privacy-option methods read that same ConsentInformation, so what they
 * report is whatever the last update and form left there.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers ad consent through the User Messaging Platform and tells whether ads may be requested.
 */
public final class ConsentManager {

    /**
     * Cached manager, replaced whenever the platform hands back a different ConsentInformation
     * object.
     */
    private static ConsentManager instance;

    private final ConsentInformation consentInformation;

    private ConsentManager(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    /**
     * One instance for the application's consent information; another application gets a new one.
     */
    public static synchronized ConsentManager getInstance(Context context) {
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(context);
        // Compared by identity. When the platform returns the same object, e.g. for a second
        // activity of one app, the cached manager is reused.
        if (instance == null || instance.consentInformation != information) {
            instance = new ConsentManager(information);
        }
        return instance;
    }

    /**
     * Updates the consent information, then loads and shows the consent form if it is required.
     * The listener gets the error of either step, or null.
     */
    public void gatherConsent(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // The form step runs only from the success callback, so it always sees updated
        // information. A failed update skips the form and passes its FormError straight to the
        // listener.
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener),
                listener::onConsentFormDismissed);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        // Any other status, including UNKNOWN before an update, gives false.
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }
}
