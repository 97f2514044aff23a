/*
 * Non-instantiable static entry point that turns a Publisher into a Flow by delegating to
 * PublisherBridge.fromPublisher.
 */
package app.deferred;

import javax.annotation.Nonnull;
import app.functions.Publisher;

public final class Publishers extends PublisherFactory {

    /**
     * Being private, this constructor means the class is used only through its static methods.
     */
    private Publishers() {
        super();
    }

    @Nonnull
    public static <T> Flow<T> fromPublisher(@Nonnull Publisher<? extends T> publisher) {
        return PublisherBridge.fromPublisher(publisher);
    }

}
