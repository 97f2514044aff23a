package useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Collections;
import java.util.Iterator;

import org.junit.Test;

public class UserAgentProviderTest {

    // Each library reads "name/version": the component's own set first, then those registered later.
    @Test
    public void userAgentListsLibrariesAsNameSlashVersion() {
        LibraryRegistry registry = new LibraryRegistry();
        UserAgentProvider provider =
                new UserAgentProvider(Collections.singleton(LibraryInfo.create("fire-core", "20.3.0")), registry);
        assertEquals("fire-core/20.3.0", provider.getUserAgent());
        registry.registerLibrary("fire-iid", "21.1.0");
        // The registry is read anew on each call, so later registrations appear, separated by a
        // space.
        assertEquals("fire-core/20.3.0 fire-iid/21.1.0", provider.getUserAgent());
    }

    // A library registered while the set is being read leaves that read as it was.
    @Test
    public void registeringDuringAReadKeepsTheReadWhole() {
        LibraryRegistry registry = new LibraryRegistry();
        registry.registerLibrary("fire-core", "20.3.0");
        Iterator<LibraryInfo> reading = registry.getLibraries().iterator();
        // This registration comes after the iterator was taken, so the read must not see it.
        registry.registerLibrary("fire-iid", "21.1.0");
        assertEquals("fire-core", reading.next().getName());
        assertFalse(reading.hasNext());
    }
}
