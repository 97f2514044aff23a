package scarsupport;

import ads5.AdPlacementInfo;

/**
 * The error messages of a SCAR ad, naming its placement.
 */
public class ScarErrorFactory {

  /**
   * Both messages call getPlacementId, so a null adPlacementInfo throws NullPointerException.
   */
  public static String noQueryInfoError(AdPlacementInfo adPlacementInfo) {
    return "Missing query info for placement " + adPlacementInfo.getPlacementId();
  }

  public static String notLoadedError(AdPlacementInfo adPlacementInfo) {
    return "SCAR ad of placement " + adPlacementInfo.getPlacementId() + " is not loaded";
  }
}
