package app.analytics;

import android.text.TextUtils;

import codec.StringDecoder;

/**
 * Static report settings: a version number, four decoded paths, a reassignable default ID, an
 * empty-ID marker and a current ID shared through static accessors.
 */
public class ReportConfig {
    public final static int version = 1;

    public final static String reportEventsPath = StringDecoder.decode(new byte[]{}, "");
    public final static String msgIdPath = StringDecoder.decode(new byte[]{}, "");
    public final static String userMsgIdPath = StringDecoder.decode(new byte[]{}, "");
    public final static String userReportPath = StringDecoder.decode(new byte[]{}, "");
    public static String defaultId = StringDecoder.decode(new byte[]{}, "");

    public static final String emptyId = StringDecoder.decode(new byte[]{}, "");
    private static String currentId = "";

    public static boolean isCurrentIdDefault() {
        // TextUtils.equals treats two nulls as equal, and defaultId is not final, so reassigning
        // it changes this result.
        return TextUtils.equals(currentId, defaultId);
    }

    public static void setCurrentId(String id) {
        currentId = id;
    }
    public static String getCurrentId()
    {
        return currentId;
    }
}
