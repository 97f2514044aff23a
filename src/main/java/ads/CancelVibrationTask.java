package ads;

import app.helper.VibratorHelper;
import com.unity3d.sdk.core.AppContextHolder;

class CancelVibrationTask implements Runnable {
    CancelVibrationTask() {
    }

    @Override
    public void run() {
        VibratorHelper.cancelVibration(AppContextHolder.getContext());
    }
}
