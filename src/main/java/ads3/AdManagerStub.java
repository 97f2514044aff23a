/*
 * Offers an eagerly created singleton with a placement-based API for showing, loading and
 * preloading ads, applying configuration and reporting placement events. Every public method
 * except setListener has an empty body, so calls have no effect beyond storing the callback.
 */
package ads3;

import android.app.Activity;

import org.json.JSONArray;

import app.AppContext;
import ads.callback.StringCallback;
import codec.StringDecoder;

public class AdManagerStub {
	
	private final String TAG = StringDecoder.decode(new byte[] {}, "");

	/**
	 * Created when the class is initialized, so getInstance needs no null check or locking.
	 */
	private static final AdManagerStub instance = new AdManagerStub();
	private StringCallback listener = null;

	public static AdManagerStub getInstance() {
		return instance;
	}

	private boolean isOnline() {
		return AppContext.isOnline();
	}

	public void onPlacementFailed(String placement) {
	}

	public void setListener(StringCallback listener) {
		this.listener = listener;
	}

	public void onPlacementShown(String placement) {

	}

	public void onPlacementHidden(String placement) {

	}

	public void onPlacementClicked(String placement) {

	}

	public void showWithOptions(Activity activity, String placement, int x,
			int y, int width, int height, boolean animated) {
	}

	public void loadWithOptions(Activity activity, String placement, int x,
			int y, int width, int height) {
	}

	public void preloadWithOptions(Activity activity, String placement, int x,
			int y, int width, int height) {
	}

	public void applyConfig(JSONArray array) {
	}

	public void updateConfig(JSONArray array) {
	}

	public void init() {
	}

}
