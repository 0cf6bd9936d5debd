/*
 * Unchecked wrapper that carries another exception as its cause.
 */
package com.ixvevel.np.data.model;

public class UnKnownException extends RuntimeException {

    public UnKnownException(Exception className) {
        super(className);
    }
}
