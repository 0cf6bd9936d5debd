package in.til.core.integrations;

/** Stand-in for the TIL core integrations SDK (in.til.core, not served here): an error of one of its calls, with its code and message. */
public class TILSDKExceptionDto {
    public final int errorCode;
    public final String errorMsg;

    public TILSDKExceptionDto(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "TILSDKExceptionDto " + errorCode + ": " + errorMsg;
    }
}
