/*
 * Empty final class without fields or methods; it holds no state.
 */
package com.fentatro.dorlavia.entity.articleShow.share;

public final class ShareMarkerTwo {
}
