/*
 * Runnable that plays a vibration pattern given as a JSON string. It passes the string and the
 * repeat value to VibratorHelper.vibratePatternFromJson, using the context from AppContextHolder.
 */
package ads;

import app.helper.VibratorHelper;
import com.unity3d.sdk.core.AppContextHolder;

class ProviderTask implements Runnable {
    final String pattern;
    final int repeat;

    ProviderTask(String pattern, int repeat) {
        this.pattern = pattern;
        this.repeat = repeat;
    }

    @Override
    public void run() {
        VibratorHelper.vibratePatternFromJson(AppContextHolder.getContext(), this.pattern, this.repeat);
    }
}
