package ads;

import app.helper.EventLogger;
import com.unity3d.sdk.core.b_2;

class ShowWebTask implements Runnable {
    final String name;

    ShowWebTask(String str) {
        this.name = str;
    }

    @Override
    public void run() {
        EventLogger.recordPage(b_2.getContext(), this.name);
    }
}
