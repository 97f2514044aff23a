/*
 * Loads and shows a Google Mobile Ads interstitial for one ad unit. The constructor sets the unit
 * id from the metadata and pairs the InterstitialAd with a ScarInterstitialListener. doLoadAd,
 * reached through the inherited setListener, attaches that holder's GMA listener, stores the
 * caller's listener and starts the load, and show presents the ad only once it reports loaded.
 */
package app.scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ads5.AdListener;
import ads5.AdPlacementInfo;
import scarsupport.AdLoadCallback;
import scarsupport.ErrorHandler;
import scarsupport.ScarErrorFactory;
import scarquery.QueryInfoHolder;

public class ScarInterstitial extends BaseScarAd {

  /**
   * Subclass field initializers run after the super constructor returns, so _context is already
   * set here.
   */
  private InterstitialAd interstitialAd =
      new InterstitialAd(_context);
  private ScarInterstitialListener listenerHolder;

  public ScarInterstitial(
      Context context,
      QueryInfoHolder queryInfoHolder,
      AdPlacementInfo adMetadata,
      ErrorHandler errorHandler,
      AdLoadCallback adLoadCallback) {
    super(context, adMetadata, queryInfoHolder, errorHandler);
    interstitialAd.setAdUnitId(_scarAdMetadata.getAdUnitId());

    listenerHolder = new ScarInterstitialListener(interstitialAd, adLoadCallback);
  }

  @Override
  public void doLoadAd(final AdListener adListener, AdRequest adRequest) {

    // The GMA listener is attached and the caller's listener stored before loadAd, so load
    // callbacks have somewhere to go.
    interstitialAd.setAdListener(listenerHolder.getAdListener());
    listenerHolder.setListener(adListener);
    interstitialAd.loadAd(adRequest);
  }

  @Override
  public void show(final Activity activity) {
    // Calling show before loading finishes is reported to errorHandler as a not-loaded error, and
    // the method neither waits nor throws.
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    } else {
      errorHandler.handleError(ScarErrorFactory.notLoadedError(_scarAdMetadata));
    }
  }
}
