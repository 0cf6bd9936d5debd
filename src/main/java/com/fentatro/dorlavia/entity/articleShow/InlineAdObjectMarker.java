package com.fentatro.dorlavia.entity.articleShow;

/*
 * Empty placeholder class without members.
 */
public final class InlineAdObjectMarker {
}
