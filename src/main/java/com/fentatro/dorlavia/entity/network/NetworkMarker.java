/*
 * Declares an empty final class with no members in the network package.
 */
package com.fentatro.dorlavia.entity.network;

public final class NetworkMarker {
}
