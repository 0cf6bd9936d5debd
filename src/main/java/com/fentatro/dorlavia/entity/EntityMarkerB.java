/*
 * An empty final class with no fields, methods or constructors declared.
 */
package com.fentatro.dorlavia.entity;

public final class EntityMarkerB {
}
