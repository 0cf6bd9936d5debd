/*
 * Declares an empty final class with no members or behavior of its own.
 */
package com.fentatro.dorlavia.entity.articleShow.tts;

public final class TtsMarkerOne {
}
