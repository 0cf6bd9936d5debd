/*
 * Lists five video kinds; VideoItem.toPlayerItem() maps each one to a player type and a URL field.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

public enum VideoType {
    EMPTY, NATIVE, YOUTUBE, HTML, SLIKE
}
