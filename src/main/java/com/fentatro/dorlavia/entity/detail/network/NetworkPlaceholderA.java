/*
 * Empty final class with no fields or methods besides its implicit constructor.
 */
package com.fentatro.dorlavia.entity.detail.network;

public final class NetworkPlaceholderA {}
