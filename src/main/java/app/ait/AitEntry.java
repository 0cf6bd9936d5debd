/*
 * Immutable pair of a control code and URL, built by the parser and held by AitTable as a
 * descriptor.
 */
package app.ait;

import app.metadata.AitTable;

public final class AitEntry implements AitTable.AitDescriptor{
	public final int controlCode;
	public final String url;


	public AitEntry(int controlCode, String url) {
		this.controlCode = controlCode;
		this.url = url;
	}

	@Override
	public String toString() {
		return "Ait(controlCode=" +
				controlCode +
				",url=" +
				url +
				")";

	}
}
