/*
 * Dagger members injector that fills the mappSegmentFactory field of a MappDialog from a provider.
 * Each injectMembers call asks the provider for a value, so whether dialogs share one factory
 * depends on that provider's scope.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import dagger.MembersInjector;

import dagger.internal.Providers;

import dagger.internal.Provider;

public final class MappDialog_MembersInjector implements MembersInjector<MappDialog> {
  private final Provider<MappSegmentFactory> mappSegmentFactoryProvider;

  public MappDialog_MembersInjector(Provider<MappSegmentFactory> mappSegmentFactoryProvider) {
    this.mappSegmentFactoryProvider = mappSegmentFactoryProvider;
  }

  public static MembersInjector<MappDialog> create(
      Provider<MappSegmentFactory> mappSegmentFactoryProvider) {
    return new MappDialog_MembersInjector(mappSegmentFactoryProvider);
  }

  /**
   * Wraps the javax.inject provider into the internal Provider type before storing it.
   */
  public static MembersInjector<MappDialog> create(
      javax.inject.Provider<MappSegmentFactory> mappSegmentFactoryProvider) {
    return new MappDialog_MembersInjector(Providers.asDaggerProvider(mappSegmentFactoryProvider));
  }

  @Override
  public void injectMembers(MappDialog instance) {
    injectMappSegmentFactory(instance, mappSegmentFactoryProvider.get());
  }

  public static void injectMappSegmentFactory(MappDialog instance,
      MappSegmentFactory mappSegmentFactory) {
    // Assigns the package-visible field directly, which field injection needs and which is why
    // that field is not private.
    instance.mappSegmentFactory = mappSegmentFactory;
  }
}
