/*
 * Reports AppLovin MAX ad activity to several sinks. Ad callbacks call trackAdEvent, which
 * normalizes the ad network name, records the event with the app's Analytics class, and sends a
 * combined "ad type + separator + event" name to Adjust and to the analytics backend. For one
 * particular event it also forwards a JSON summary through MediationInit. Revenue callbacks call
 * trackAdRevenue instead, which sends an AdjustAdRevenue record only when MediationInit.isSameId()
 * is true. All methods are static, and the only shared state is the log tag set once when the
 * class loads.
 */
package ads4;

import android.text.TextUtils;
import android.util.Log;

import app.analytics.Analytics;

import analytics.AdjustTracker;

import app.AppContext;
import app.MediationInit;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;

import org.json.JSONObject;

import java.util.Locale;

/**
 * AppLovin 广告事件与收益的统一上报入口。
 */
public class AdAnalytics {
    /**
     * Log tag, used only when normalizeNetworkName meets a name it does not recognize. It is
     * filled in by the static initializer below, not at the declaration.
     */
    private static String TAG = "";

    static {
        TAG = codec.StringDecoder.decode(new byte[]{}, "");
    }

    // 将广告网络名称转为内部统一名称，未识别的名称原样返回
    public static String normalizeNetworkName(String str) {
        // Lowercasing with Locale.ROOT makes matching case-insensitive and independent of the
        // device locale, where rules such as the Turkish dotted and dotless i could otherwise
        // change the result. A null name throws NullPointerException here.
        String lowerName = str.toLowerCase(Locale.ROOT);
        // The value -1 means "no match". It stays -1 unless a hash case matches and also passes
        // its equals check, and it then lands in the default branch of the second switch.
        int index = -1;
        // The first stage maps the lowercased name to an index. The hashCode picks a candidate
        // case cheaply, and the equals check confirms it, because two different strings can share
        // a hash and a hash hit alone must not set the index.
        switch (lowerName.hashCode()) {
            case -2103662841:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 7;
                }
                break;
            case -1989488427:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 26;
                }
                break;
            case -1659232909:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 3;
                }
                break;
            case -1548324836:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 32;
                }
                break;
            case -1249910051:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 0;
                }
                break;
            case -1202339906:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 11;
                }
                break;
            case -1183962098:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 12;
                }
                break;
            case -995541405:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 20;
                }
                break;
            case -927389981:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 13;
                }
                break;
            case -925140789:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 34;
                }
                break;
            case -898964491:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 21;
                }
                break;
            case -880962223:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 23;
                }
                break;
            case -851629775:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 31;
                }
                break;
            case -805296079:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 27;
                }
                break;
            case -737882127:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 28;
                }
                break;
            case -641432653:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 8;
                }
                break;
            case -450782843:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 24;
                }
                break;
            case -114365727:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 33;
                }
                break;
            case 3321844:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 15;
                }
                break;
            case 3343802:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 14;
                }
                break;
            case 3377581:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 18;
                }
                break;
            case 3534794:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 22;
                }
                break;
            case 92662128:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 29;
                }
                break;
            case 107475191:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 9;
                }
                break;
            case 112097682:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 30;
                }
                break;
            case 120622653:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 17;
                }
                break;
            case 351326451:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 25;
                }
                break;
            case 497130182:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 4;
                }
                break;
            case 687417174:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 10;
                }
                break;
            case 858351559:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 6;
                }
                break;
            case 868451726:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 19;
                }
                break;
            case 1126045977:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 16;
                }
                break;
            case 1179703863:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 1;
                }
                break;
            case 1439331115:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 2;
                }
                break;
            case 1788315269:
                if (lowerName.equals(codec.StringDecoder.decode(new byte[]{}, ""))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        // The second stage maps the index to the normalized name. Indices that fall through
        // together (1–3, 6–8, 26–27, 31–32) are several accepted inputs that share one output
        // name. Adding an alias therefore means adding a hash case with its own index and a label
        // here.
        switch (index) {
            case 0:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 1:
            case 2:
            case 3:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 4:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 5:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 6:
            case 7:
            case 8:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 9:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 10:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 11:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 12:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 13:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 14:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 15:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 16:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 17:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 18:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 19:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 20:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 21:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 22:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 23:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 24:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 25:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 26:
            case 27:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 28:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 29:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 30:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 31:
            case 32:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 33:
                return codec.StringDecoder.decode(new byte[]{}, "");
            case 34:
                return codec.StringDecoder.decode(new byte[]{}, "");
            // An unrecognized name is logged with the original input appended, then returned
            // exactly as passed in, not lowercased. For example, an input "SomeNet" that matches
            // no case leaves the index at -1 and comes back as "SomeNet".
            default:
                Log.e(TAG, codec.StringDecoder.decode(new byte[]{}, "") + str);
                return str;
        }
    }

    // 广告回调发生时向各统计接口上报：(事件，广告类型，广告)
    public static void trackAdEvent(String str, String str2, MaxAd maxAd) {
        // The ad must be non-null. Its network name is normalized once, and that value goes to
        // both the Analytics call and reportToAnalytics; the JSON block below uses the raw
        // getNetworkName() value instead.
        String normalizeNetworkName = normalizeNetworkName(maxAd.getNetworkName());
        
        // 上报给应用内的统计方法
        Analytics.recordDetailedPurchase(codec.StringDecoder.decode(new byte[]{}, ""), str2, maxAd.getAdUnitId(), codec.StringDecoder.decode(new byte[]{}, ""), str, maxAd.getRevenue(), codec.StringDecoder.decode(new byte[]{}, ""), maxAd.getAdUnitId(), normalizeNetworkName, maxAd.getNetworkPlacement());
        
        // 上报给 Adjust 与统计后台
        reportToAnalytics(str2, str, normalizeNetworkName);
        
        // The JSON forward runs only for one specific event name; every other event stops after
        // the two reports above.
        if (TextUtils.equals(str, codec.StringDecoder.decode(new byte[]{}, ""))) {
            // Any exception from building the JSON or from MediationInit.forwardEvent is
            // discarded, so a failure here never reaches the ad SDK callback that called this
            // method.
            try {
                // The object carries the ad type, the revenue (written twice, under two different
                // keys), the raw network name, the format's display name, the ad unit id and two
                // fixed values.
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(codec.StringDecoder.decode(new byte[]{}, ""), str2);
                jSONObject.put(codec.StringDecoder.decode(new byte[]{}, ""), maxAd.getRevenue());
                jSONObject.put(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, ""));
                jSONObject.put(codec.StringDecoder.decode(new byte[]{}, ""), maxAd.getNetworkName());
                jSONObject.put(codec.StringDecoder.decode(new byte[]{}, ""), maxAd.getFormat().getDisplayName());
                jSONObject.put(codec.StringDecoder.decode(new byte[]{}, ""), maxAd.getAdUnitId());
                jSONObject.put(codec.StringDecoder.decode(new byte[]{}, ""), maxAd.getRevenue());
                jSONObject.put(codec.StringDecoder.decode(new byte[]{}, ""), codec.StringDecoder.decode(new byte[]{}, ""));
                
                // 将事件数据以 JSON 文本转交出去
                MediationInit.forwardEvent(jSONObject.toString());
            } catch (Exception unused) {
            }
        }
       
    }
    
    // 用于传入 Object 对象的场景，按 MaxAd 处理
    public static void trackAdEventFromObject(String event, String adType, Object ad) {
        // An argument that is not a MaxAd throws ClassCastException here. A null passes the cast
        // and then fails inside trackAdEvent when the network name is read.
        trackAdEvent(event, adType, (MaxAd) ad);
    }

    // 将事件名拼接后分别上报给 Adjust 与统计后台
    private static void reportToAnalytics(String str, String str2, String str3) {
        // The parameter order is reversed here: str is the ad type and str2 the event, the
        // opposite of trackAdEvent's (event, adType) order, so recordEvent receives (event,
        // adType).
        recordEvent(str2, str);
        
        // The combined name puts the ad type first, then a fixed separator, then the event, giving
        // one distinct name per type and event pair.
        String str4 = str + codec.StringDecoder.decode(new byte[]{}, "") + str2;
        // Adjust and the backend each sit in their own try block, so an exception from one is
        // printed and the other call still runs.
        try {
            AdjustTracker.trackPlainEventDebug(str4);
        } catch (Exception e) {
            e.printStackTrace();
        }
       
        try {
            // The backend also receives the normalized network name as an extra argument, which
            // Adjust does not get.
            backend.AnalyticsBackend.trackEvent(AppContext.getContext(), str4, str3);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sends paid revenue to Adjust as an AdjustAdRevenue record; the whole report is skipped when
     * MediationInit.isSameId() returns false.
     */
    public static void trackAdRevenue(MaxAd maxAd) {
        if (MediationInit.isSameId()) {
            try {
                // The record uses a fixed source, a fixed currency string, the raw (not
                // normalized) network name, the ad unit id and getPlacement(), whereas
                // trackAdEvent uses getNetworkPlacement(). Any exception, including one from a
                // null ad, is printed and dropped so the revenue callback continues.
                AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(codec.StringDecoder.decode(new byte[]{}, ""));
                adjustAdRevenue.setRevenue(maxAd.getRevenue(), codec.StringDecoder.decode(new byte[]{}, ""));
                adjustAdRevenue.setAdRevenueNetwork(maxAd.getNetworkName());
                adjustAdRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
                adjustAdRevenue.setAdRevenuePlacement(maxAd.getPlacement());
                Adjust.trackAdRevenue(adjustAdRevenue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void recordEvent(String event, String adType) {
    }
}
