/*
 * Screen kinds, list or detail, carried by VideoAnalyticsParams.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject.analytics;

public enum VideoAnalyticsScreenType {
    VIDEO_ANALYTICS_SCREEN_TYPE_LIST,
    VIDEO_ANALYTICS_SCREEN_TYPE_DETAIL;
}
