/*
 * Declares an empty public class with no fields or methods.
 */
package com.fentatro.dorlavia.viewbinder.player.video.di;

public class VideoPlayerViewModule {

}
