package com.velvodor.fenster.videocache;

// Stand-in for a class of the fenster video view library (com.velvodor.fenster), which no registry serves.

/**
 * A failure of the video cache while reading a source.
 */
public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
