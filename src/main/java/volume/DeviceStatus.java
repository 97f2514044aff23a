package volume;

/**
 * Converts a stream volume into a value from 0 to 1.
 */
public class DeviceStatus {

    public float convert(int current, int max) {
        // Zero or negative inputs give 0, e.g. 5 of 15 gives 0.33 and 20 of 15 clamps to 1.
        if (max <= 0 || current <= 0) {
            return 0.0F;
        }
        float volume = (float) current / (float) max;
        return volume > 1.0F ? 1.0F : volume;
    }
}
