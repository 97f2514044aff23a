package ads;

import app.helper.VibratorHelper;

class DelayedTask implements Runnable {
    final int duration;
    final int milliseconds;

    DelayedTask(int milliseconds, int duration) {
        this.milliseconds = milliseconds;
        this.duration = duration;
    }

    @Override // java.lang.Runnable
    public void run() {
        VibratorHelper.vibrateOneShot(com.unity3d.sdk.core.AppContextHolder.getContext(), this.milliseconds, this.duration);
    }
}
