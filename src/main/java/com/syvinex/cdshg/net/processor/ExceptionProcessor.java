/*
 * Contract for turning raw response text into T, with failures reported as IOException.
 */
package com.syvinex.cdshg.net.processor;

import java.io.IOException;

public interface ExceptionProcessor<T> {

    T processor(String result) throws IOException;
}
