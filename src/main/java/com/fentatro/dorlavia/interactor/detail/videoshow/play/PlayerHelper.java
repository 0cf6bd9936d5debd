/*
 * A final class with no members, so it carries no state or behaviour.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.play;

public final class PlayerHelper {

}
