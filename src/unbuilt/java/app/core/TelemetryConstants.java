package app.core;

import app.bytes.d_2;

public final class TelemetryConstants {
	public static final d_2 clientTelemetry;
	public static final d_2[] telemetryValues;

	static {
		clientTelemetry = new d_2("CLIENT_TELEMETRY", 1L);
		// Keep this array in step with the constants declared above.
		telemetryValues = new d_2[] { clientTelemetry };
	}
}
