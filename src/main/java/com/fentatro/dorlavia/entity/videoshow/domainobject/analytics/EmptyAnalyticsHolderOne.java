/*
 * Declares an empty final class with no fields or methods.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject.analytics;

public final class EmptyAnalyticsHolderOne {
}
