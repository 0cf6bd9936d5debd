/*
 * Supplies the background Scheduler by calling GatewayModule.provideSingleThreadScheduler on every
 * get(). No other dependency is needed, and a null scheduler throws NullPointerException.
 */
package app.di2;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThreadModule_ProvideBackgroundSchedulerFactory implements Factory<Scheduler> {

    private final GatewayModule module;

    public ThreadModule_ProvideBackgroundSchedulerFactory(GatewayModule module) {
        this.module = module;
    }

    public static ThreadModule_ProvideBackgroundSchedulerFactory create(GatewayModule module) {
        return new ThreadModule_ProvideBackgroundSchedulerFactory(module);
    }

    public static Scheduler provideBackgroundScheduler(GatewayModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSingleThreadScheduler());
    }

    @Override
    public Scheduler get() {
        // Nothing is cached here, so whether calls share one scheduler depends on the module.
        return provideBackgroundScheduler(module);
    }
}
