/*
 * Declares an empty final class that has no fields, methods or declared constructors and cannot be
 * subclassed.
 */
package com.fentatro.dorlavia.presenter.detail.common;

public final class ReservedDetailMarkerOne {
}
