package com.syvinex.cdshg.net;

public class HisBase64
{
    public static String encode(byte[] bstr){
        Base64 decoder = new Base64();
        return new String(decoder.encode(bstr));
    }
    public static byte[] decode(String str){
        Base64 decoder = new Base64();
        return decoder.decode(str);
    }
}
