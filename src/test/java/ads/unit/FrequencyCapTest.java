package ads.unit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrequencyCapTest {

    // The show count is kept in prefs: the unit parsed again (a new cap, as after a restart) is still capped, until
    // the day's reset.
    @Test
    public void showCountCapOutlivesAReparseUntilReset() {
        Application app = RuntimeEnvironment.getApplication();
        // The count is kept in prefs under the unit name, so caps sharing a name share the count.
        FrequencyCap cap = new FrequencyCap(app, "cap-unit");
        cap.setMaxCount(2);
        // The first show of 2 leaves room; the second reaches the cap.
        cap.recordShow();
        assertTrue(cap.canShow());
        cap.recordShow();
        assertFalse(cap.canShow());

        FrequencyCap reparsed = new FrequencyCap(app, "cap-unit");
        reparsed.setMaxCount(2);
        assertFalse(reparsed.canShow());
        // reset clears the stored count, so every cap of this name can show again.
        reparsed.reset();
        assertTrue(reparsed.canShow());
        // A fresh cap with no max count set can show as well.
        assertTrue(new FrequencyCap(app, "cap-unit").canShow());
    }

    @Test
    public void intervalHoldsTheNextShowUntilItHasPassed() throws InterruptedException {
        FrequencyCap cap = new FrequencyCap(RuntimeEnvironment.getApplication(), "interval-unit");
        cap.setIntervalSeconds(1);
        assertTrue(cap.canShow());
        cap.recordShow();
        // Within the 1 s interval after a show, canShow is false.
        assertFalse(cap.canShow());
        Thread.sleep(1100); // the cap reads the wall clock
        assertTrue(cap.canShow());
    }
}
