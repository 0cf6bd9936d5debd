package com.login.nativesso.exception;

/** Stand-in for the native SSO sign-in SDK (com.login.nativesso, not served here): the session could not be kept safely. */
public class SecurityException extends RuntimeException {
    public SecurityException(String message) {
        super(message);
    }
}
