/*
 * Holds a duration and an amplitude and, when run, fires one vibration through the helper using
 * the shared application context.
 */
package ads;

import app.helper.VibratorHelper;

class DelayedTask implements Runnable {
    final int amplitude;
    final int milliseconds;

    /**
     * Takes the duration before the amplitude; the fields are stored in the other order.
     */
    DelayedTask(int milliseconds, int amplitude) {
        this.milliseconds = milliseconds;
        this.amplitude = amplitude;
    }

    @Override // java.lang.Runnable
    public void run() {
        VibratorHelper.vibrateOneShot(com.unity3d.sdk.core.AppContextHolder.getContext(), this.milliseconds, this.amplitude);
    }
}
