/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters.
 */
package com.syvinex.cdshg.net;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public class Md5Utils
{
    /**
     * @param str 原文(UTF-8)
     * @return 32位小写十六进制摘要
     */
    public static String MD5(String str)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest)
            {
                // b & 0xff maps the signed byte to 0 to 255; byte -1 prints as ff, and 10 prints
                // as 0a because of the %02x padding.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e)
        {
            // MD5 is a required JDK algorithm, so this is not expected; it is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
