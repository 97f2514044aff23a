/*
 * Starts the Adjust SDK, tracks game events by mapping their names to Adjust tokens, and passes
 * attribution data on to Analytics. init must run first, since it stores the application context
 * that every preference read here goes through. Attribution is read back from Adjust and from
 * preferences, which hold the stored network, creative and resolved channel. When no creative is
 * stored, a background thread resolves the channel from the attribution's creative or network and
 * writes it to preferences.
 */
package analytics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ads.AppUtils;
import app.analytics.Analytics;
import app.analytics.DeviceUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.oaid.AdjustOaid;
import com.unity3d.sdk.core.AppContextHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import codec.StringDecoder;

public class AdjustTracker {

    /**
     * Held for callers; the config built in init uses an AttributionListener instead.
     */
    static OnAttributionChangedListener onAttributionChangedListener = null;

    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static String getLocaleString(Context context) {
        // The configuration's locale string, before the separator rewrite below.
        String locale = context.getResources().getConfiguration().locale.toString();
        if (!TextUtils.isEmpty(locale)) {
            String sp = StringDecoder.decode(new byte[]{}, "");
            String us = StringDecoder.decode(new byte[]{}, "");
            // String.replace swaps every literal occurrence, not a pattern.
            locale = locale.replace(sp, us);
            sp = StringDecoder.decode(new byte[]{}, "");
            // String.split treats its argument as a regular expression.
            String[] ary = locale.split(sp);
            if (ary.length > 2) {
                // With three or more parts, only the first two are kept around one separator; for
                // parts [a, b, c] the result is a, separator, b.
                locale = ary[0] + StringDecoder.decode(new byte[]{}, "") + ary[1];
            }
        }
        return locale;
    }

    // True for an empty network, a blocked network or a blocked device locale.
    static boolean isExcludedNetwork(String networkName) {
        // A missing network counts as excluded, so callers never record an empty one.
        if (TextUtils.isEmpty(networkName)) {
            return true;
        }
        // Lowercased before lookup, so the comparison ignores case on the network side.
        String network = networkName.toLowerCase();
        // The set is filled on the first call that gets this far and kept for the rest of the
        // process.
        if (blockedNetworks.isEmpty()) {
            blockedNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            blockedNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            blockedNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            blockedNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            blockedNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            blockedNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            blockedNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            blockedNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            blockedNetworks.add(StringDecoder.decode(new byte[]{}, ""));
            blockedNetworks.add(StringDecoder.decode(new byte[]{}, ""));
        }
        if (blockedNetworks.contains(network)) {
            return true;
        }
        // Reached only for a network not in the blocked set; the locale check then depends on the
        // device alone, not on the network passed in.
        if (blockedLocales.isEmpty()) {
            blockedLocales.add(StringDecoder.decode(new byte[]{}, ""));
            blockedLocales.add(StringDecoder.decode(new byte[]{}, ""));
            blockedLocales.add(StringDecoder.decode(new byte[]{}, ""));
            blockedLocales.add(StringDecoder.decode(new byte[]{}, ""));
            blockedLocales.add(StringDecoder.decode(new byte[]{}, ""));
        }
        String loc = getLocaleString(AppContextHolder.getContext());
        // An empty locale means not excluded.
        if (!TextUtils.isEmpty(loc)) {
            loc = loc.toLowerCase();
            return blockedLocales.contains(loc);
        }
        return false;
    }

