/*
 * Declares one callback receiving a state-change event as a string.
 */
package ads2;

public interface AdStateListener {

    public void onStateChanged(String event);
}
