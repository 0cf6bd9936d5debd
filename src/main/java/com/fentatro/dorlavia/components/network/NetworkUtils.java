/*
 * Final class that declares no members.
 */
package com.fentatro.dorlavia.components.network;

public final class NetworkUtils {
}
