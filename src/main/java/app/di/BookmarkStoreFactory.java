/*
 * Supplies BookmarkStore by resolving a Context and passing it to
 * ArticleShowModule.provideBookmarkStore, which constructs a new BookmarkStoreImpl. Each get()
 * reads the Context provider again and produces a new store.
 */
package app.di;

import android.content.Context;

import com.fentatro.dorlavia.gateway.store.BookmarkStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BookmarkStoreFactory implements Factory<BookmarkStore> {
  private final ArticleShowModule articleShowModule;

  private final Provider<Context> contextProvider;

  public BookmarkStoreFactory(
      ArticleShowModule articleShowModule, Provider<Context> contextProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
  }

  /**
   * The result passes Preconditions.checkNotNullFromProvides, which throws NullPointerException on
   * null.
   */
  public static BookmarkStore proxyProvideBookmarkStore(
      ArticleShowModule instance, Context contextParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideBookmarkStore(contextParam));
  }

  public static BookmarkStoreFactory create(
      ArticleShowModule articleShowModule, Provider<Context> contextProvider) {
    return new BookmarkStoreFactory(articleShowModule, contextProvider);
  }

  @Override
  public BookmarkStore get() {
    return proxyProvideBookmarkStore(articleShowModule, contextProvider.get());
  }
}
