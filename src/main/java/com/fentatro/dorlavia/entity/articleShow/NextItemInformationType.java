/*
 * Kinds of upcoming item that NextItemInformation can describe.
 */
package com.fentatro.dorlavia.entity.articleShow;

public enum NextItemInformationType {
    PHOTO,
    VIDEO,
    TTS,
    READ
}
