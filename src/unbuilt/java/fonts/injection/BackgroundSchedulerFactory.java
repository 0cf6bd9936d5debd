package fonts.injection;

import Lc.j_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the background scheduler of a {@link SchedulerModule}.
 */
public final class BackgroundSchedulerFactory implements Factory<j_2> {
    private final SchedulerModule component;

    public BackgroundSchedulerFactory(final SchedulerModule componentParam) {
        this.component = componentParam;
    }

    public static BackgroundSchedulerFactory create(final SchedulerModule componentParam) {
        return new BackgroundSchedulerFactory(componentParam);
    }

    /**
     * Queries the module again on every call, so nothing is held here between calls. The result is
     * passed through Preconditions.checkNotNullFromProvides.
     */
    public static j_2 provideScheduler(final SchedulerModule componentParam) {
        return Preconditions.checkNotNullFromProvides(componentParam.backgroundScheduler());
    }

    @Override
    public j_2 get() {
        return (provideScheduler(this.component));
    }
}
