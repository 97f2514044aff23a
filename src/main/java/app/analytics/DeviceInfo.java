/*
 * Static helpers that read device and app facts: screen size, network state, a secure-settings ID,
 * cleaned model and manufacturer names, a check of build tags, file paths and a command's output,
 * and a digest of the app's signing certificate. The methods keep no state and do not call one
 * another, except that the build-tag check runs commands through runCommandLines. Lookup names
 * come from StringDecoder, and getAndroidIdFromApp and hash take their Context from AppContext.
 * Most failures are caught, so callers get false, -1, a decoded fallback, an empty string or null
 * instead of an exception.
 */
package app.analytics;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import codec.StringDecoder;

public class DeviceInfo {

    /**
     * Returns every line the command writes to standard output, or null only when the process
     * cannot be started; if reading fails partway, the lines read so far are returned. Reading
     * runs to end of stream, so a command that never closes its output blocks here.
     */
    private static ArrayList<String> runCommandLines(String[] command) {
        ArrayList<String> allLines = new ArrayList<>();
        Process process;
        try {
            Runtime runtime = Runtime.getRuntime();
            process = runtime.exec(command);
        } catch (Exception e) {
            return null;
        }
        new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        try {
            while ((line = reader.readLine())!= null) {
                allLines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Destroyed only after all output has been read, so no lines are cut off.
        process.destroy();
        return allLines;
    }

    /**
     * Joins real display width and height in pixels with a decoded separator, for example 1080 and
     * 2340 with the separator between them; real metrics count the full display.
     */
    public static String getScreenSize(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenWidth + StringDecoder.decode(new byte[]{}, "") + screenHeight;
    }

    /**
     * True only when the active network exists and is available and then, on API 21 and up, some
     * non-VPN network is CONNECTED; older versions accept any connected network.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkConnected(Context ctx){
        ConnectivityManager connectivityManager=(ConnectivityManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if(connectivityManager==null){
            return false;
        }

        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        if(activeInfo==null){
            return false;
        }

        // An unavailable active network returns false before any network list is scanned.
        if(activeInfo.isAvailable()==false){
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null &&
                        networkInfo.getType() != ConnectivityManager.TYPE_VPN &&
                        networkInfo.getState().equals(NetworkInfo.State.CONNECTED))
                    return true;
            }
        } else {
            NetworkInfo[] info=connectivityManager.getAllNetworkInfo();
            if (info == null) {
                return false;
            }
            for(NetworkInfo ii:info){
                if(ii.isConnected()){
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Reads a secure-settings value under a decoded key; a null or empty value and any exception
     * both give the decoded fallback.
     */
    public static String getAndroidId(Context ctx)
    {
        try {
            String ssaid = Settings.Secure.getString(
                    ctx.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(ssaid)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return ssaid;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * Delegates to DeviceUtils.getAndroidId, not to getAndroidId in this class.
     */
    public static String getDeviceId(Context ctx) {
        return DeviceUtils.getAndroidId(ctx);
    }

    /**
     * Returns the active network's ConnectivityManager type constant, or -1 when the service or
     * active network is missing.
     */
    public static int getActiveNetworkType(Context ctx){
        ConnectivityManager connectivityManager=(ConnectivityManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if(connectivityManager==null){
            return -1;
        }

        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        if(activeInfo==null){
            return -1;
        }

        return activeInfo.getType();
    }

    /**
     * Same as getAndroidId but with the Context from AppContext; a null context throws inside the
     * try and so also gives the fallback.
     */
    public static String getAndroidIdFromApp() {
        try {
            String ssaid = Settings.Secure.getString(
                    AppContext.getContext().getContentResolver(),
                    StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(ssaid)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return ssaid;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    public static String getModel() {
        return DeviceUtils.cleanName(Build.MODEL);
    }

    public static String getManufacturer() {
        return DeviceUtils.cleanName(Build.MANUFACTURER);
    }

    /**
     * Checks in order and returns true at the first hit: build tags contain a decoded marker, any
     * of ten decoded paths exists, or a two-part decoded command prints at least one line.
     */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        if(tags != null && tags.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }

        String[] paths = { StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
        try {
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<String> outputLines = runCommandLines(new String[] { StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") });
        // Only standard output counts; a command that cannot start returns null and does not
        // count.
        if(outputLines != null && outputLines.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns the Base64 text, without line breaks, of a digest of the first signing certificate;
     * debuggable builds, a null context or a failed package or certificate lookup give "", while a
     * missing digest algorithm or encoding failure gives null.
     */
    public static String hash() {
        if (PackageUtil.isDebuggable(AppContext.getContext()))
            return "";

        String signatures = null;
        try {
            Context appContext = AppContext.getContext();
            if(appContext == null)
                return "";

            PackageInfo packageInfo = null;
            PackageManager appPackageManager = appContext.getPackageManager();
            String s = appContext.getPackageName();
            try {
                packageInfo = appPackageManager.getPackageInfo(s,PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A failed package lookup leaves packageInfo null, so this throws and the outer catch
            // returns ""; only the first signature is hashed.
            byte[] app_signature = packageInfo.signatures[0].toByteArray();
            ByteArrayInputStream is = new ByteArrayInputStream(app_signature);
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate cert = null;
            try {
                cert = (X509Certificate) cf.generateCertificate(is);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));

                byte[] publicKey = md.digest(cert.getEncoded());
                signatures = Base64.encodeToString(publicKey, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
            return signatures;
        } catch (Exception e) {
            return "";
        }
    }
}
