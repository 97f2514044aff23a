package app.analytics;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import lifecycle.AppStateListener;
import stats.EventStats;
import codec.StringDecoder;

class ReportListener implements AppStateListener {
    @Override
    public void onAppPaused() {
        Analytics.onPause();
    }

    @Override
    public void onAppStopped() {
        if(Analytics.tracker != null)
            Analytics.tracker.stop();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void recordDuration(String path, long startTime, long endTime, long duration) {
        try {
            EventStats.onEventValue(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), new HashMap(), (int) duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EventStats.onEvent(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
        }
        try {
            Map<String, Object> data = new HashMap<>();
            JSONObject alias = new JSONObject();
            alias.put(StringDecoder.decode(new byte[]{}, ""), path);
            alias.put(StringDecoder.decode(new byte[]{}, ""), startTime);
            alias.put(StringDecoder.decode(new byte[]{}, ""), endTime);
            alias.put(StringDecoder.decode(new byte[]{}, ""), duration/1000.0);
            data.put(StringDecoder.decode(new byte[]{}, ""), alias);
            Analytics.recordMapTracked(StringDecoder.decode(new byte[]{}, ""), data, true, false);

            Log.v(Analytics.TAG, StringDecoder.decode(new byte[]{}, "") + (duration/1000.0));
        }catch(Exception ee){

        }
    }

    @Override
    public void recordTiming(String path, long startTime, long duration) {
        try {
            EventStats.onEventValue(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), new HashMap(), (int) duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recordLabeledDuration(String path, long startTime, String label, long endTime, long duration) {

    }
}
