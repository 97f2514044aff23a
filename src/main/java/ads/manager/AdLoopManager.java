/*
 * Keeps one shared, ordered list of rewarded-ad adapters built from a JSON array, and each show
 * call displays the first available one in list order. loadAdsFromJson fills the list, and every
 * adapter reports its events through a ListenerBridge to whatever external listener is set. When
 * show ends a rotation cycle, it resets every ad's loop count and sets loopWrapped. After an ad
 * closes, the bridge calls resetAllLoops, which resets the counts again only while that flag is
 * still set. In test mode, every ad in the list receives onFailed right after loading.
 */
package ads.manager;

import android.app.Activity;
import android.util.Log;

import ads.core.FrequencyCappedAd;
import ads.core.PricedAdListener;
import ads.rewarded.RewardedAdAdapter;

import codec.StringDecoder;

import app.ads.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告系列管理，核心广告按设置的类型依次展示
 */
public class AdLoopManager {

	private final String TAG = StringDecoder.decode(new byte[]{}, "");
	
	/**
	 * Entries whose type equals none of these four constants are dropped during loading.
	 */
	private static String TYPE_1 = StringDecoder.decode(new byte[]{}, "");
	private static String TYPE_2 = StringDecoder.decode(new byte[]{}, "");
	private static String TYPE_3 = StringDecoder.decode(new byte[]{}, "");
	private static String TYPE_4 = StringDecoder.decode(new byte[]{}, "");
	/**
	 * Created lazily by getInstance and shared by all callers.
	 */
	private static AdLoopManager instance = null;
	private List<FrequencyCappedAd> adList = null;
	private PricedAdListener listener;
	
	/**
	 * Set by show when a pass ends a cycle, and cleared at the start of every later show, so it
	 * only reflects the most recent call.
	 */
	private boolean loopWrapped = false; // 是否循环过
	
	/**
	  * 判断类型是否被允许
	  *
	  * @param type 类型
	  * @return true：允许 false：不允许
	  */
	private boolean isAllowedType(String type) {
		return TYPE_2.equals(type) || TYPE_1.equals(type) || TYPE_3.equals(type) || TYPE_4.equals(type);
	}
	
	public static AdLoopManager getInstance() {
		if (instance == null) {
			instance = new AdLoopManager();
		}
		return instance;
	}
	
	private AdLoopManager() {
		adList = new ArrayList<FrequencyCappedAd>();
		// Created once here, so every adapter added later reports through the same bridge back to
		// this manager.
		internalListener = new ListenerBridge(this);
	}

	private PricedAdListener internalListener;
	
	private boolean isTestMode() {
		return AppUtils.isTestMode();
	}
	
	final void resetAllLoops() {
		// Does nothing unless the latest show wrapped the loop; an empty list is also skipped.
		if(loopWrapped && adList != null && adList.size() > 0) {
			for(int i = 0; i < adList.size(); i++) {
				adList.get(i).resetLoopCount();
			}
		}
	}
	
	/**
	 * 判断当前广告系列的广告是否有一个准备好了
	 * 
	 * @param type 类型
	 * @return 是否有一个准备好的广告
	 */
	public boolean isAnyReady(String type) {
		if(adList != null && adList.size() > 0) {
			boolean isAnyReady = false;
			int size = adList.size();
			for(int i = 0; i < size; i++) {
				// Stops at the first ready ad; with no ready ad or an empty list the result is
				// false.
				isAnyReady = adList.get(i).isReady();
				if(isAnyReady) {
					break;
				}
			}
			return isAnyReady;
		}
		return false;
	}
	
	/**
	 * 重新开始展示
	 * 
	 * @param activity 需要展示的当前Activity
	 * @param type 展示时传入的类型
	 */
	public void show(Activity activity, String type) {
		if(adList != null && adList.size() > 0) {
			int size = adList.size();
			boolean isAdShown = false;
			boolean resetFlag = false;
			
			
			for(int i = 0; i < size; i++) {
				FrequencyCappedAd ad = adList.get(i);
				
				// An unavailable ad is skipped. Skipping one that is not limited, or reaching the
				// last slot unavailable, marks the cycle as finished. For example, if A is
				// unavailable and not limited and B is available, B is shown and then all loop
				// counts reset.
				if(!ad.isAvailable()) {
					// 超出投放限定后不再循环
					if(!ad.isLimited() || i == size - 1) {
						resetFlag = true;
					}
					continue;
				}
				
				// Showing the last ad while it still reports shouldLoad also finishes the cycle.
				if(ad.shouldLoad() && i == size - 1) {
					resetFlag = true;
				}
				ad.show(activity, type);
				isAdShown = true;
				break;
			}
			
			if(!isAdShown) {
				Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
			}
			
			// Cleared on every call, so resetAllLoops only acts after a show that wrapped.
			loopWrapped = false;
			
			if(resetFlag) {
				loopWrapped = true;
				
				// 当前广告系列已经走完一个循环
				for(int j = 0; j < adList.size(); j++) {
					adList.get(j).resetLoopCount();
					adList.get(j).setReset(false);
				}
			}
		}
	}
	
