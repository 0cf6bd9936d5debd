/*
 * Declares a Play services Feature named CLIENT_TELEMETRY with version 1L, and a one-element array
 * holding it.
 */
package app.core;

import com.google.android.gms.common.Feature;

public final class TelemetryConstants {
	public static final Feature clientTelemetry;
	public static final Feature[] telemetryValues;

	static {
		clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);
		telemetryValues = new Feature[] { clientTelemetry };
	}
}
