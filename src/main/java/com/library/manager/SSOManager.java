/*
 * Declares only the enum of sign-in client types that User records store.
 */
package com.library.manager;

public class SSOManager {

    public enum ClientType {
        FB, GOOGLE_PLUS, TWITTER, INDIATIMES
    }

}
