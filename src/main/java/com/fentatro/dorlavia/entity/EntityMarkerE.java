/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.fentatro.dorlavia.entity;

public final class EntityMarkerE {
}
