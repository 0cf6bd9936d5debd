/*
 * Has a single constant, the only non-null value VideoListArgs can hold as its source.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

public enum VideoSource {
    VIDEO_SOURCE_URL
}
