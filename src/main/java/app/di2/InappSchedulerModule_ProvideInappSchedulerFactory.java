/*
 * Supplies the in-app Scheduler by calling GatewayModule.provideInappScheduler on every get(). It
 * needs no other dependency, and a null scheduler raises NullPointerException.
 */
package app.di2;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InappSchedulerModule_ProvideInappSchedulerFactory implements Factory<Scheduler> {

    private final GatewayModule module;

    public InappSchedulerModule_ProvideInappSchedulerFactory(GatewayModule module) {
        this.module = module;
    }

    public static InappSchedulerModule_ProvideInappSchedulerFactory create(GatewayModule module) {
        return new InappSchedulerModule_ProvideInappSchedulerFactory(module);
    }

    /**
     * Static, so code holding the module can obtain the scheduler without building this factory.
     */
    public static Scheduler provideInappScheduler(GatewayModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideInappScheduler());
    }

    @Override
    public Scheduler get() {
        return provideInappScheduler(module);
    }
}
