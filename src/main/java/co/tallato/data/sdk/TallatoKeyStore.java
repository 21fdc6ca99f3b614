/*
 * Keeps string values encrypted in a private preferences file, through one lazily created instance
 * per process. Construction prepares what later calls need: the keystore key, a shared fallback IV
 * and, below API 23, a wrapped AES key. encrypt and decrypt choose their key by API level and run
 * AES-GCM with a 128-bit tag. Each value is stored under the caller's key, and its IV under the
 * same key plus "_IV".
 */
package co.tallato.data.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * Encrypts short strings with AES-GCM and stores them Base64-encoded in the "TallatoKeyStore"
 * preferences under the caller's key. From API 23 the AES key lives in the Android keystore. Below
 * that, a random AES key is wrapped with a keystore RSA pair and kept in preferences.
 */
class TallatoKeyStore {
    /**
     * Set once by getInstance and kept for the process. Only the context of the first call is used
     * to build it.
     */
    private static TallatoKeyStore instance;
    /**
     * The loaded AndroidKeyStore. getAESKeyFromKS reloads it, and the RSA helpers read entries
     * from it.
     */
    private KeyStore keyStore;

    private TallatoKeyStore(Context context) throws NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, KeyStoreException, CertificateException, IOException {
        // Order matters: the RSA pair made by generateEncryptKey must exist before generateAESKey
        // can wrap the AES key with it.
        generateEncryptKey(context);
        generateRandomIV(context);
        if (Build.VERSION.SDK_INT < 23) {
            try {
                // A failure here is only printed, so construction succeeds without a stored AES
                // key.
                generateAESKey(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs once per install. 16 random bytes give an AES-128 key, which is wrapped with the RSA
     * public key and stored Base64-encoded, so the raw key is never written to preferences.
     */
    private void generateAESKey(Context context) throws Exception {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TallatoKeyStore", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("ENCRYPTED_AES_KEY", null) == null) {
            byte[] aesKey = new byte[16];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(aesKey);
            byte[] encodedKey = rsaEncrypt(aesKey);

            String base64EncodedEncryptedKey = Base64.encodeToString(encodedKey, Base64.DEFAULT);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("ENCRYPTED_AES_KEY", base64EncodedEncryptedKey);
            editor.apply();
        }
    }

    private void generateEncryptKey(Context context) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, KeyStoreException, CertificateException, IOException {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // M is API 23, the first level at which the keystore can hold AES keys. Older levels get
        // an RSA pair instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!keyStore.containsAlias("Tallato, Inc.")) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // Turning off randomized encryption lets encrypt pass its own IV. With it on, the
                // keystore rejects a caller-supplied IV in encrypt mode.
                keyGenerator.init(new KeyGenParameterSpec.Builder("Tallato, Inc.", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .build());
                keyGenerator.generateKey();
            }
        } else {
            if (!keyStore.containsAlias("Tallato, Inc.")) {
                try {
                    generateSpecBuilder(context, "Tallato, Inc.");
                } catch (Exception e) {
                    // If generation under the first alias fails, one retry uses a shorter alias,
                    // and an exception from the retry leaves the method.
                    generateSpecBuilder(context, "Tallato");
                }
            }
        }
    }

    private void generateRandomIV(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TallatoKeyStore", Context.MODE_PRIVATE);
        // Created once. Decrypt uses it for values stored without an IV of their own, so clearing
        // this entry makes those values unreadable.
        if (sharedPreferences.getString("PUBLIC_IV", null) == null) {
            SecureRandom secureRandom = new SecureRandom();
            // 12 bytes matches the GCM IV size that encrypt uses.
            byte[] iv = secureRandom.generateSeed(12);

            String base64EncodedIV = Base64.encodeToString(iv, Base64.DEFAULT);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("PUBLIC_IV", base64EncodedIV);
            editor.apply();
        }
    }

    private void generateSpecBuilder(Context context, String alias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The self-signed certificate is valid from now for 30 years, and the pair serves only to
        // wrap the AES key.
        end.add(Calendar.YEAR, 30);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias.replace(",", "\\,")))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        kpg.initialize(spec);
        kpg.generateKeyPair();
    }

    private Key getAESKeyFromKS() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, KeyStoreException, CertificateException, IOException, UnrecoverableKeyException {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // Returns null when the alias is missing, because getKey does not create keys.
        return (SecretKey) keyStore.getKey("Tallato, Inc.", null);
    }

    public static synchronized TallatoKeyStore getInstance(Context context) throws NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, KeyStoreException, CertificateException, IOException {
        // If construction throws, instance stays null and the next call tries again.
        if (instance == null) {
            instance = new TallatoKeyStore(context);
        }
        return instance;
    }

