/*
 * Checked exception type with no members, message or state of its own.
 */
package com.ixvevel.np.shared.election;

public class EmptyWidgetDataException extends Exception {
}
