package ads;

import app.helper.EventLogger;
import com.unity3d.sdk.core.b_2;

class ServiceTask implements Runnable {
    final String name;
    final String value;

    ServiceTask(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    @Override
    public void run() {
        EventLogger.logMessage(b_2.getContext(), this.name, this.value);
    }
}