    private Key getSecretKey(Context context) throws Exception {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TallatoKeyStore", Context.MODE_PRIVATE);
        String base64EncodedAES = sharedPreferences.getString("ENCRYPTED_AES_KEY", null);

        // Reverses generateAESKey: decode Base64, unwrap with the RSA private key, and use the 16
        // bytes as the AES key.
        byte[] key = rsaDecrypt(Base64.decode(base64EncodedAES, Base64.DEFAULT));
        return new SecretKeySpec(key, "AES");
    }

    private String getStringFromSharedPrefs(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TallatoKeyStore", Context.MODE_PRIVATE);
        String base64EncryptData = sharedPreferences.getString(key, null);
        return base64EncryptData;
    }

    private byte[] rsaDecrypt(byte[] encryptedJson) throws Exception {
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("Tallato, Inc.", null);
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
        c.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
        CipherInputStream cipherInputStream = new CipherInputStream(
                new ByteArrayInputStream(encryptedJson), c);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;
        // Reads the whole stream one byte at a time. The cipher produces its final output when the
        // input ends.
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }

        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i);
        }
        return bytes;
    }

    private byte[] rsaEncrypt(byte[] bArray) throws Exception {
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("Tallato, Inc.", null);
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
        c.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, c);
        cipherOutputStream.write(bArray);
        // Closing the stream calls doFinal, which emits the RSA ciphertext. Without the close, the
        // output would stay empty.
        cipherOutputStream.close();
        byte[] vals = outputStream.toByteArray();
        return vals;
    }

    private void setStringToSharedPrefs(Context context, String key, String base64EncodedData) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TallatoKeyStore", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, base64EncodedData);
        // apply writes to disk in the background, while reads in the same process see the new
        // value at once.
        editor.apply();

    }

    String decrypt(Context context, String key) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        SharedPreferences sharedPreferences = context.getSharedPreferences("TallatoKeyStore", Context.MODE_PRIVATE);
        // A value is read with the IV stored beside it; one stored before that uses the shared IV.
        String base64IV = sharedPreferences.getString(key + "_IV", sharedPreferences.getString("PUBLIC_IV", null));

        Cipher c;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            c = Cipher.getInstance("AES/GCM/NoPadding");
            try {
                // A failed init is only printed, and doFinal below then throws
                // IllegalStateException because the cipher was never initialized.
                c.init(Cipher.DECRYPT_MODE, getAESKeyFromKS(), new GCMParameterSpec(128, Base64.decode(base64IV, Base64.DEFAULT)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            c = Cipher.getInstance("AES/GCM/NoPadding");
            try {
                c.init(Cipher.DECRYPT_MODE, getSecretKey(context), new GCMParameterSpec(128, Base64.decode(base64IV, Base64.DEFAULT)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String base64EncryptedData = getStringFromSharedPrefs(context, key);
        // A key with no stored value returns null instead of throwing, even though the cipher has
        // already been set up.
        if (TextUtils.isEmpty(base64EncryptedData)) return null;
        // GCM checks the 128-bit tag here, so a changed value or a mismatched IV throws
        // AEADBadTagException, which is a BadPaddingException.
        byte[] decryptedData = c.doFinal(Base64.decode(base64EncryptedData.getBytes("UTF-8"), Base64.DEFAULT));
        // new String uses the platform charset, which is UTF-8 on Android and matches the UTF-8
        // bytes that encrypt stored.
        return new String(decryptedData);
    }

    void encrypt(Context context, String key, String data) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        // Every encryption takes a new random 12-byte IV, stored beside the value, as GCM must
        // never reuse one with the same key.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        String base64IV = Base64.encodeToString(iv, Base64.DEFAULT);

        Cipher c;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            c = Cipher.getInstance("AES/GCM/NoPadding");
            try {
                c.init(Cipher.ENCRYPT_MODE, getAESKeyFromKS(), new GCMParameterSpec(128, Base64.decode(base64IV, Base64.DEFAULT)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            c = Cipher.getInstance("AES/GCM/NoPadding");
            try {
                c.init(Cipher.ENCRYPT_MODE, getSecretKey(context), new GCMParameterSpec(128, Base64.decode(base64IV, Base64.DEFAULT)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The ciphertext is the plaintext length plus 16 tag bytes: "abc" gives 19 bytes, which
        // Base64 turns into 28 characters plus the trailing newline that Base64.DEFAULT adds.
        byte[] encrypted = c.doFinal(data.getBytes("UTF-8"));
        String base64EncodedData = Base64.encodeToString(encrypted, Base64.DEFAULT);
        // The IV is written before the value, and both edits are applied in the background.
        setStringToSharedPrefs(context, key + "_IV", base64IV);
        setStringToSharedPrefs(context, key, base64EncodedData);

    }


}
