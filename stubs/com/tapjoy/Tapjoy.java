// Stand-in for the Tapjoy SDK entry point: no offer server is reached. connect() and setUserID() succeed on the
// main looper; the currency balance starts at 0 and grows only by what a shown offer wall placement awards
// (TJPlacement.showContent), which is also reported to the earned-currency listener.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    static final String CURRENCY_NAME = "Coins";
    static final Handler handler = new Handler(Looper.getMainLooper());

    private static boolean connected = false;
    private static int balance = 0;
    private static TJEarnedCurrencyListener earnedCurrencyListener;

    public static String getVersion() {
        return "12.11.0-standin";
    }

    /**
     * The context, SDK key and flags are ignored and every connect succeeds on the next main-loop
     * turn; Tapjoy itself contacts its servers and can report onConnectFailure.
     */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, final TJConnectListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                if (listener != null) {
                    listener.onConnectSuccess();
                }
            }
        });
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setUserID(String id, final TJSetUserIDListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSetUserIDSuccess();
                }
            }
        });
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    /**
     * The balance lives only in this process, starting at 0, whereas Tapjoy reads it from its
     * servers.
     */
    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (connected) {
                    listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, balance);
                } else {
                    listener.onGetCurrencyBalanceResponseFailure("not connected");
                }
            }
        });
    }

    static void earn(int amount) {
        balance += amount;
        if (earnedCurrencyListener != null) {
            earnedCurrencyListener.onEarnedCurrency(CURRENCY_NAME, amount);
        }
    }
}
