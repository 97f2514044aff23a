/*
 * Every lookup catches its own failures and returns "" or false instead of throwing. getDefaultId
 * walks the network interfaces and formats the first real hardware address as colon-separated
 * lowercase hex.
 */
package app.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;

import app.analytics.DeviceInfo;

/**
 * The connection facts that the offer click link carries (offerwall.OfferCatalog): the device's hardware address,
 * read from Wi-Fi while on Wi-Fi, otherwise from the network interfaces.
 */
public class NetworkUtil {

    public static boolean isConnected(Context context) {
        return DeviceInfo.isNetworkConnected(context);
    }

    public static boolean isWifi(Context context) {
        // A missing connectivity service counts as not on Wi-Fi.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getWifiId(Context context) {
        try {
            // The application context is used to get the Wi-Fi service; a missing service or
            // connection info gives "".
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDefaultId() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                // Interfaces without an address, and loopback interfaces, are skipped.
                if (address == null || address.length == 0 || networkInterface.isLoopback()) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // Formatting a Byte as %02x treats it as unsigned, so bytes 0x0A and -1 give
                    // "0a:ff".
                    builder.append(String.format("%02x", b));
                }
                // Only the first usable interface counts, in the order the system lists them.
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when no interface qualifies.
        return "";
    }
}
