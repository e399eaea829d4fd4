/* Stand-in for the Google User Messaging Platform, which no registry here serves: not the SDK. It shows no form and does no network work. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/** One ConsentInformation for each application; the forms close at once. */
public class UserMessagingPlatform {

    private static final Map<Context, ConsentInformation> INFORMATION = new WeakHashMap<>();

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        return INFORMATION.computeIfAbsent(context.getApplicationContext(), application -> new ConsentInformation());
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // No form is shown even when consent is required, unlike the SDK, which presents one in
        // that case.
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        boolean required = getConsentInformation(activity).getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        listener.onConsentFormDismissed(required ? null : new FormError("Privacy options are not required."));
    }
}
