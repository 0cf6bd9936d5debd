/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixvevel.np.data.model.analytics;

public final class AnalyticsUtils {
}
