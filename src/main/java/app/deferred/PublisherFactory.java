package app.deferred;

/**
 * Base of {@link Publishers}, which holds no instances.
 */
public class PublisherFactory {

    /**
     * Package-private, so only classes in this package can extend it.
     */
    PublisherFactory() {
    }
}
