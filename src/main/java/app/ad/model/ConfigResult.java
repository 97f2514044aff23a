/*
 * Response wrapper whose payload type, ConfigItem, declares no fields.
 */
package app.ad.model;

import app.session.model.ApiResponse;

public class ConfigResult extends ApiResponse<ConfigResult.ConfigItem> {

    public class ConfigItem {
    }
}
