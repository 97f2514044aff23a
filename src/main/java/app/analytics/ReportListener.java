package app.analytics;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import analytics.SessionCounter;
import backend.AnalyticsBackend;
import session.SessionListener;
import codec.StringDecoder;

/**
 * Turns session callbacks into analytics: a pause goes to Analytics.onPause, a session start
 * advances SessionCounter and the tracker when one is set, and session and background durations go
 * to AnalyticsBackend. Session time is also recorded through Analytics as a nested JSON object.
 * Activity pause, resume and per-activity time do nothing.
 */
class ReportListener implements SessionListener {
    @Override
    public void onTrackingPaused() {
        Analytics.onPause();
    }

    @Override
    public void onSessionStarted() {
        SessionCounter.getInstance().onSessionStart();
        // The tracker may still be null; the counter advances either way.
        if(Analytics.tracker != null)
            Analytics.tracker.onSessionStart();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void reportSessionTime(String path, long startTime, long endTime, long duration) {
        try {
            // The long duration is cast to int, so values beyond the int range wrap.
            AnalyticsBackend.logEventWithValue(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), new HashMap(), (int) duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AnalyticsBackend.sendEvent(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
        }
        try {
            Map<String, Object> data = new HashMap<>();
            JSONObject alias = new JSONObject();
            alias.put(StringDecoder.decode(new byte[]{}, ""), path);
            alias.put(StringDecoder.decode(new byte[]{}, ""), startTime);
            alias.put(StringDecoder.decode(new byte[]{}, ""), endTime);
            // Dividing by 1000.0 keeps fractions: 2500 becomes 2.5.
            alias.put(StringDecoder.decode(new byte[]{}, ""), duration/1000.0);
            data.put(StringDecoder.decode(new byte[]{}, ""), alias);
            Analytics.recordMapTracked(StringDecoder.decode(new byte[]{}, ""), data, true, false);

            Log.v(Analytics.TAG, StringDecoder.decode(new byte[]{}, "") + (duration/1000.0));
        }catch(Exception ee){

        }
    }

    @Override
    public void reportBackgroundTime(String path, long startTime, long duration) {
        try {
            AnalyticsBackend.logEventWithValue(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), new HashMap(), (int) duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportActivityTime(String path, long startTime, String label, long endTime, long duration) {

    }
}
