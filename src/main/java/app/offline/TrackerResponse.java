/*
 * Result handed to tracker callbacks: either a tag with a status, or only an ErrorCode, leaving
 * tag null and status 0.
 */
package app.offline;

import com.ixvevel.colombia.android.network.ErrorCode;

public class TrackerResponse {

	public String tag;
	public int status;
	public ErrorCode errorCode;

	public int getStatus() {
		return status;
	}

	public TrackerResponse(String tag, int status) {
		this.tag = tag;
		this.status = status;
	}
	
	public TrackerResponse(ErrorCode errorCode) {
		super();
		this.errorCode = errorCode;
	}

}
