package scarquery;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * The query info (the SCAR signal) generated for one placement, kept until the ad of that placement is loaded.
 */
public class QueryInfoHolder {
  /**
   * Final: a holder keeps the query info of one placement and never swaps it.
   */
  private final QueryInfo queryInfo;

  public QueryInfoHolder(QueryInfo queryInfo) {
    this.queryInfo = queryInfo;
  }

  public QueryInfo getQueryInfo() {
    return queryInfo;
  }
}
