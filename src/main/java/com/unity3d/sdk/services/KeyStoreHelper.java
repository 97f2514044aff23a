/*
 * Makes sure an Android keystore key exists for a KeyGenParameterSpec. ensureKey validates the
 * spec, looks its alias up in the keystore, generates a key only when the alias is absent, and
 * returns the alias. The keystore type, algorithm, block mode, padding and alias strings come from
 * StringDecoder. The static block sits above DEFAULT_KEY_SPEC, so the fields are set before that
 * spec is built during class initialization.
 */
package com.unity3d.sdk.services;

import codec.StringDecoder;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

@RequiresApi(api = android.os.Build.VERSION_CODES.M)
public final class KeyStoreHelper {
    /**
     * The same store type is used for both the alias lookup and the KeyGenerator, so a key is
     * generated in the store it is later searched for in.
     */
    private static String keystoreType = "";
    static final String keyAlgorithm;
    static String defaultKeyAlias = "";
    /**
     * The only key size validateKeySpec accepts; createKeySpec sets it, so specs built here pass
     * the size check.
     */
    private static final int KEY_SIZE_BITS = 256;

    static {
        keystoreType = StringDecoder.decode(new byte[]{}, "");
        keyAlgorithm = StringDecoder.decode(new byte[]{}, "");
        defaultKeyAlias = StringDecoder.decode(new byte[]{}, "");
    }

    @NonNull
    private static KeyGenParameterSpec createKeySpec(@NonNull String keyAlias) {
        return new KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(KEY_SIZE_BITS)
                .build();
    }

    private static boolean keyAliasExists(@NonNull String keyAlias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(keystoreType);
        // A KeyStore must be loaded before it is queried, otherwise containsAlias throws
        // KeyStoreException. Null load parameters just open the provider-backed store.
        keyStore.load(null);
        return keyStore.containsAlias(keyAlias);
    }

    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec keySpec) throws GeneralSecurityException, IOException {
        // Validation comes first, so a bad spec throws IllegalArgumentException before the
        // keystore is touched.
        validateKeySpec(keySpec);
        // An existing alias is reused as is; its key is not regenerated, even if the new spec's
        // parameters differ.
        if (!keyAliasExists(keySpec.getKeystoreAlias())) {
            generateKey(keySpec);
        }
        return keySpec.getKeystoreAlias();
    }

    private static void generateKey(@NonNull KeyGenParameterSpec keySpec) throws GeneralSecurityException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(
                StringDecoder.decode(new byte[]{}, ""), keystoreType);
        // Initializing with the spec ties the new key to the spec's alias, so the generated key is
        // stored under that alias and not returned.
        keyGenerator.init(keySpec);
        keyGenerator.generateKey();
    }

    private static void validateKeySpec(KeyGenParameterSpec keySpec) {
        int keySize = keySpec.getKeySize();
        // For example, a spec built with 128 bits fails here, and its size appears in the
        // exception message.
        if (keySize != KEY_SIZE_BITS) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, "")
                            + keySpec.getKeySize()
                            + StringDecoder.decode(new byte[]{}, ""));
        }

        String[] blockModes = keySpec.getBlockModes();
        if (blockModes.equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, "")
                            + Arrays.toString(keySpec.getBlockModes()));
        }

        int purpose = keySpec.getPurposes();
        // Purposes must be exactly encrypt plus decrypt. A spec with only encrypt, or with signing
        // added, is rejected.
        if (purpose != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, "") + keySpec.getPurposes());
        }

        String[] encryptionPaddings = keySpec.getEncryptionPaddings();
        if (encryptionPaddings.equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, "") + Arrays.toString(keySpec.getEncryptionPaddings()));
        }
    }

    /**
     * Built once during class initialization and public, so callers can pass it straight to
     * ensureKey.
     */
    @NonNull
    public static final KeyGenParameterSpec DEFAULT_KEY_SPEC = createKeySpec(
            StringDecoder.decode(new byte[]{}, ""));

    @NonNull
    private static KeyGenParameterSpec getDefaultKeySpec() {
        return createKeySpec(defaultKeyAlias);
    }
}
