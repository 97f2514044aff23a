/*
 * Holds string constants, each computed once by StringDecoder.decode when the class is first
 * initialised, for use as event names or keys elsewhere.
 */
package dialogs;

import codec.StringDecoder;

/**
 * Launcher step event names.
 */
public class LauncherEvents {
    /**
     * These are static final but not compile-time constants, so other classes read them at run
     * time instead of inlining a copy.
     */
    public static final String launcherAppStartKey = StringDecoder.decode(new byte[] {},"");
    public static final String launcherFrameStartKey = StringDecoder.decode(new byte[] {},"");
    public static final String launcherFrameSocketStartKey = StringDecoder.decode(new byte[] {},"");
    public static final String launcherFrameLoginStartKey = StringDecoder.decode(new byte[] {},"");
    public static final String launcherFrameSocketConnectedKey = StringDecoder.decode(new byte[] {},"");
    public static final String launcherFrameLoginSucceedKey = StringDecoder.decode(new byte[] {},"");
    public static final String launcherAppGameStartKey = StringDecoder.decode(new byte[] {},"");
    public static final String emptyKey = StringDecoder.decode(new byte[] {},"");
    public static final String launcherStepKey = StringDecoder.decode(new byte[] {},"");
}
