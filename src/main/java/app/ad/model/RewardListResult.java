/*
 * Response wrapper whose payload type, RewardItem, declares no fields.
 */
package app.ad.model;

import app.session.model.ApiResponse;

public class RewardListResult extends ApiResponse<RewardListResult.RewardItem> {

    public class RewardItem {
    }
}
