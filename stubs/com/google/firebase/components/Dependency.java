// Stand-in for Firebase's com.google.firebase.components.Dependency: a component's declared need of another
// type; setOf asks for every registered instance of that type.
package com.google.firebase.components;

public final class Dependency {
    private final Class<?> type;

    private Dependency(Class<?> type) {
        this.type = type;
    }

    public static Dependency setOf(Class<?> type) {
        return new Dependency(type);
    }
}
