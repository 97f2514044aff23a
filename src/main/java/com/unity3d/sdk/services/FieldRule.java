package com.unity3d.sdk.services;

/**
 * Field rules of the binary schema codec, named as a schema writes them.
 */
public enum FieldRule {
    /**
     * The lower-case names match a schema's rule words, so valueOf can map a word to its constant.
     */
    required,
    optional,
    repeated
}
