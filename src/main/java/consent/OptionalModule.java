/*
 * Keeps one process-wide list of consent listeners and forwards each setConsent value to them in
 * order of adding. This happens only after initialize has stored an application; changes made
 * before that are dropped, not queued.
 */
package consent;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The optional consent module: once initialised, it tells its listeners each consent change.
 */
public class OptionalModule {

    private static final OptionalModule INSTANCE = new OptionalModule();

    /**
     * The copy-on-write list lets a listener be added while setConsent loops; a listener added
     * twice is called twice.
     */
    private final List<ConsentCallback> listeners = new CopyOnWriteArrayList<>();
    private Application application = null;

    private OptionalModule() {
    }

    public static OptionalModule getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application) {
        this.application = application;
    }

    public void addConsentListener(ConsentCallback listener) {
        listeners.add(listener);
    }

    public void setConsent(boolean consent) {
        if (application == null) {
            return;
        }
        for (ConsentCallback listener : listeners) {
            listener.onConsentChanged(consent);
        }
    }
}
