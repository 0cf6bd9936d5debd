/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.fentatro.dorlavia.gateway.store.Location;

public class NoLocationPermissionException extends RuntimeException {
    public NoLocationPermissionException(String message) {
        super(message);
    }
}
