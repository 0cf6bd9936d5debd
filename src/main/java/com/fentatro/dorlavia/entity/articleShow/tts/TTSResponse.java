/*
 * Declares the result value for a text-to-speech action, with a Builder contract and a one-call
 * createResponse shortcut.
 */
package com.fentatro.dorlavia.entity.articleShow.tts;

public abstract class TTSResponse {

    /**
     * Sets all three properties in one chain. A null ttsState makes setTtsState throw
     * NullPointerException, while a null message is stored as it is.
     */
    public static TTSResponse createResponse(boolean isSuccess , TTSState ttsState, String message) {
        return  TTSResponse.builder()
                .setSuccess(isSuccess)
                .setTtsState(ttsState)
                .setErrorMessage(message)
                .build();
    }

    public static Builder builder() {
        return new AutoValue_TTSResponse.Builder();
    }

    public abstract TTSState getTtsState();

    public abstract boolean isSuccess();

    public abstract String getErrorMessage();

    public static abstract class Builder {

        public abstract Builder setTtsState(TTSState ttsState);

        public abstract Builder setSuccess(boolean success);

        public abstract Builder setErrorMessage(String errorMessage);

        public abstract TTSResponse build();
    }
}
