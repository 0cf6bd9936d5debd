/*
 * Dagger factory that wraps the interactor its provider supplies in a new
 * NotificationCenterHolder. create wraps a provider, while newInstance builds straight from an
 * interactor.
 */
package app.push;

import com.seldelix.interactor.NotificationCentreInteractor;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class InteractorFactory implements Factory<NotificationCenterHolder> {
    private final Provider<NotificationCentreInteractor> interactorProvider;

    public InteractorFactory(Provider<NotificationCentreInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public NotificationCenterHolder get() {
        // Nothing is cached: each get builds a new holder around whatever the provider returns at
        // that moment.
        return newInstance(interactorProvider.get());
    }

    public static InteractorFactory create(Provider<NotificationCentreInteractor> interactorProvider) {
        return new InteractorFactory(interactorProvider);
    }

    public static NotificationCenterHolder newInstance(NotificationCentreInteractor interactorProvider) {
        return new NotificationCenterHolder(interactorProvider);
    }
}
