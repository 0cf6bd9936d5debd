package fonts.injection;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the background scheduler of a {@link SchedulerModule}.
 */
public final class BackgroundSchedulerFactory implements Factory<Scheduler> {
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
    public static Scheduler provideScheduler(final SchedulerModule componentParam) {
        return Preconditions.checkNotNullFromProvides(componentParam.backgroundScheduler());
    }

    @Override
    public Scheduler get() {
        return (provideScheduler(this.component));
    }
}
