/*
 * Declares an unchangeable ID-and-TTSState value, and builder() returns the concrete Builder. Both
 * properties must be set to non-null values before build succeeds.
 */
package com.fentatro.dorlavia.entity.articleShow.tts;

public abstract class TTSEvents {

    public abstract String getID();

    public abstract TTSState getTtsState();

    public static TTSEvents.Builder builder() {
        return new AutoValue_TTSEvents.Builder();
    }

    public abstract static class Builder {

        public abstract TTSEvents.Builder setID(String ID);

        public abstract TTSEvents.Builder setTtsState(TTSState searchEvent);

        public abstract TTSEvents build();
    }
}
