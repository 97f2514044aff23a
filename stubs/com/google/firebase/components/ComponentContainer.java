// Stand-in for Firebase's com.google.firebase.components.ComponentContainer: hands a factory the registered
// instances of a type.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> Set<T> setOf(Class<T> type);
}
