/*
 * Base for Google Mobile Ads placements. The constructor takes the context, placement metadata,
 * query info and error handler, and a subclass supplies only doLoadAd, which the inherited
 * setListener calls with a finished AdRequest.
 */
package app.scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import ads5.AdDisplay;
import ads5.AdListener;
import ads5.AdPlacementInfo;
import scarsupport.ErrorHandler;
import scarsupport.ScarErrorFactory;
import scarquery.QueryInfoHolder;

public abstract class BaseScarAd implements AdDisplay {

  /**
   * These fields are protected so subclasses can read them, and ScarInterstitial's field
   * initializer uses _context.
   */
  protected Context _context;
  protected AdPlacementInfo _scarAdMetadata;
  protected QueryInfoHolder queryInfoHolder;
  protected ErrorHandler errorHandler;

  public BaseScarAd(
      Context context,
      AdPlacementInfo scarAdMetadata,
      QueryInfoHolder queryInfoHolder,
      ErrorHandler errorHandler) {
    this._context = context;
    this._scarAdMetadata = scarAdMetadata;
    this.queryInfoHolder = queryInfoHolder;
    this.errorHandler = errorHandler;
  }

  /**
   * Builds the ad request from the query info and the ad string, then calls
   * {@link BaseScarAd#doLoadAd}. Reports an error if no query info is available.
   */
  @Override
  public void setListener(final AdListener listener) {
    // Only the holder reference is checked. On the else path doLoadAd is never reached, so the
    // listener gets no callback and only errorHandler learns of the failure.
    if (queryInfoHolder != null) {
      AdInfo adInfo = new AdInfo(queryInfoHolder.getQueryInfo(), _scarAdMetadata.getAdString());
      doLoadAd(listener, new AdRequest.Builder().setAdInfo(adInfo).build());
    } else {
      errorHandler.handleError(ScarErrorFactory.noQueryInfoError(_scarAdMetadata));
    }
  }

  protected abstract void doLoadAd(
      final AdListener adListener, AdRequest adRequest);
}
