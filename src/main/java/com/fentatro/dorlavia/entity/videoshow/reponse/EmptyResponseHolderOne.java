package com.fentatro.dorlavia.entity.videoshow.reponse;

/**
 * Declares no members, so it carries no state or behaviour.
 */
public final class EmptyResponseHolderOne {
}
