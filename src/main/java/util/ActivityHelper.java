/*
 * Keeps a start count and an answered flag in private preferences. prepare adds one per start, and
 * refresh shows the rate dialog once the count reaches three, unless Rate was chosen before. open
 * sends the user to the store page. Calling prepare before refresh lets the third start itself
 * show the dialog.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to rate the app from its third start on, and opens its store page.
 */
public final class ActivityHelper {

    private static final String PREFS = "rate_prompt";
    private static final String KEY_STARTS = "starts";
    private static final String KEY_ANSWERED = "answered";
    private static final int STARTS_BEFORE_PROMPT = 3;

    private ActivityHelper() {
    }

    /**
     * Opens this app's store page, in the store app when one takes market links, else on the web.
     */
    public static void open(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // Tries the store app first. If no activity handles market links, the web page for the
            // same package id opens instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Counts this start.
     */
    public static void prepare(Activity activity) {
        SharedPreferences prefs = preferences(activity);
        // apply writes to disk in the background, but the new count is visible to this process at
        // once.
        prefs.edit().putInt(KEY_STARTS, prefs.getInt(KEY_STARTS, 0) + 1).apply();
    }

    /**
     * Shows the rate prompt once enough starts are counted, until the user rates the app.
     */
    public static void refresh(Activity activity) {
        SharedPreferences prefs = preferences(activity);
        // Example: after starts 1 and 2 the count is below 3, so nothing shows; on start 3 the
        // dialog appears.
        if (prefs.getBoolean(KEY_ANSWERED, false) || prefs.getInt(KEY_STARTS, 0) < STARTS_BEFORE_PROMPT) return;

        // Later resets the count to zero, so three more counted starts are needed before the next
        // prompt. Closing the dialog without a button stores nothing, so the next start prompts
        // again.
        new AlertDialog.Builder(activity)
                .setMessage("Enjoying this app? Please take a moment to rate it.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    // The flag is stored before leaving the app, so no later refresh prompts
                    // again.
                    prefs.edit().putBoolean(KEY_ANSWERED, true).apply();
                    open(activity);
                })
                .setNegativeButton("Later", (dialog, which) -> prefs.edit().putInt(KEY_STARTS, 0).apply())
                .create()
                .show();
    }

    private static SharedPreferences preferences(Activity activity) {
        return activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }
}
