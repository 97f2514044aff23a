/*
 * Reads the stored identity from preferences through DeviceUtils: the uid as a long, with -1 as
 * the default, and the token and the uid string, with empty strings as defaults.
 */
package app.analytics;

import codec.StringDecoder;

public class UserInfo {


    public static long getUidLong() {
        return DeviceUtils.getLong3(AppContext.getContext(),
            StringDecoder.decode(new byte[]{}, ""), -1);
    }

    public static String getUidToken() {
        return DeviceUtils
            .getString3(AppContext.getContext(),
                StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * EventUploader.flush treats an empty result as no user and sends nothing.
     */
    public static String getUid() {
        return DeviceUtils.getString3(AppContext.getContext(),
            StringDecoder.decode(new byte[]{}, ""), "");
    }

}
