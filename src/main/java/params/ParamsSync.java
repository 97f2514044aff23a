package params;

// Run by RemoteConfigManager after the Adjust event tokens of the login reply are set. The first commit shows no
// work for it beyond that point: the tokens already apply to the next tracked event.
public class ParamsSync {
    public void sync() {
    }
}
