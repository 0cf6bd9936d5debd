/*
 * Declares an empty final class with no fields or methods.
 */
package com.fentatro.dorlavia.presenter.player.video;

public final class PlayerVideoMarkerTwo {
}
