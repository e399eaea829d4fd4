/*
 * Holds the log tag shared across the app; it cannot be instantiated.
 */
package common;

/**
 * Values shared across the app.
 */
public final class Constants {

    /**
     * Log tag.
     */
    public static final String TAG = "Miracast";

    private Constants() {
    }
}
