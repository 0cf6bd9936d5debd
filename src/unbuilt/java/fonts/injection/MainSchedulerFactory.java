package fonts.injection;

import Lc.j_2;

import dc.d_2;
import dc.g_2;

/**
 * Supplies the main-thread scheduler of a {@link SchedulerModule}.
 */
public final class MainSchedulerFactory implements d_2<j_2> {
    private final SchedulerModule component;

    public MainSchedulerFactory(final SchedulerModule componentParam) {
        this.component = componentParam;
    }

    public static MainSchedulerFactory create(final SchedulerModule componentParam) {
        return new MainSchedulerFactory(componentParam);
    }

    /**
     * Queries the module again on every call, so nothing is held here between calls. The result is
     * passed through g_2.e.
     */
    public static j_2 provideScheduler(final SchedulerModule componentParam) {
        return g_2.e(componentParam.mainThreadScheduler());
    }

    @Override
    public j_2 get() {
        return (provideScheduler(this.component));
    }
}
