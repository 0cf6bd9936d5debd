package fonts.injection;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the main-thread scheduler of a {@link SchedulerModule}.
 */
public final class MainSchedulerFactory implements Factory<Scheduler> {
    private final SchedulerModule component;

    public MainSchedulerFactory(final SchedulerModule componentParam) {
        this.component = componentParam;
    }

    public static MainSchedulerFactory create(final SchedulerModule componentParam) {
        return new MainSchedulerFactory(componentParam);
    }

    /**
     * Queries the module again on every call, so nothing is held here between calls. The result is
     * passed through Preconditions.checkNotNullFromProvides.
     */
    public static Scheduler provideScheduler(final SchedulerModule componentParam) {
        return Preconditions.checkNotNullFromProvides(componentParam.mainThreadScheduler());
    }

    @Override
    public Scheduler get() {
        return (provideScheduler(this.component));
    }
}
