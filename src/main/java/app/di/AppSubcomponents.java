/*
 * Declares accessors for three child component builders, plus a nested builder. That builder takes
 * a FragmentManager, an AdManager and a VideoFragmentControlHelper, and its build() returns an
 * AppSubcomponents, whose accessors then hand out the three child builders.
 */
package app.di;

import androidx.fragment.app.FragmentManager;

import app.ads2.AdManager;
import com.fentatro.dorlavia.viewbinder.player.video.fragment.VideoFragmentControlHelper;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.di.VideoPlayerListScreenComponent;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailComponent;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowComponent;

public interface AppSubcomponents {
  ArticleDetailComponent.Builder articleDetailComponentBuilder();

  VideoPlayerListScreenComponent.Builder videoPlayerListComponentBuilder();

  PhotoShowComponent.Builder photoShowComponentBuilder();

  /**
   * Each setter returns the builder, so calls chain and end with build(). The parameter names do
   * not match their types, so go by the types when wiring.
   */
  interface ComponentBuilder {

    ComponentBuilder setFragmentManager(FragmentManager mFragmentManager);

    ComponentBuilder setRouter(AdManager mRouter);

    ComponentBuilder setControlHelper(VideoFragmentControlHelper mControlHelper);

    AppSubcomponents build();
  }
}
