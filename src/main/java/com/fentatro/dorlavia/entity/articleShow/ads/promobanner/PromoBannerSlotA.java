/*
 * Declares an empty final class with no members of its own.
 */
package com.fentatro.dorlavia.entity.articleShow.ads.promobanner;

public final class PromoBannerSlotA {

}
