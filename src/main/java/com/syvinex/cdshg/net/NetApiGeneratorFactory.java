/*
 * Lazily creates one NetApiCenter through ClientGeneratorFactory.createHisService, using
 * double-checked locking on a volatile field so every caller shares it.
 */
package com.syvinex.cdshg.net;

public class NetApiGeneratorFactory {

    private static volatile NetApiCenter netApiCenter = null;

    public static NetApiCenter getNetApiCenter() {
        if (netApiCenter == null) {
            synchronized (NetApiCenter.class) {
                if (netApiCenter == null) {
                    netApiCenter = ClientGeneratorFactory.createHisService(NetApiCenter.class);
                }
            }
        }

        return netApiCenter;
    }

}
