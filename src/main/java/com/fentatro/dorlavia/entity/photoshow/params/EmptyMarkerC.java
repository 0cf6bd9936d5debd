/*
 * Declares an empty final class with no members of its own.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

public final class EmptyMarkerC {
}
