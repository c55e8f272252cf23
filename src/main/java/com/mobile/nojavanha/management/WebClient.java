/*
 * Reports the device's active network as one of three status codes, read through the application
 * context from NojavanhaApp.
 */
package com.mobile.nojavanha.management;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WebClient {

    public static int NETWORK_NOT_CONNECTED = 0;
    public static int NETWORK_CONNECTED_WIFI = 1;
    public static int NETWORK_CONNECTED_MOBILE = 2;

    public static int getConnectivityStatus() {
        int result = NETWORK_NOT_CONNECTED;

        ConnectivityManager connMgr = (ConnectivityManager) NojavanhaApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        // An active network that is neither Wi-Fi nor mobile, such as Ethernet, still yields
        // NETWORK_NOT_CONNECTED, so isNetworkAvailable returns false for it.
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                result = NETWORK_CONNECTED_WIFI;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                result = NETWORK_CONNECTED_MOBILE;
            }
        }
        return result;
    }

    public static boolean isNetworkAvailable() {
        return getConnectivityStatus() != NETWORK_NOT_CONNECTED;
    }

}
