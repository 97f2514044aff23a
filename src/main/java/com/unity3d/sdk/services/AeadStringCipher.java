/*
 * Encrypts and decrypts strings with an authenticated cipher whose keyset is stored in shared
 * preferences and wrapped by an Android keystore key. getInstance builds one shared instance on
 * first use. encrypt turns UTF-8 text into Base64 ciphertext, and decrypt reverses it; both bind
 * the same optional associated data.
 */
package com.unity3d.sdk.services;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;
import codec.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Keystore-wrapped keysets need API 23 or later, so callers must check the platform version before
 * use.
 */
@RequiresApi(api = android.os.Build.VERSION_CODES.M)
public class AeadStringCipher {
    /**
     * The instance.
     */
    private static AeadStringCipher instance = null;

    private static final String keyPrefix = StringDecoder.decode(new byte[]{}, "");
    private static final String aadPrefix = StringDecoder.decode(new byte[]{}, "");

    private final String packageName;
    private final Aead aead;

    private AeadStringCipher(final Context context) throws GeneralSecurityException, IOException {
        // Tink's AEAD key types must be registered before the keyset manager can create or load a
        // keyset and get its primitive.
        AeadConfig.register();
        this.packageName = context.getPackageName();
        // The returned string becomes part of the master key URI the keyset manager uses below.
        String keyUri = KeyStoreHelper.ensureKey(KeyStoreHelper.DEFAULT_KEY_SPEC);
        EncryptionSchemes.KeyScheme keyScheme = EncryptionSchemes.KeyScheme.DEFAULT;
        // Keyset kept in shared preferences, wrapped by the Android keystore key
        this.aead = new AndroidKeysetManager.Builder()
                .withKeyTemplate(EncryptionSchemes.ValueScheme.DEFAULT.getKeyTemplate())
                .withSharedPref(context,
                        StringDecoder.decode(new byte[]{}, "") + context.getPackageName(),
                        StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + keyUri)
                .build()
                .getKeysetHandle()
                .getPrimitive(Aead.class);
    }

    /**
     * Get instance of this class.
     *
     * @param context {@link Context}
     * @return {@link AeadStringCipher}
     * @throws GeneralSecurityException {@link GeneralSecurityException}
     * @throws IOException              {@link IOException}
     */
    public static synchronized AeadStringCipher getInstance(Context context) throws GeneralSecurityException, IOException {
        // Only the first call's context is read; later calls return the cached instance. If
        // construction throws, instance stays null and the next call tries again.
        if (instance == null) {
            instance = new AeadStringCipher(context);
        }
        return instance;
    }

    public String decrypt(String encryptedString, String associatedData) throws GeneralSecurityException {
        // Flag 0 selects the default Base64 alphabet, which matches what encrypt produces.
        final byte[] encryptedByte = Base64.decode(encryptedString, 0);
        // Associated data must equal what encrypt was given; empty and null both become null, so
        // they match each other. A mismatch or altered ciphertext throws GeneralSecurityException.
        final byte[] decryptedBytes = aead.decrypt(encryptedByte, TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
        return StandardCharsets.UTF_8.decode(ByteBuffer.wrap(decryptedBytes)).toString();
    }

    public String encrypt(String stringToEncrypt, String associatedData) throws GeneralSecurityException {
        final byte[] strBytes = stringToEncrypt.getBytes(StandardCharsets.UTF_8);
        // Example: encrypt("hi", "user") yields Base64 text that decrypts only when "user" is
        // passed again.
        byte[] encryptedBytes = this.aead.encrypt(strBytes, TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
        return Base64.encode(encryptedBytes);
    }
}
