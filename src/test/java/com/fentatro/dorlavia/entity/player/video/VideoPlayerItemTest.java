package com.fentatro.dorlavia.entity.player.video;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The empty player item stands in where no video is given.
 */
public class VideoPlayerItemTest {

    @Test
    public void emptyItemHasNoVideo() {
        VideoPlayerItem item = VideoPlayerItem.empty();

        assertEquals(VideoPlayerItem.Type.EMPTY, item.getType());
        assertEquals("", item.getVideoId());
    }
}
