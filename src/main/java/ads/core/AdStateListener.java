/*
 * Video-ad callbacks for dismissal, show failure and clicks, each naming its AdStrategyBase.
 */
package ads.core;

public interface AdStateListener {
    void onAdDismissed(AdStrategyBase adStrategyBase);

    void onAdFailedToShow(AdStrategyBase adStrategyBase);

    void onAdClickedEvent(AdStrategyBase adStrategyBase);
}
