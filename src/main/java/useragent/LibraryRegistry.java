/*
 * Process-wide set of name/version pairs that UserAgentProvider appends to its header.
 * Registration and reads both lock the set, and reads return an unmodifiable copy, so callers can
 * iterate while other threads register; duplicates collapse because AutoValue gives LibraryInfo
 * value equality.
 */
package useragent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryRegistry {

    private static volatile LibraryRegistry INSTANCE;

    private final Set<LibraryInfo> libraries = new HashSet<>();

    LibraryRegistry() {
    }

    public static LibraryRegistry getInstance() {
        // Double-checked locking; the volatile field means a thread that sees a non-null INSTANCE
        // also sees it fully constructed.
        if (INSTANCE == null) {
            synchronized (LibraryRegistry.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LibraryRegistry();
                }
            }
        }
        return INSTANCE;
    }

    public void registerLibrary(String name, String version) {
        synchronized (libraries) {
            libraries.add(LibraryInfo.create(name, version));
        }
    }

    Set<LibraryInfo> getLibraries() {
        synchronized (libraries) {
            return Collections.unmodifiableSet(new HashSet<>(libraries));
        }
    }
}
