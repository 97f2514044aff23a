/*
 * Stateless Runnable that calls VibratorHelper.cancelVibration with the AppContextHolder context.
 */
package ads;

import app.helper.VibratorHelper;
import com.unity3d.sdk.core.AppContextHolder;

class ShutdownTask implements Runnable {
    ShutdownTask() {
    }

    @Override
    public void run() {
        VibratorHelper.cancelVibration(AppContextHolder.getContext());
    }
}
