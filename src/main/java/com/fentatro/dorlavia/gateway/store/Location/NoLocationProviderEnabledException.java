/*
 * Unchecked exception with only a message; as a separate type, handlers can tell it apart from
 * NoLocationPermissionException.
 */
package com.fentatro.dorlavia.gateway.store.Location;

public class NoLocationProviderEnabledException extends RuntimeException {

    public NoLocationProviderEnabledException(String message) {
        super(message);
    }
}
