/*
 * Immutable event carrying a single SHOW or PAUSE state, created through builder(), which returns
 * the package-private ValueBuilder.
 */
package com.ixvevel.np.data.model.navigation;

public abstract class SecondSplashLifecycleEvent {

    public enum State {
        SHOW,
        PAUSE
    }

    public abstract State getState();

    public abstract static class Builder {
        public abstract SecondSplashLifecycleEvent build();

        public abstract Builder setState(State val);
    }

    public static Builder builder()
    {
        return new SecondSplashLifecycleEventValue.ValueBuilder();
    }
}
