/*
 * Declares an empty final class with no declared members in this package.
 */
package com.fentatro.dorlavia.entity.location;

public final class LocationPlaceholder {
}
