/*
 * Shared switch whose isFuncEnabled always returns true, so isFuncDisabled always returns false;
 * PrivacyManager.resolveConsent consults it.
 */
package app.switches;

import codec.StringDecoder;

public class FuncSwitch {

    private static final FuncSwitch INSTANCE = new FuncSwitch();
    private static final String TAG = StringDecoder.c(new byte[]{}, "" );

    private FuncSwitch() {
    }

    public static FuncSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isFuncEnabled() {
        return true;
    }

    public boolean isFuncDisabled() {
        return !isFuncEnabled();
    }

}
