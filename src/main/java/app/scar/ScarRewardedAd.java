/*
 * Creation builds the GMA rewarded ad for the placement's ad unit and a ScarRewarded holder for
 * its callbacks. Loading passes the holder's load callback; showing passes its rewarded callback,
 * so load and show events both reach the rewarded callback given at creation.
 */
package app.scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads5.AdListener;
import ads5.AdPlacementInfo;
import scarsupport.ErrorHandler;
import scarsupport.RewardedLoadCallback;
import scarsupport.ScarErrorFactory;
import scarquery.QueryInfoHolder;

/**
 * The rewarded counterpart of {@link ScarInterstitial}: a GMA rewarded ad loaded with the SCAR query info.
 */
public class ScarRewardedAd extends BaseScarAd {

  /**
   * Created once per instance; each load and show go through this single ad object.
   */
  private RewardedAd rewardedAd;
  private ScarRewarded listenerHolder;

  public ScarRewardedAd(
      Context context,
      QueryInfoHolder queryInfoHolder,
      AdPlacementInfo adMetadata,
      ErrorHandler errorHandler,
      RewardedLoadCallback rewardedLoadCallback) {
    super(context, adMetadata, queryInfoHolder, errorHandler);
    rewardedAd = new RewardedAd(_context, _scarAdMetadata.getAdUnitId());
    listenerHolder = new ScarRewarded(rewardedAd, rewardedLoadCallback);
  }

  @Override
  public void doLoadAd(final AdListener adListener, AdRequest adRequest) {
    // The listener is set before loading so that the load callback can reach it.
    listenerHolder.setListener(adListener);
    rewardedAd.loadAd(adRequest, listenerHolder.getLoadCallback());
  }

  @Override
  public void show(final Activity activity) {
    // Showing an ad that has not loaded reports a not-loaded error through the error handler, and
    // nothing is shown.
    if (rewardedAd.isLoaded()) {
      rewardedAd.show(activity, listenerHolder.getRewardedCallback());
    } else {
      errorHandler.handleError(ScarErrorFactory.notLoadedError(_scarAdMetadata));
    }
  }
}
