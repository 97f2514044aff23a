/*
 * Holds a lazily created singleton list of looping interstitial ads built from a JSON array.
 * parseAds replaces the list with LoopAd items for the accepted floor, each given its loop limits
 * and the shared ForwardingCallbacks listener. showAd walks the list in order, shows the first
 * available ad and, when it judges the cycle finished, resets every ad's loop count and marks it
 * for reset. cycleDone records that outcome for resetLoops, and isAnyReady reports whether any ad
 * can be shown.
 */
package ads3;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.AppContext;
import codec.StringDecoder;
import ads.core.InterstitialAd2;
import ads.core.InterstitialAdListener;
import loop.LoopAd;

public class LoopAdManager {
	
	private final String TAG = StringDecoder.decode(new byte[] {}, "");

	private static LoopAdManager instance;
	private InterstitialAdListener listener = null;
	private InterstitialAdListener innerListener = null;
	private boolean cycleDone = false;

	private List<InterstitialAd2> ads = null;
	
	private LoopAdManager() {
		ads = new ArrayList<InterstitialAd2>();
		
		innerListener = new ForwardingCallbacks(this);
	}
	
	public static LoopAdManager getInstance() {
		if(instance == null) {
			instance = new LoopAdManager();
		}
		return instance;
	}
	
	private boolean isOnline() {
		return AppContext.isOnline();
	}

	/**
	 * Acts only when the most recent showAd finished a cycle; otherwise the loop counts are kept.
	 */
	final void resetLoops() {
		if (cycleDone) {
			if (ads != null && ads.size() > 0) {
				for (int i = 0; i < ads.size(); i++) {
					InterstitialAd2 ad = ads.get(i);
					ad.resetLoopCount();
				}
			}
		}
	}

	/**
	 * Stops at the first ready ad; an empty list returns false.
	 */
	public boolean isAnyReady(String floor) {
		boolean ready = false;
		if (ads != null && ads.size() > 0) {
			for (int i = 0; i < ads.size(); i++) {
				InterstitialAd2 ad = ads.get(i);
				ready = ad.isReady();
				if (ready) {
					break;
				}
			}
		}
		return ready;
	}

	public InterstitialAdListener getListener() {
		return listener;
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}
	
	/**
     * 解析广告配置
     */
    public void parseAds(JSONArray array) {
    	Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        // parse ads
        try {
        	if(array != null && array.length() > 0) {
        		ads.clear();
        		for(int i = 0;i < array.length();i++) {
        			JSONObject obj = array.optJSONObject(i);
        	    	String floorStr = StringDecoder.decode(new byte[] {}, "");
        			String loopStr = null;
        			// Keeps -1 when a field is absent or not numeric. Values are parsed as double
        			// and then truncated, so "2.7" becomes 2 and "-0.5" becomes 0.
        			int maxLoop = -1;
        			int loopCount = -1;
        			// 单项解析出错时保留已解析的值，继续处理
        			try {
        				Object floorObj = obj.opt(StringDecoder.decode(new byte[] {}, ""));
        				if(floorObj != null) {
        					floorStr = floorObj.toString();
        				}
        				Object maxLoopObj = obj.opt(StringDecoder.decode(new byte[] {}, ""));
        				if(maxLoopObj != null) {
        					loopStr = maxLoopObj.toString();
        					try {
        						maxLoop = (int)Double.parseDouble(loopStr);
        					} catch (Exception e) {
        					}
        				}
        				Object loopCountObj = obj.opt(StringDecoder.decode(new byte[] {}, ""));
        				if(loopCountObj != null) {
        					loopStr = loopCountObj.toString();
        					try {
        						loopCount = (int)Double.parseDouble(loopStr);
        					} catch (Exception e) {
        					}
        				}
        				Log.v(TAG, new StringBuilder().append(StringDecoder.decode(new byte[] {}, "")).append(floorStr).append(StringDecoder.decode(new byte[] {}, "")).append(maxLoop).append(StringDecoder.decode(new byte[] {}, "")).append(loopCount).toString());
        			} catch (Exception e) {
        			}
                  
        			LoopAd ad = null;
        			// Only entries whose floor equals this decoded name become LoopAd items; all
        			// other entries are dropped.
        			if(TextUtils.equals(floorStr, StringDecoder.decode(new byte[] {}, ""))) {
        				ad = new LoopAd(AppContext.getContext(), floorStr);
            			ad.setMaxLoops(maxLoop);
            			ad.setLoopCount(loopCount);
            			ad.setListener(innerListener);
            			ads.add(ad);
        			}
        		}
        	} else {
            	// A null or empty array clears the list instead of keeping the old ads.
            	ads.clear();
            }
        } catch(Exception e) {
        	// Any exception here drops every ad parsed so far and leaves an empty list.
        	ads.clear();
        }
        // Each parsed ad gets onFailed() only when the device is online; offline, the list is
        // built but nothing further is called on it.
        if(isOnline()) {
	        if(ads != null && ads.size() > 0) {
	        	for(int i = 0;i < ads.size();i++) {
	        		InterstitialAd2 item = ads.get(i);
	        		item.onFailed();
	        	}
	        }
        }
    }
    
    /**
     * Shows the first available ad in list order. resList marks the end of a cycle in three cases:
     * the shown ad is the last one and shouldLoad() holds, an ad passed over is not limited, or
     * the last ad was unavailable. Example with three ads, where the first is unavailable but
     * limited and the second is available: the second is shown and nothing is reset. If the first
     * were not limited, the second would still be shown, but every ad would be reset.
     */
    public void showAd(Activity activity, String floor) {
    	if (ads != null && ads.size() > 0) {
    		boolean resume = false;
    		boolean resList = false;
    		int index = 0;
    		int total = ads.size();
    		for (;index < total;index++) {
    			InterstitialAd2 ad = ads.get(index);
    			if(ad.isAvailable()) {
    				// 走到循环列表最后一项，显示后准备重新加载整个循环列表
    				if(ad.shouldLoad() && index == total - 1) {
    					resList = true;
    				}
    				// 展示广告
    				ad.show(activity, floor);
    				resume = true;
    				break;
    			} else {
    				// 当前项未受限或走到循环列表最后一项，准备重新加载整个循环列表
    				if(!ad.isLimited() || index == total - 1) {
    					resList = true;
    				}
    			}
    		}
    		if (!resume) {
    			Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
    		}
    		// reset
    		cycleDone = false;
    		// reset ads loop(循环列表结束重新加载)
    		if(resList) {
    			// cycleDone is cleared on every call and set again only here, so resetLoops reacts
    			// to the latest showAd alone.
    			cycleDone = true;
    			for (int i = 0;i < ads.size();i++) {
    				InterstitialAd2 item = ads.get(i);
    				item.resetLoopCount();
    				item.setReset(true);
    			}
    		}
    	}
    }
    
    /**
     * Empties the ad list; parseAds must run again before showAd or isAnyReady can find anything.
     */
    public void init() {
		ads.clear();
	}

}
