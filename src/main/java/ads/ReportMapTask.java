package ads;

import app.helper.EventLogger;
import com.unity3d.sdk.core.b_2;

import java.util.Map;

class ReportMapTask implements Runnable {
    final String name;
    final Map params;

    ReportMapTask(String str, Map map) {
        this.name = str;
        this.params = map;
    }

    @Override
    public void run() {
        EventLogger.logEvent(b_2.getContext(), this.name, this.params);
    }
}
