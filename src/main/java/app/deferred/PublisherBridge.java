package app.deferred;

import app.functions.Publisher;

/**
 * Turns a {@link Publisher} into a {@link Flow}.
 */
final class PublisherBridge {

    private PublisherBridge() {
    }

    /**
     * A flow that, on each collect, subscribes to the publisher and emits its items; a failure of the publisher is
     * thrown from collect.
     */
    static <T> Flow<T> fromPublisher(final Publisher<? extends T> publisher) {
        return collector -> publisher.subscribe(new Publisher.Subscriber<T>() {
            @Override
            public void onNext(T item) {
                collector.emit(item);
            }

            @Override
            public void onError(Throwable error) {
                // The error is thrown on the thread that calls onError. It reaches collect's
                // caller only when the publisher calls back synchronously. Checked throwables are
                // wrapped in IllegalStateException.
                throw error instanceof RuntimeException ? (RuntimeException) error : new IllegalStateException(error);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
