/*
 * Dagger factory that supplies an RxJava Scheduler straight from GatewayModule, with no provider
 * input.
 */
package app.di2;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {

    private final GatewayModule module;

    public ExecutorModule_ProvideIoSchedulerFactory(GatewayModule module) {
        this.module = module;
    }

    public static ExecutorModule_ProvideIoSchedulerFactory create(GatewayModule module) {
        return new ExecutorModule_ProvideIoSchedulerFactory(module);
    }

    /**
     * Returns module.provideNetworkScheduler() on each call, and throws NullPointerException if it
     * is null.
     */
    public static Scheduler provideIoScheduler(GatewayModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideNetworkScheduler());
    }

    @Override
    public Scheduler get() {
        return provideIoScheduler(module);
    }
}
