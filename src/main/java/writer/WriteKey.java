package writer;

import androidx.annotation.NonNull;

/**
 * The key that a {@link ValueWriter} writes a value under: its name.
 */
public final class WriteKey {

    private final String name;

    private WriteKey(String name) {
        this.name = name;
    }

    @NonNull
    public static WriteKey of(@NonNull String name) {
        // Each call makes a new key with no equals override, so compare keys by getName().
        return new WriteKey(name);
    }

    @NonNull
    public String getName() {
        return name;
    }
}
