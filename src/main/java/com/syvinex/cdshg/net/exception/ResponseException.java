/*
 * IOException whose message ShgNetApiObserver shows directly to the user.
 */
package com.syvinex.cdshg.net.exception;

import java.io.IOException;

public class ResponseException extends IOException{

    public ResponseException(String message) {
        super(message);
    }
}
