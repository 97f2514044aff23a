package com.unity3d.sdk.services;

/**
 * Field rules of the binary schema codec, named as a schema writes them.
 */
public enum g_2 {
    required,
    optional,
    repeated
}
