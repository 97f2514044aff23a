package ads;

import app.helper.VibratorHelper;
import com.unity3d.sdk.core.b_2;

class ShutdownTask implements Runnable {
    ShutdownTask() {
    }

    @Override
    public void run() {
        VibratorHelper.cancelVibration(b_2.getContext());
    }
}
