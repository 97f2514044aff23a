package ads;

import app.helper.VibratorHelper;
import com.unity3d.sdk.core.AppContextHolder;

class ProviderTask implements Runnable {
    final String providerName;
    final int code;

    ProviderTask(String str, int i) {
        this.providerName = str;
        this.code = i;
    }

    @Override
    public void run() {
        VibratorHelper.vibratePatternFromJson(AppContextHolder.getContext(), this.providerName, this.code);
    }
}
