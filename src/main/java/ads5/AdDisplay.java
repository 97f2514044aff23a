package ads5;

import android.app.Activity;

/**
 * General interface for the module responsible of the display of the ads
 */
public interface AdDisplay {

    void setListener(AdListener listener);

    /**
     * Show the ad to the user
     *
     * @param activity the activity to show the ad in
     */
    void show(Activity activity);


}
