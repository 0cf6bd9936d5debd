/*
 * Declares the public shape of the player controls state: visibility, a ControlState of PLAY,
 * PAUSE or RESTART, and whether next and previous videos are available. Callers get an empty
 * Builder from builder() or a prefilled one from toBuilder(), and build() fails unless all four
 * properties were set.
 */
package com.fentatro.dorlavia.presenter.player.video;

public abstract class PlayerControlViewModel {
    public abstract boolean isVisible();

    public abstract ControlState getControllerState();

    public abstract boolean isNextVideoAvailable();

    public abstract boolean isPreviousVideoAvailable();

    public abstract Builder toBuilder();

    public static Builder builder() {
    return new AutoValue_PlayerControlViewModel.Builder();
  }

    public enum ControlState {
        PLAY, PAUSE, RESTART
    }

    public static abstract class Builder {
        public abstract Builder setVisible(boolean isVisible);

        public abstract Builder setControllerState( ControlState controllerState);

        public abstract Builder setNextVideoAvailable(boolean isNextVideoAvailable);

        public abstract Builder setPreviousVideoAvailable(boolean isPreviousVideoAvailable);

        public abstract PlayerControlViewModel build();
    }
}
