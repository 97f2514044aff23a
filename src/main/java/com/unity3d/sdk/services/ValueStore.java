package com.unity3d.sdk.services;

/**
 * Encrypted value store: the types of the values it keeps.
 */
public final class ValueStore {

    /**
     * Holds only the enum and is never instantiated.
     */
    private ValueStore() {
    }

    public enum ValueType {
        STRING,
        STRING_SET,
        INT,
        LONG,
        FLOAT,
        BOOLEAN
    }
}