	public PricedAdListener getListener() {
		return listener;
	}

	public void setListener(PricedAdListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 加载配置数据
	 * 
	 * @param ads 当前开启的广告系列配置的JsonArray
	 */
	public void loadAdsFromJson(JSONArray ads) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		if (ads != null) {
			try {
				if (ads.length() > 0) {
					// A non-empty array replaces the whole list, even if no entry passes the type
					// check; a null or empty array keeps the previous ads.
					adList.clear();
					
					for (int i = 0; i < ads.length(); i++) {
						JSONObject obj = ads.optJSONObject(i);
						
						String type = "";
						// -1 is the default for each numeric field when it is missing or fails to
						// parse.
						int loopCount = -1;
						int maxLoop = -1;
						int checkTime = -1;
						int templateType = -1;
						String url = null;
						int limit = -1;
						
						try {
							Object val;
							
							val = obj.opt(StringDecoder.decode(new byte[]{}, ""));
							if(val != null) {
								type = val.toString();
							}
							
							// 单个字段解析失败时取默认值，不影响其他字段
							val = obj.opt(StringDecoder.decode(new byte[]{}, ""));
							if(val != null) {
								try {
									// Parsing goes through Double and then truncates, so "3.7"
									// gives 3; checkTime, templateType and limit use
									// Integer.parseInt, so "3.7" there falls back to -1.
									maxLoop = (int)Double.parseDouble(val.toString());
								} catch (Exception e) {
									maxLoop = -1;
								}
							}
							
							val = obj.opt(StringDecoder.decode(new byte[]{}, ""));
							if(val != null) {
								try {
									loopCount = (int)Double.parseDouble(val.toString());
								} catch (Exception e) {
									loopCount = -1;
								}
							}
							
							val = obj.opt(StringDecoder.decode(new byte[]{}, ""));
							if(val != null) {
								try {
									checkTime = Integer.parseInt(val.toString());
								} catch (Exception e) {
									checkTime = -1;
								}
							}
							
							val = obj.opt(StringDecoder.decode(new byte[]{}, ""));
							if(val != null) {
								try {
									templateType = Integer.parseInt(val.toString());
								} catch (Exception e) {
									templateType = -1;
								}
							}
							
							val = obj.opt(StringDecoder.decode(new byte[]{}, ""));
							if(val != null) {
								url = val.toString();
							}
							
							val = obj.opt(StringDecoder.decode(new byte[]{}, ""));
							if(val != null) {
								try {
									limit = Integer.parseInt(val.toString());
								} catch (Exception e) {
									limit = -1;
								}
							}
							
							Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + type + StringDecoder.decode(new byte[]{}, "") + maxLoop + StringDecoder.decode(new byte[]{}, "") + loopCount + StringDecoder.decode(new byte[]{}, "") + checkTime
									+ StringDecoder.decode(new byte[]{}, "") + templateType + StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + limit);
							
						} catch (Exception e) {
							// optJSONObject returns null for a non-object element, so obj.opt
							// throws above and every field returns to its default.
							type = "";
							loopCount = -1;
							maxLoop = -1;
							checkTime = -1;
							templateType = -1;
							url = null;
							limit = -1;
						}
						
						if (isAllowedType(type)) {
							// Built with the application context; the Activity is supplied later
							// by show.
							RewardedAdAdapter ad = new RewardedAdAdapter(AppUtils.getContext(), type);
							ad.setMaxLoops(maxLoop);
							ad.setLoopCount(loopCount);
							ad.setCheckTime(checkTime);
							ad.setTemplateType(templateType);
							ad.setUrl(url);
							ad.setLimit(limit);
							ad.setListener(internalListener);
							adList.add(ad);
						}
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Runs even when ads is null, so ads kept from an earlier load are also sent onFailed.
		if(isTestMode() && adList != null && adList.size() > 0) {
			for(int i = 0; i < adList.size(); i++) {
				adList.get(i).onFailed();
			}
		}
	}
}
