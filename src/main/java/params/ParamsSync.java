package params;

// Run by RemoteConfigManager after the Adjust event tokens of the login reply are set. It has nothing more to do:
// the tokens already apply to the next tracked event.
public class ParamsSync {
    /**
     * No-op: calling it any number of times changes nothing.
     */
    public void sync() {
    }
}
