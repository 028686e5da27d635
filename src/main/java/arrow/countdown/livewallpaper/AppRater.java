/*
 * Shows a rating dialog from rateNow unless a stored flag says not to; the flag lives in a private
 * SharedPreferences file named after the package. Rate Now and No Thanks both set the flag, so
 * either one ends the prompts for good, while Later only dismisses the dialog.
 */
package arrow.countdown.livewallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app on each launch until they rate it or say No Thanks.
 */
public class AppRater {

    /**
     * Key of the boolean that, once true, makes rateNow return at once.
     */
    private static String DONT_SHOW_AGAIN_PREF = "rate_dont_show_again_pref";

    public static void rateNow(final Context context) {
        final SharedPreferences sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        if (sharedPrefs.getBoolean(DONT_SHOW_AGAIN_PREF, false)) {
            return;
        }
        // Later has no listener, so it leaves the flag unset and the dialog comes back on the next
        // call.
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy the countdown, please take a moment to rate it.")
                .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // commit writes synchronously, so the flag is stored before the store page
                        // is opened.
                        sharedPrefs.edit().putBoolean(DONT_SHOW_AGAIN_PREF, true).commit();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sharedPrefs.edit().putBoolean(DONT_SHOW_AGAIN_PREF, true).commit();
                    }
                })
                .show();
    }
}
