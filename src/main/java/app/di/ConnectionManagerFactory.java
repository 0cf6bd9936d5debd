/*
 * Supplies ConnectionManager through ArticleShowModule.provideConnectionManager, which builds a
 * new NetworkStateNotifier with no arguments. The factory therefore needs nothing but the module,
 * and each get() yields a new notifier.
 */
package app.di;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectionManagerFactory implements Factory<ConnectionManager> {
  private final ArticleShowModule articleShowModule;

  public ConnectionManagerFactory(ArticleShowModule articleShowModule) {
    this.articleShowModule = articleShowModule;
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ConnectionManager proxyProvideConnectionManager(ArticleShowModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionManager());
  }

  public static ConnectionManagerFactory create(ArticleShowModule articleShowModule) {
    return new ConnectionManagerFactory(articleShowModule);
  }

  @Override
  public ConnectionManager get() {
    return proxyProvideConnectionManager(articleShowModule);
  }
}
