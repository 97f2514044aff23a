/*
 * Response wrapper whose payload type, ReportItem, declares no fields.
 */
package app.ad.model;

import app.session.model.ApiResponse;

public class ReportResult extends ApiResponse<ReportResult.ReportItem> {

    public class ReportItem {
    }
}
