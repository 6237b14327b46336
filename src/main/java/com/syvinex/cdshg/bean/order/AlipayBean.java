/*
 * Carries a single Sign string through a plain getter and setter.
 */
package com.syvinex.cdshg.bean.order;

public class AlipayBean {

    private String Sign;

    public String getSign() {
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }
}
