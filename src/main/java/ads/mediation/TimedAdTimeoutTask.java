/*
 * Runnable bound to one TimedAd; when run, it calls onError with code -1 and a message built
 * around getNetwork(), and skips the call when no listener is set.
 */
package ads.mediation;

import codec.StringDecoder;

// Reports a load timeout to the timed ad's listener.
class TimedAdTimeoutTask implements Runnable {
    final TimedAd timedAd;

    TimedAdTimeoutTask(TimedAd timedAd) {
        this.timedAd = timedAd;
    }

    @Override
    public void run() {
        // The listener is looked up when the task runs, so a listener attached after the ad was
        // created still gets the timeout.
        if (this.timedAd.getTimedAdListener() != null) {
            this.timedAd.getTimedAdListener().onError(-1, StringDecoder.decode(new byte[]{}, "") + this.timedAd.getNetwork() + StringDecoder.decode(new byte[]{}, ""));
        }
    }
}
