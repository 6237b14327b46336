/*
 * Unchecked exception that AppInterceptor throws when no network is available.
 */
package com.syvinex.cdshg.net.exception;

/**
 * 描述：网络不可用异常
 */

public class NetworkStateException extends RuntimeException {

    public NetworkStateException(String errorMessage) {
        super(errorMessage);
    }
}
