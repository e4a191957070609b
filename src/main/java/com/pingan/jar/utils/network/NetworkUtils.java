/*
 * Reports connectivity through the application instance, so callers need no Context of their own.
 */
package com.pingan.jar.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pingan.base.ZNApplication;

/** The device's connection, through the module's context. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when a network is connected. */
    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ZNApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
