/*
 * Empty final class with no members, holding no state or behaviour.
 */
package com.fentatro.dorlavia.entity.player.video;

final public class VideoPlayerPlaceholder {
}
