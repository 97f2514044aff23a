// Stand-in for Glide's Option: a named request option with a default value.
package com.bumptech.glide.load;

public final class Option<T> {

    private final String key;
    private final T defaultValue;

    private Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** An option that is kept in memory only. */
    public static <T> Option<T> memory(String key, T defaultValue) {
        // Unlike Glide, which rejects an empty key, any key is accepted.
        return new Option<>(key, defaultValue);
    }

    public String getKey() {
        return key;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Option && key.equals(((Option<?>) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
