/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.ixvevel.np.data.model;

public class EmptyDataSetException extends RuntimeException {

    public EmptyDataSetException(String message) {
        super(message);
    }
}
