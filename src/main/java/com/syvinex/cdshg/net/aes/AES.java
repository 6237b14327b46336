/*
 * Encrypts and decrypts text with a fixed key made from the UTF-8 bytes of KEY, creating a new
 * Cipher on every call so no cipher state is shared between calls.
 */
package com.syvinex.cdshg.net.aes;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密：AES/ECB/PKCS5Padding，UTF-8原文，密文为Base64(无换行)文本
 */
public class AES
{
    /**
     * 16位密钥，服务端须使用同一密钥
     */
    private static final String KEY = "AES_KEY_16_CHARS";

    /**
     * ECB uses no IV, so equal plaintexts give equal ciphertexts and decode needs only the key.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 加密
     *
     * @param content 原文
     * @return Base64密文
     */
    public static String encode(String content) throws Exception
    {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key bytes must number 16, 24 or 32 or init throws InvalidKeyException; 16 gives
        // AES-128.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
        byte[] bytes = cipher.doFinal(content.getBytes(UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 解密
     *
     * @param content Base64密文
     * @return 原文
     */
    public static String decode(String content) throws Exception
    {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
        // Malformed Base64 throws IllegalArgumentException; a wrong key or altered text usually
        // fails the padding check with BadPaddingException.
        byte[] bytes = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(bytes, UTF_8);
    }
}
