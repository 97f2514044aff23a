/*
 * Listener contract for a countdown: the remaining value on each tick, then finish.
 */
package ad.reward;

public interface TimerCallback {
    void onTick(int remaining);
    void onFinish();
}
