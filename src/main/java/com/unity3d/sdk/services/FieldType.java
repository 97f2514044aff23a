package com.unity3d.sdk.services;

/**
 * Field types of the binary schema codec (codec.BinaryEncoder / BinaryDecoder), each with the wire value that
 * goes into the low three bits of a field key.
 */
public enum FieldType {
    /**
     * These are the protobuf wire types: 0 varint, 1 eight-byte, 2 length-delimited, 5 four-byte.
     */
    xBb("uInt32", 0),
    yBb("sInt32", 0),
    zBb("int32", 0),
    ABb("double", 1),
    BBb("string", 2),
    CBb("message", 2),
    DBb("float", 5);

    private final String typeName;
    private final int value;

    FieldType(String typeName, int value) {
        this.typeName = typeName;
        this.value = value;
    }

    /**
     * The constant for a schema type name. A name that is no simple type names a nested message.
     */
    public static FieldType pi(String type) {
        // Matching is exact and case-sensitive. Any other name, null included, gives CBb.
        for (FieldType t : values()) {
            if (t.typeName.equals(type)) {
                return t;
            }
        }
        return CBb;
    }

    /**
     * Fills the key's low three bits. For example, field 3 of type BBb gives 3 << 3 | 2 = 26.
     */
    public int getValue() {
        return value;
    }
}
