/*
 * Declares the value type for whether text-to-speech is on and which language code applies. It
 * provides a Builder contract and factory methods that return the concrete implementation.
 */
package com.fentatro.dorlavia.entity.articleShow.tts;

public abstract class TTSEnableStateResponse {

    /**
     * Calls both setters before build, so it never reaches the missing-property error. Any int
     * code is stored unchanged.
     */
    public static TTSEnableStateResponse createResponse(boolean isEnabled, int articleLangCode) {
        return  TTSEnableStateResponse.builder()
                .setIsTTSEnabled(isEnabled)
                .setLanguageCode(articleLangCode)
                .build();
    }

    public static Builder builder() {
        return new AutoValue_TTSEnableStateResponse.Builder();
    }

    public abstract boolean getIsTTSEnabled();

    public abstract int getLanguageCode();

    public static abstract class Builder {

        public abstract Builder setIsTTSEnabled(boolean isTTSEnabled);

        public abstract Builder setLanguageCode(int languageCode);

        public abstract TTSEnableStateResponse build();
    }
}
