/*
 * IOException that makes ShgNetApiObserver log the user out.
 */
package com.syvinex.cdshg.net.exception;

import java.io.IOException;

/**
 * 描述：token失效异常
 */

public class TokenException extends IOException {
    public TokenException(String message) {
        super(message);
    }
}
