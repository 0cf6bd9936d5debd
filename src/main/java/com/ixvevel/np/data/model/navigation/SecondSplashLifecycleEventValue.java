/*
 * Concrete immutable event behind SecondSplashLifecycleEvent. It is built only by ValueBuilder,
 * which guarantees a non-null state, and its equality and hashing rest on that state alone.
 */
package com.ixvevel.np.data.model.navigation;

final class SecondSplashLifecycleEventValue extends SecondSplashLifecycleEvent
{
    private final SecondSplashLifecycleEvent.State state;

    @Override
    public SecondSplashLifecycleEvent.State getState()
    {
        return this.state;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }
        // Accepts any SecondSplashLifecycleEvent, not just this class, and compares only the
        // states.
        if ((other instanceof SecondSplashLifecycleEvent))
        {
            SecondSplashLifecycleEvent event = (SecondSplashLifecycleEvent)other;
            return this.state.equals(event.getState());
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // A fixed constant is mixed with the state's hash, so equal states give equal hash codes,
        // as equals requires.
        return 0xF4243 ^ this.state.hashCode();
    }

    @Override
    public String toString()
    {
        return "SecondSplashLifecycleEvent{" + "state=" + this.state + "}";
    }

    private SecondSplashLifecycleEventValue(SecondSplashLifecycleEvent.State state)
    {
        this.state = state;
    }

    static final class ValueBuilder
            extends SecondSplashLifecycleEvent.Builder
    {
        private SecondSplashLifecycleEvent.State state;

        @Override
        public SecondSplashLifecycleEvent build()
        {
            // build fails with IllegalStateException if setState was never called.
            if (this.state == null) {
                throw new IllegalStateException("Missing required properties:" + " state");
            }
            return new SecondSplashLifecycleEventValue(this.state);
        }

        @Override
        public SecondSplashLifecycleEvent.Builder setState(SecondSplashLifecycleEvent.State state)
        {
            // A null state is rejected immediately rather than at build time.
            if (state == null) {
                throw new NullPointerException("Null state");
            }
            this.state = state;
            return this;
        }
    }
}
