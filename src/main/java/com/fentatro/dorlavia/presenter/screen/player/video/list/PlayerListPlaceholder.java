/*
 * An empty final class with no fields or methods.
 */
package com.fentatro.dorlavia.presenter.screen.player.video.list;

public final class PlayerListPlaceholder {
}
