/*
 * Checked exception for network failures. The no-argument constructor supplies a fixed message,
 * and the others pass the message and/or cause on to Exception.
 */
package com.fentatro.dorlavia.components.network;

public class NetworkException extends Exception {
    public NetworkException() {
        super("NETWORK EXCEPTION");
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
