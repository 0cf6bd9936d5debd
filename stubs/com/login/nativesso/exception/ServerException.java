package com.login.nativesso.exception;

/** Stand-in for the native SSO sign-in SDK (com.login.nativesso, not served here): the SSO server refused or failed a request. */
public class ServerException extends RuntimeException {
    public ServerException(String message) {
        super(message);
    }
}
