/*
 * A marker interface with no methods; VideoListItem holds its payload through this type.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

public interface VideoItemObject {}
