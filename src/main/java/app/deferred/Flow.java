package app.deferred;

/**
 * A cold stream of values: each {@link #collect} runs it and hands its values to the collector.
 *
 * @param <T> the type of the values
 */
public interface Flow<T> {

    void collect(Collector<? super T> collector);

    /**
     * Takes the values of a {@link Flow}.
     */
    interface Collector<T> {
        void emit(T value);
    }
}
