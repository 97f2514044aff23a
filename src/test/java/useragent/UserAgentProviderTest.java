package useragent;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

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
        assertEquals("fire-core/20.3.0 fire-iid/21.1.0", provider.getUserAgent());
    }
}
