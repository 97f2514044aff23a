package session;

/**
 * Periodic heartbeat task to report session time while active.
 */
class HeartbeatTask implements Runnable {

    final SdkCore sdkCore;

    HeartbeatTask(SdkCore sdkCore) {
        this.sdkCore = sdkCore;
    }

    @Override
    public void run() {
        if (!sdkCore.sessionActive) return;
        if (!SdkCore.started) return;

        sdkCore.reportHeartbeat();
    }
}
