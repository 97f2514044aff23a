/*
 * Builds a user-agent string of space-separated name/version tokens for the Firebase components
 * framework. The base part comes from the LibraryInfo set injected by the container and is fixed
 * at construction, while getUserAgent appends whatever is registered in LibraryRegistry at the
 * moment of each call.
 */
package useragent;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements UserAgentSource {
    private final String baseUserAgent;
    private final LibraryRegistry libraryRegistry;

    UserAgentProvider(Set<LibraryInfo> libraries, LibraryRegistry libraryRegistry) {
        this.baseUserAgent = joinLibraries(libraries);
        this.libraryRegistry = libraryRegistry;
    }


    /**
     * Declares a dependency on the set of every LibraryInfo component, so the container hands all
     * of them to the factory together with the registry singleton.
     */
    public static Component<UserAgentSource> getComponent() {
        return Component.builder(UserAgentSource.class)
                .add(Dependency.setOf(LibraryInfo.class))
                .factory(container -> new UserAgentProvider(
                        container.setOf(LibraryInfo.class), LibraryRegistry.getInstance()))
                .build();
    }

    /**
     * Writes name, a slash and version for each entry, with a space between entries but none
     * trailing: entries a/1 and b/2 give "a/1 b/2" in the set's iteration order, and an empty set
     * gives an empty string.
     */
    private static String joinLibraries(Set<LibraryInfo> libraries) {
        StringBuilder headerBuilder = new StringBuilder();
        Iterator<LibraryInfo> libraryIterator = libraries.iterator();
        while (libraryIterator.hasNext()) {
            LibraryInfo library = libraryIterator.next();
            headerBuilder.append(library.getName());
            headerBuilder.append('/');
            headerBuilder.append(library.getVersion());

            if (libraryIterator.hasNext()) headerBuilder.append(' ');
        }
        return headerBuilder.toString();
    }

    /**
     * The registry is read on each call, so libraries registered after construction still appear:
     * a base of a/1 with b/2 registered gives "a/1 b/2".
     */
    @Override
    public String getUserAgent() {
        // If no libraries have registered, just return the baseUserAgent
        if (libraryRegistry.getLibraries().isEmpty()) return baseUserAgent;

        return baseUserAgent + ' ' + joinLibraries(libraryRegistry.getLibraries());
    }
}
