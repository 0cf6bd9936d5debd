/*
 * Declares a final class with no members and no state.
 */
package com.fentatro.dorlavia.entity.photoshow;

public final class PhotoShowMarkerA {
}
