/*
 * IOException subtype that carries a request-side error message.
 */
package com.syvinex.cdshg.net.exception;

import java.io.IOException;

/**
 * 请求异常
 */

public class RequestException extends IOException{

    public RequestException(String message) {
        super(message);
    }
}
