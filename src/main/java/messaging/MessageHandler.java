package messaging;

// Receives the messages of the types it registered for on the ConfigLoader bus.
public interface MessageHandler {
    /**
     * The type is passed in, so one handler registered for several types can tell them apart.
     */
    void onMessage(int msgType, Object payload);
}
