/*
 * An empty final class with no fields, methods or constructors.
 */
package com.fentatro.dorlavia.entity;

public final class EntityMarkerF {
}
