/*
 * Checks that Publishers.fromPublisher turns a push-style Publisher into a Flow that runs the
 * source again on every collect and rethrows the source's onError failure from collect unchanged.
 */
package app.deferred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.functions.Publisher;

public class PublishersTest {

    @Test
    public void flowEmitsThePublishersItemsOnEachCollect() {
        Publisher<Integer> publisher = subscriber -> {
            subscriber.onNext(1);
            subscriber.onNext(2);
            subscriber.onComplete();
        };
        Flow<Integer> flow = Publishers.fromPublisher(publisher);
        List<Integer> items = new ArrayList<>();
        flow.collect(items::add);
        // A second collect subscribes again rather than replaying stored items, so the list ends
        // 1, 2, 1, 2.
        flow.collect(items::add);
        assertEquals(Arrays.asList(1, 2, 1, 2), items);
    }

    @Test
    public void publisherFailureIsThrownFromCollect() {
        IllegalStateException failure = new IllegalStateException("source down");
        Flow<Object> flow = Publishers.fromPublisher(subscriber -> subscriber.onError(failure));
        // assertSame shows that the very exception object is rethrown, not a wrapper around it.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> flow.collect(item -> { })));
    }
}
