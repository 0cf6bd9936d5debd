/*
 * Declares an empty final class with no members in the mapp package.
 */
package com.fentatro.dorlavia.entity.mapp;

public final class MappMarker {
}
