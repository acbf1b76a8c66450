/*
 * Writes log lines under the "Tray" tag. Any null message is logged as an empty string. Verbose
 * output is gated by a flag read once, when the class loads.
 */
package app.prefs;

import android.util.Log;

public class TrayLog {
    private static String TAG = "Tray";

    /**
     * Public and non-final, so the check can be overridden at runtime.
     */
    public static boolean loggable = Log.isLoggable("Tray", Log.VERBOSE);

    public static void debug(String msg) {
        if (msg == null) {
            msg = "";
        }
        Log.d(TAG, msg);
    }

    public static void verbose(String msg) {
        if (loggable) {
            if (msg == null) {
                msg = "";
            }
            Log.v(TAG, msg);
        }
    }

    public static void warn(String msg) {
        if (msg == null) {
            msg = "";
        }
        Log.w(TAG, msg);
    }
}
