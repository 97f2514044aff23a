package com.unity3d.sdk.services;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import java.security.GeneralSecurityException;

/**
 * Encryption schemes of the AEAD string cipher: how keys and values are encrypted.
 */
public final class EncryptionSchemes {

    /**
     * Holds only the scheme enums and is never instantiated.
     */
    private EncryptionSchemes() {
    }

    /**
     * Scheme for keys.
     */
    public enum KeyScheme {
        /**
         * The only key scheme. It carries no template.
         */
        DEFAULT
    }

    /**
     * Scheme for values: AES-256 in GCM mode.
     */
    public enum ValueScheme {
        DEFAULT("AES256_GCM");

        private final String templateName;

        ValueScheme(String templateName) {
            this.templateName = templateName;
        }

        /**
         * Looked up through Tink on each call. An unknown template name throws
         * GeneralSecurityException.
         */
        public KeyTemplate getKeyTemplate() throws GeneralSecurityException {
            return KeyTemplates.get(templateName);
        }
    }
}
