package ads3;

import android.app.Activity;

import org.json.JSONArray;

import app.AppContext;
import ads.callback.StringCallback;
import codec.StringDecoder;

public class AdManagerStub {
	
	private final String TAG = StringDecoder.decode(new byte[] {}, "");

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

	public void showWithOptions(Activity activity, String id, int corner,
			int close, int width, int height, boolean body) {
	}

	public void loadWithOptions(Activity activity, String floor, int audio,
			int ads, int left, int top) {
	}

	public void preloadWithOptions(Activity activity, String floor, int close,
			int ad, int left, int top) {
	}

	public void applyConfig(JSONArray array) {
	}

	public void updateConfig(JSONArray array) {
	}

	public void init() {
	}

}
