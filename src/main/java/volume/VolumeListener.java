package volume;

/**
 * Receives the device's media volume, as a value from 0 to 1.
 */
public interface VolumeListener {
    /**
     * Called once on start, then only when the value changes.
     */
    void setDeviceVolume(float volume);
}
