/*
 * Maps each ValueStore.ValueType constant's ordinal to a fixed case number, from 1 for STRING up
 * to 6 for STRING_SET, so a switch can branch on these stable numbers even if the enum's
 * declaration order changes.
 */
package com.unity3d.sdk.services;

class ValueTypeSwitchMap {
    /**
     * The array is sized from values().length, so any constant not listed below keeps the default
     * slot value 0 and matches no numbered case.
     */
    static final int[] $SwitchMap$com$unity3d$sdk$services$ValueStore$ValueType = new int[ValueStore.ValueType.values().length];

    static {
        // Each assignment is wrapped on its own, so a constant missing at run time raises
        // NoSuchFieldError only for that entry, leaving its slot at 0 and still filling the
        // others.
        try {
            $SwitchMap$com$unity3d$sdk$services$ValueStore$ValueType[ValueStore.ValueType.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {
        }
        try {
            $SwitchMap$com$unity3d$sdk$services$ValueStore$ValueType[ValueStore.ValueType.INT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$unity3d$sdk$services$ValueStore$ValueType[ValueStore.ValueType.LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$unity3d$sdk$services$ValueStore$ValueType[ValueStore.ValueType.FLOAT.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$unity3d$sdk$services$ValueStore$ValueType[ValueStore.ValueType.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$unity3d$sdk$services$ValueStore$ValueType[ValueStore.ValueType.STRING_SET.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
    }
}
