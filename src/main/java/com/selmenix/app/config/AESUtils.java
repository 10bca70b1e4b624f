/*
 * Lets a value be stored encrypted under a seed and read back with the same seed. Each call builds
 * its own Cipher and key and keeps no state between calls. Errors never escape: each is printed
 * and turned into null, which a caller cannot tell apart from a null input.
 */
package com.selmenix.app.config;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具，供 {@link EncryptPreference} 使用
 * <p>
 * 密钥由传入的种子串加上固定的应用盐值做 SHA-256 得到（AES-128）；
 * 密文格式：Base64(16字节随机IV + AES/CBC/PKCS5Padding 密文)
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String APP_SALT = "com.selmenix.app#sys_map";
    private static final int IV_LENGTH = 16;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private AESUtils() {
    }

    /**
     * 加密
     *
     * @param seed      密钥种子
     * @param cleartext 明文
     * @return Base64密文，失败返回null
     */
    public static String encrypt(String seed, String cleartext) {
        // Only null is rejected here; an empty string still encrypts, to one full padding block.
        if (cleartext == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV on each call means the same text encrypts to different output each
            // time, so two ciphertexts cannot be compared to test for equal values.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(seed), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(cleartext.getBytes(UTF_8));
            // Puts the IV first and the ciphertext after it. For example, 11 bytes of UTF-8 text
            // pad to 16 bytes of ciphertext, giving 32 bytes in all, which Base64 turns into 44
            // characters.
            byte[] result = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
            // NO_WRAP keeps the output on one line with no newline, matching the NO_WRAP decode in
            // decrypt.
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     *
     * @param seed      密钥种子（须与加密时相同）
     * @param encrypted {@link #encrypt(String, String)} 得到的密文
     * @return 明文，密文无效或解密失败返回null
     */
    public static String decrypt(String seed, String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return null;
        }
        try {
            // Malformed Base64 throws here and ends in the catch, which returns null.
            byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
            // Data no longer than the IV holds no ciphertext at all, so it is turned away before
            // it reaches the cipher.
            if (data.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(seed), new IvParameterSpec(data, 0, IV_LENGTH));
            // Only the bytes after the IV are decrypted. A wrong seed or altered data usually
            // fails the padding check here and yields null.
            byte[] decrypted = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(decrypted, UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 由种子生成固定的128位密钥
     */
    private static SecretKeySpec getKey(String seed) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(APP_SALT.getBytes(UTF_8));
        // A null seed is skipped, so the key then comes from the salt alone.
        if (seed != null) {
            digest.update(seed.getBytes(UTF_8));
        }
        // Keeps the first 16 of the 32 digest bytes, which gives an AES-128 key.
        byte[] key = new byte[16];
        System.arraycopy(digest.digest(), 0, key, 0, key.length);
        return new SecretKeySpec(key, "AES");
    }
}
