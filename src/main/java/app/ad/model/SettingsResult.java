/*
 * Response wrapper whose payload type, SettingsItem, declares no fields.
 */
package app.ad.model;

import app.session.model.ApiResponse;

public class SettingsResult extends ApiResponse<SettingsResult.SettingsItem> {

    public class SettingsItem {
    }
}
