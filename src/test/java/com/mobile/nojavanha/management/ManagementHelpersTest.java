/*
 * Checks three management helpers under Robolectric: WebClient's connectivity status for a
 * shadowed active network, Configuration's download folder, and how the Gson from GsonSettings
 * reads and writes dates.
 */
package com.mobile.nojavanha.management;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.google.gson.JsonPrimitive;
import com.mobile.nojavanha.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ManagementHelpersTest extends AppTestCase {

    /**
     * Replaces the shadowed active network with a connected NetworkInfo of the given type, or with
     * none when type is null; each call overwrites the last one.
     */
    private static void network(Integer type) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void connectivityStatusCountsOnlyWifiAndMobile() {
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals(WebClient.NETWORK_CONNECTED_WIFI, WebClient.getConnectivityStatus());
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals(WebClient.NETWORK_CONNECTED_MOBILE, WebClient.getConnectivityStatus());
        // Ethernet is connected yet must give NETWORK_NOT_CONNECTED, so any type other than wifi
        // and mobile counts as offline.
        network(ConnectivityManager.TYPE_ETHERNET);
        assertEquals(WebClient.NETWORK_NOT_CONNECTED, WebClient.getConnectivityStatus());
        network(null);
        assertEquals(WebClient.NETWORK_NOT_CONNECTED, WebClient.getConnectivityStatus());
    }

    @Test
    public void downloadFolderIsNobatackUnderThePublicDownloads() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File folder = Configuration.getInstance().getDownloadFolder();
        assertEquals(new File(downloads, "Nobatack"), folder);
        // The folder must exist afterwards, so getDownloadFolder has to create it, not only build
        // the path.
        assertTrue(folder.isDirectory());
        assertEquals(new File(folder, "a/b"), Configuration.getInstance().getDownloadFolder("a/b"));
    }

    private static Date parse(String text) {
        return GsonSettings.getGson().fromJson(new JsonPrimitive(text), Date.class);
    }

    @Test
    public void gsonReadsDatesWithOrWithoutTAndMilliseconds() {
        // Months are zero-based and the calendar uses the default time zone, so each string below
        // must be read as local time.
        Date expected = new GregorianCalendar(2020, Calendar.JANUARY, 2, 3, 4, 5).getTime();
        assertEquals(expected, parse("2020-01-02 03:04:05"));
        assertEquals(expected, parse("2020-01-02T03:04:05"));
        // The expected date has zero milliseconds, so this requires the .678 fraction to be
        // dropped.
        assertEquals(expected, parse("2020-01-02 03:04:05.678"));
        // A format that no accepted pattern matches yields null instead of an exception.
        assertNull(parse("2020/01/02"));
        assertEquals("\"2020-01-02 03:04:05\"", GsonSettings.getGson().toJson(expected));
    }
}
