package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: an error of an ad request or of playing an ad. */
public class AdError extends Exception {

    public enum AdErrorType { LOAD, PLAY }

    public enum AdErrorCode {
        VAST_EMPTY_RESPONSE(1009), UNKNOWN_ERROR(1005);

        private final int number;

        AdErrorCode(int number) {
            this.number = number;
        }

        public int getErrorNumber() {
            return number;
        }
    }

    private final AdErrorType errorType;
    private final int errorCodeNumber;

    public AdError(AdErrorType errorType, int errorCodeNumber, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCodeNumber = errorCodeNumber;
    }

    public AdErrorType getErrorType() {
        return errorType;
    }

    public int getErrorCodeNumber() {
        return errorCodeNumber;
    }

    public AdErrorCode getErrorCode() {
        for (AdErrorCode code : AdErrorCode.values()) {
            if (code.getErrorNumber() == errorCodeNumber) {
                return code;
            }
        }
        return AdErrorCode.UNKNOWN_ERROR;
    }

    @Override
    public String toString() {
        return "AdError " + errorType + " " + errorCodeNumber + ": " + getMessage();
    }
}
