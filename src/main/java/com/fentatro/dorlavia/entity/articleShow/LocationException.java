/*
 * Checked exception that carries only a message, with no cause or extra fields.
 */
package com.fentatro.dorlavia.entity.articleShow;

public class LocationException extends Exception {

    public LocationException(String message) {
        super(message);
    }

}