    private static boolean trackAdjustEvent(String eventName, String eventToken, double revenue,
                                            String currency, String orderId) {
        // The token comes from eventTokens; the event name itself is used only in the debug log.
        AdjustEvent event = new AdjustEvent(eventToken);
        // A negative revenue, such as the -1 passed by the plain-event helpers, or an empty
        // currency leaves the event without revenue.
        if (revenue >= 0 && !TextUtils.isEmpty(currency)) {
            event.setRevenue(revenue, currency);
        }
        // The order id is attached only when non-empty.
        if (!TextUtils.isEmpty(orderId)) {
            event.setOrderId(orderId);
        }
        Adjust.trackEvent(event);
        // The detailed log is written only in debuggable builds.
        if (AppUtils.isDebuggable(AppContextHolder.getContext())) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "")
                    + eventToken + StringDecoder.decode(new byte[]{}, "")
                    + revenue + StringDecoder.decode(new byte[]{}, "")
                    + currency + StringDecoder.decode(new byte[]{}, "")
                    + orderId);
        }
        // Once reached, the result is always true; false comes only from the callers when no token
        // is mapped.
        return true;
    }

	public static boolean trackMappedEvent(String eventName,
			double revenue, String currency, String orderId) {
		// An unmapped name is logged at info level and reported as false, with nothing sent to
		// Adjust.
		if (eventTokens.containsKey(eventName)) {
			String eventToken = eventTokens.get(eventName);
			return trackAdjustEvent(eventName, eventToken, revenue, currency,
					orderId);
		} else {
			Log.i(TAG, StringDecoder.decode(new byte[]{}, "")
                    + eventName);
		}
		return false;
	}

	public static boolean trackMappedEventDebug(String eventName,
			double revenue, String currency, String orderId) {
		// Same lookup as trackMappedEvent, but an unmapped name is logged at debug level.
		if (eventTokens.containsKey(eventName)) {
			String eventToken = eventTokens.get(eventName);
			return trackAdjustEvent(eventName, eventToken, revenue, currency,
					orderId);
		} else {
			Log.d(TAG, StringDecoder.decode(new byte[]{}, "")
                    + eventName);
		}
		return false;
	}
	
	public static boolean trackPlainEvent(String eventName) {
		// Revenue -1 with null currency and order id sends the event without revenue.
		return trackMappedEvent(eventName, -1, null, null);
	}
	
	public static boolean trackPlainEventDebug(String eventName) {
		return trackMappedEventDebug(eventName, -1, null, null);
	}
	
	public static boolean trackEventWithRevenue(String eventName,
			double revenue, String currency) {
		return trackMappedEvent(eventName, revenue, currency, null);
	}

	public static boolean trackEventWithOrder(String eventName,
			double revenue, String currency) {
		// Passes no order id, and goes through the debug-logging variant.
		return trackMappedEventDebug(eventName, revenue, currency, null);
	}
	
	public static String getAttribution() {
		try {
			AdjustAttribution attr = Adjust.getAttribution();
			// Without an attribution, or if anything throws, the result is an empty string.
			if (attr != null) {
				JSONObject json = new JSONObject();
				
				// putJsonValue ignores failed puts, and JSONObject.put with a null value removes
				// the key, so absent attribution fields are simply missing from the JSON.
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.trackerToken);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.trackerName);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.network);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.campaign);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.adgroup);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.creative);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.clickLabel);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.adid);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.costType);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.costAmount);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.costCurrency);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attr.fbInstallReferrer);
				
				return json.toString();
			}
		} catch (Exception e) {e.printStackTrace();}
		return "";
	}

	public static void setEventTokens(Map<String, String> map) {
		// A null map becomes an empty one, so lookups never meet null; a non-null map is kept as
		// given, so the caller's later changes are seen here.
		eventTokens = map == null ? new HashMap<String, String>() : map;
	}
	
	public static void init(Application app, String appToken) {
		// Taken before setup and handed to the attribution listener.
		final long initTime = System.currentTimeMillis();
		// Must come before any preference read below, since those get their context from
		// AppContextHolder.
		AppContextHolder.setContext(app);
		Analytics.initFromStore(app);
		// With a null token, Adjust is not started, but the attribution reads below still run
		// inside their try blocks.
		if (appToken != null) {
			AdjustOaid.readOaid(app);
			boolean debug = AppUtils.isDebuggable(app);
			// The environment is chosen by whether the app is debuggable.
			String env = debug ? StringDecoder.decode(new byte[]{}, "")
					: StringDecoder.decode(new byte[]{}, "");
			AdjustConfig config = new AdjustConfig(app, appToken, env);
			if (debug) {
				config.setLogLevel(LogLevel.VERBOSE);
			}
			config.setOnAttributionChangedListener(new AttributionListener(initTime));
			Adjust.onCreate(config);
		}
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		String network = getStoredNetwork();
		// A stored network is recorded as is; only when none is stored is the live attribution
		// network used.
		if (!TextUtils.isEmpty(network)) {
			Analytics.recordEventTracked(StringDecoder.decode(new byte[]{}, ""), network, true);
		} else {
			try {
				AdjustAttribution attribution = Adjust.getAttribution();
				if (attribution != null) network = attribution.network;
				else network = "";
				Log.v(TAG, StringDecoder.decode(new byte[]{}, "")+network);
				// The live network is recorded only if it is non-empty and passes
				// isExcludedNetwork.
				if (!TextUtils.isEmpty(network) && !isExcludedNetwork(network)) {
					Analytics.recordEventTracked(StringDecoder.decode(new byte[]{}, ""), network, true);
				}
			} catch (Exception e) { e.printStackTrace(); }
		}
		
		try {
			AdjustAttribution attribution = Adjust.getAttribution();
			// A stored timestamp of 0 or less skips this block.
			long ts = DeviceUtils.getLong3(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);
			if (attribution != null && !TextUtils.isEmpty(attribution.network) && ts > 0) {
				JSONObject json = new JSONObject();
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.network);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.trackerToken);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.trackerName);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.adgroup);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.clickLabel);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.campaign);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.creative);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.costType);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.adid);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.costAmount);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.fbInstallReferrer);
				PrefsUtil.putJsonValue(json, StringDecoder.decode(new byte[]{}, ""), attribution.costCurrency);
				JSONObject json2 = new JSONObject();
				// The attribution JSON is nested as one value inside the outer object, next to the
				// timestamp.
				PrefsUtil.putJsonValue(json2, StringDecoder.decode(new byte[]{}, ""), json);
				PrefsUtil.putJsonLong(json2, StringDecoder.decode(new byte[]{}, ""), ts);
				Analytics.recordJsonObject(StringDecoder.decode(new byte[]{}, ""), json2, true);
			}
		} catch (Exception e) { e.printStackTrace(); }
		// Its return value is not used here; the call may start the background channel resolution.
		requestAttribution();

        {
            // Recorded as map events after attribution handling, so they read whatever preferences
            // hold at this point.
            SdkInfoMap observer = new SdkInfoMap();
            Analytics.recordMapEvent(StringDecoder.decode(new byte[]{}, ""), observer);
        }
        {
            AttributionInfoMap observer = new AttributionInfoMap();
            Analytics.recordMapEvent(StringDecoder.decode(new byte[]{}, ""), observer);
        }

    }
	
	public static void onPause() {
		// Forwards the activity pause to Adjust's session tracking.
		Adjust.onPause();
	}
	
	public static void onResume() {
		// Forwards the activity resume to Adjust's session tracking.
		Adjust.onResume();
	}

	// Cached channel, otherwise derived from the attribution's creative or network.
	public static String resolveChannel() {
        String ret = DeviceUtils.getString3(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        // A non-empty stored value ends the lookup at once.
        if (!TextUtils.isEmpty(ret))
            return ret;
        String[] strs = new String[]{
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
        };
        // Any exception below is swallowed, and ret keeps whatever it held at that point.
        try {
            AdjustAttribution attr = Adjust.getAttribution();
            if (attr != null) {
                String ad = attr.creative;
                if (!TextUtils.isEmpty(ad)) {
                    String lad = ad.toLowerCase();
                    // The first list entry contained in the lowercased creative wins, so list
                    // order sets priority; the match is stored before being returned.
                    for (int i = 0; i < strs.length; i++) {
                        if (lad.contains(strs[i])) {
                            ret = strs[i];
                            DeviceUtils.putString3(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), ret);
                            return ret;
                        }
                    }
                }
                // Reached when the creative is empty or matches no entry.
                String network = attr.network;
                if (!TextUtils.isEmpty(network)) {
                    String lnetwork = network.toLowerCase();
                    // One of two values is picked by whether the lowercased network contains any
                    // of three substrings, and the pick is stored.
                    if (!lnetwork.contains(StringDecoder.decode(new byte[]{}, ""))
                            && !lnetwork.contains(StringDecoder.decode(new byte[]{}, ""))
                            && !lnetwork.contains(StringDecoder.decode(new byte[]{}, ""))
                            ) {
                        ret = StringDecoder.decode(new byte[]{}, "");
                    } else {
                        ret = StringDecoder.decode(new byte[]{}, "");
                    }
                    DeviceUtils.putString3(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), ret);
                } else {
                    // With no network or no attribution, a fallback value is returned but not
                    // stored, so a later call tries again.
                    ret = StringDecoder.decode(new byte[]{}, "");
                }
            } else {
                ret = StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception e) {
        }
        return ret;
	}

	public static String getStoredNetwork() {
        // Preference read with an empty string as the default.
        return DeviceUtils.getString3(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }
	public static String getStoredCreative() {
        // Preference read with an empty string as the default.
        return DeviceUtils.getString3(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

	// Game event name -> Adjust event token, from the remote config (setEventTokens).
	private static Map<String, String> eventTokens = new HashMap<String, String>();

	/**
	 * Filled on first use by isExcludedNetwork.
	 */
	private static final Set<String> blockedNetworks = new HashSet<String>();
	private static final Set<String> blockedLocales = new HashSet<String>();

	private static String requestAttribution() {
		try {
            // A stored creative means no background lookup is started.
            String creative = DeviceUtils.getString3(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(creative)) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "")+creative);
                return creative;
            }

            // resolveChannel reads Adjust and preferences, so it runs on its own thread; this
            // method returns an empty string without waiting for it.
            Thread thread = new Thread(new ChannelResolveTask());
            thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

}
