/*
 * An empty final class with no members or constructors declared.
 */
package com.fentatro.dorlavia.entity;

public final class EntityMarkerD {
}
