/*
 * Checks whether the active network is a connected Wi-Fi one, using the application context stored
 * by init. init must therefore run before isWifi.
 */
package core.platform.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network the device is on. */
public final class NetworkUtils {

    private static Context appContext;

    private NetworkUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as not Wi-Fi, and a mobile network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
