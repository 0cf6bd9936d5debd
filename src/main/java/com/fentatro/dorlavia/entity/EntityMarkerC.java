/*
 * An empty final class declaring no fields, methods or constructors.
 */
package com.fentatro.dorlavia.entity;

public final class EntityMarkerC {
}
