/*
 * Supplies ArticleShowItemViewHolderProvider instances to a Dagger graph from three providers: an
 * item helper, a builder for the embedded video player component, and the main-thread Scheduler.
 * The two create overloads only store the providers, wrapping javax ones first, and nothing is
 * resolved until get(). Each get() pulls one value from each provider and constructs a new holder
 * provider. newInstance skips providers altogether for callers that already hold the three values.
 */
package com.fentatro.dorlavia.viewholder.articleshow;

import io.reactivex.Scheduler;


import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ArticleShowItemViewHolderProvider_Factory implements Factory<ArticleShowItemViewHolderProvider> {
  private final Provider<ColombiaItemHelper> colombiaItemHelperProvider;

  private final Provider<VideoPlayerViewComponent.Builder> embeddedVideoBuilderProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public ArticleShowItemViewHolderProvider_Factory(
      Provider<ColombiaItemHelper> colombiaItemHelperProvider,
      Provider<VideoPlayerViewComponent.Builder> embeddedVideoBuilderProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.colombiaItemHelperProvider = colombiaItemHelperProvider;
    this.embeddedVideoBuilderProvider = embeddedVideoBuilderProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  /**
   * Overload for javax.inject.Provider inputs. Each input goes through dagger.internal.Providers.asDaggerProvider before it is stored, so the
   * constructor always receives Provider values.
   */
  public static ArticleShowItemViewHolderProvider_Factory create(
      javax.inject.Provider<ColombiaItemHelper> colombiaItemHelperProvider,
      javax.inject.Provider<VideoPlayerViewComponent.Builder> embeddedVideoBuilderProvider,
      javax.inject.Provider<Scheduler> mainThreadSchedulerProvider) {
    return new ArticleShowItemViewHolderProvider_Factory(
        dagger.internal.Providers.asDaggerProvider(colombiaItemHelperProvider),
        dagger.internal.Providers.asDaggerProvider(embeddedVideoBuilderProvider),
        dagger.internal.Providers.asDaggerProvider(mainThreadSchedulerProvider));
  }

  /**
   * Builds straight from resolved values, with no provider lookup and no null checks in this
   * class. The arguments reach the constructor in the same order as in get().
   */
  public static ArticleShowItemViewHolderProvider newInstance(
      ColombiaItemHelper colombiaItemHelper,
      VideoPlayerViewComponent.Builder embeddedVideoBuilder,
      Scheduler mainThreadScheduler) {
    return new ArticleShowItemViewHolderProvider(
        colombiaItemHelper, embeddedVideoBuilder, mainThreadScheduler);
  }

  public static ArticleShowItemViewHolderProvider_Factory create(
      Provider<ColombiaItemHelper> colombiaItemHelperProvider,
      Provider<VideoPlayerViewComponent.Builder> embeddedVideoBuilderProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new ArticleShowItemViewHolderProvider_Factory(
        colombiaItemHelperProvider, embeddedVideoBuilderProvider, mainThreadSchedulerProvider);
  }

  /**
   * Java evaluates arguments left to right, so the helper provider is asked first, then the
   * builder, then the scheduler. A null provider field fails here with NullPointerException, not
   * when this factory is constructed.
   */
  @Override
  public ArticleShowItemViewHolderProvider get() {
    return new ArticleShowItemViewHolderProvider(
        colombiaItemHelperProvider.get(),
        embeddedVideoBuilderProvider.get(),
        mainThreadSchedulerProvider.get());
  }
}
