/*
 * Declares an empty final class carrying no fields, methods or behavior.
 */
package com.fentatro.dorlavia.entity.articleShow.twitter;

public final class TweetMarkerOne {
}
