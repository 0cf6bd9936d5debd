package app.di;

import android.content.Context;

import com.fentatro.dorlavia.gateway.store.BookmarkStore;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies BookmarkStore. The module constructs a new BookmarkStoreImpl from the Context on every
 * get(), so this factory never reuses a store.
 */
public final class BookmarkStoreFactory implements d_2<BookmarkStore> {
  private final ArticleShowModule articleShowModule;

  private final h_2<Context> contextProvider;

  public BookmarkStoreFactory(
      ArticleShowModule articleShowModule, h_2<Context> contextProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
  }

  public static BookmarkStore proxyProvideBookmarkStore(
      ArticleShowModule instance, Context contextParam) {
    return g_2.e(
        instance.provideBookmarkStore(contextParam));
  }

  public static BookmarkStoreFactory create(
      ArticleShowModule articleShowModule, h_2<Context> contextProvider) {
    return new BookmarkStoreFactory(articleShowModule, contextProvider);
  }

  @Override
  public BookmarkStore get() {
    return proxyProvideBookmarkStore(articleShowModule, contextProvider.get());
  }
}
