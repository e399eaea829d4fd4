/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the SDK. It does no network work and serves no real ad. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
