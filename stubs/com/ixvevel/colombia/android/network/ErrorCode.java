package com.ixvevel.colombia.android.network;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): the kinds of failure of its requests. */
public enum ErrorCode {
    INVALID_REQUEST, NETWORK_ERROR, SERVER_ERROR, NO_FILL, UNKNOWN
}
