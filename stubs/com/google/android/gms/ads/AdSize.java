/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the SDK. It does no network work and serves no real ad. */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp. */
public class AdSize {

    /** The height of a standard banner, in dp. */
    private static final int BANNER_HEIGHT = 50;

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed 50 dp height; the SDK derives it from width.
        return new AdSize(width, BANNER_HEIGHT);
    }
}
