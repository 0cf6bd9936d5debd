package com.fentatro.dorlavia.viewholder.articleshow;

import Lc.j_2;

import cd.a_2;

import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

import dc.d_2;
import dc.h_2;

/**
 * Builds a new ArticleShowItemViewHolderProvider on every get() and keeps none of them, so each
 * caller gets its own instance.
 */
public final class ArticleShowItemViewHolderProvider_Factory implements d_2<ArticleShowItemViewHolderProvider> {
  private final h_2<ColombiaItemHelper> colombiaItemHelperProvider;

  private final h_2<VideoPlayerViewComponent.Builder> embeddedVideoBuilderProvider;

  private final h_2<j_2> mainThreadSchedulerProvider;

  public ArticleShowItemViewHolderProvider_Factory(
      h_2<ColombiaItemHelper> colombiaItemHelperProvider,
      h_2<VideoPlayerViewComponent.Builder> embeddedVideoBuilderProvider,
      h_2<j_2> mainThreadSchedulerProvider) {
    this.colombiaItemHelperProvider = colombiaItemHelperProvider;
    this.embeddedVideoBuilderProvider = embeddedVideoBuilderProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  /**
   * Overload for a_2 inputs. Each input goes through dc.j_2.a before it is stored, so the
   * constructor always receives h_2 values.
   */
  public static ArticleShowItemViewHolderProvider_Factory create(
      a_2<ColombiaItemHelper> colombiaItemHelperProvider,
      a_2<VideoPlayerViewComponent.Builder> embeddedVideoBuilderProvider,
      a_2<j_2> mainThreadSchedulerProvider) {
    return new ArticleShowItemViewHolderProvider_Factory(
        dc.j_2.a(colombiaItemHelperProvider),
        dc.j_2.a(embeddedVideoBuilderProvider),
        dc.j_2.a(mainThreadSchedulerProvider));
  }

  /**
   * Builds directly from values that are already resolved and never touches the stored providers.
   */
  public static ArticleShowItemViewHolderProvider newInstance(
      ColombiaItemHelper colombiaItemHelper,
      VideoPlayerViewComponent.Builder embeddedVideoBuilder,
      j_2 mainThreadScheduler) {
    return new ArticleShowItemViewHolderProvider(
        colombiaItemHelper, embeddedVideoBuilder, mainThreadScheduler);
  }

  public static ArticleShowItemViewHolderProvider_Factory create(
      h_2<ColombiaItemHelper> colombiaItemHelperProvider,
      h_2<VideoPlayerViewComponent.Builder> embeddedVideoBuilderProvider,
      h_2<j_2> mainThreadSchedulerProvider) {
    return new ArticleShowItemViewHolderProvider_Factory(
        colombiaItemHelperProvider, embeddedVideoBuilderProvider, mainThreadSchedulerProvider);
  }

  @Override
  public ArticleShowItemViewHolderProvider get() {
    return new ArticleShowItemViewHolderProvider(
        colombiaItemHelperProvider.get(),
        embeddedVideoBuilderProvider.get(),
        mainThreadSchedulerProvider.get());
  }
}
