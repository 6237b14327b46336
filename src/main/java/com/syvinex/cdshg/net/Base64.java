/*
 * Instance wrappers over Android's Base64 using NO_WRAP, so encoded output has no line breaks.
 */
package com.syvinex.cdshg.net;

/**
 * 标准Base64编解码(无换行)
 */
public class Base64
{
    public byte[] encode(byte[] bytes)
    {
        return android.util.Base64.encode(bytes, android.util.Base64.NO_WRAP);
    }

    public byte[] decode(String str)
    {
        return android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
    }
}
