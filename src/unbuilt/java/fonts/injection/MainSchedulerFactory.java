package fonts.injection;

import Lc.j_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the main-thread scheduler of a {@link SchedulerModule}.
 */
public final class MainSchedulerFactory implements Factory<j_2> {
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
    public static j_2 provideScheduler(final SchedulerModule componentParam) {
        return Preconditions.checkNotNullFromProvides(componentParam.mainThreadScheduler());
    }

    @Override
    public j_2 get() {
        return (provideScheduler(this.component));
    }
}
