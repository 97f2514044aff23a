package volume;

/**
 * Provides the converter of the device's volume.
 */
public class DeviceStatusProvider {

    public DeviceStatus provide() {
        // The converter keeps no state, so every returned one behaves alike.
        return new DeviceStatus();
    }
}
