/*
 * Reads brand, model, product, OS release and API level straight from android.os.Build on every
 * call, so each getter returns the running device's values.
 */
package util;

import android.os.Build;

/**
 * The device details shown on the home screen.
 */
public class DeviceInfo {

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }
}
