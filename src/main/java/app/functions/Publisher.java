package app.functions;

/**
 * A source of items that hands them, one after another, to each subscriber and then tells it that it completed or
 * failed.
 *
 * @param <T> the type of the items
 */
public interface Publisher<T> {

    void subscribe(Subscriber<? super T> subscriber);

    /**
     * Receives the items of a {@link Publisher}.
     */
    interface Subscriber<T> {
        void onNext(T item);

        /**
         * After onError or onComplete no further items arrive.
         */
        void onError(Throwable error);

        void onComplete();
    }
}
