/*
 * Reports the media stream's volume, scaled to 0..1 by DeviceStatus, to a VolumeListener. start
 * reads and sends the current value at once, then registers for changes anywhere under the system
 * settings. onChange re-reads the volume and passes it on only when it differs from the last value
 * sent, and stop unregisters. start must run before onChange can be called.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/**
 * Watches the system settings and tells the listener the media volume whenever it changes.
 */
public class VolumeObserver extends ContentObserver {
    private final Context context;
    private final AudioManager audioManager;
    private final DeviceStatus deviceStatus;
    private final VolumeListener listener;
    /**
     * -1 lies outside the 0..1 range that convert returns, so it never matches a real reading
     * taken before start sets it.
     */
    private float lastVolume = -1.0F;

    public VolumeObserver(Handler handler, Context context, DeviceStatus deviceStatus, VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.deviceStatus = deviceStatus;
        this.listener = listener;
    }

    private float currentVolume() {
        // With no audio service the volume reads as 0, the same value as a muted stream.
        if (audioManager == null) {
            return 0.0F;
        }
        return deviceStatus.convert(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    public void start() {
        lastVolume = currentVolume();
        listener.setDeviceVolume(lastVolume);
        // The true flag also covers descendant URIs, so a change to any system setting calls
        // onChange, not only a change to the volume.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = currentVolume();
        // Settings changes that leave the volume alone still arrive here; for example, a reading
        // of 0.5 after a sent 0.5 sends nothing.
        if (volume != lastVolume) {
            lastVolume = volume;
            listener.setDeviceVolume(volume);
        }
    }
}
