/*
 * Converts between bytes and Base64 text with a new Base64 instance per call.
 */
package com.syvinex.cdshg.net;

public class HisBase64
{
    public static String encode(byte[] bstr){
        Base64 base64 = new Base64();
        return new String(base64.encode(bstr));
    }
    public static byte[] decode(String str){
        Base64 base64 = new Base64();
        return base64.decode(str);
    }
}
