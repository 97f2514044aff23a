// Stand-in for Glide's Options: the option values of a load; an option that is not set answers its default.
package com.bumptech.glide.load;

import java.util.HashMap;
import java.util.Map;

public final class Options {

    private final Map<Option<?>, Object> values = new HashMap<>();

    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }
}
