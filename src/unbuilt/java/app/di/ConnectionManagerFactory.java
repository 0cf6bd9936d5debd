package app.di;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import dc.d_2;
import dc.g_2;

/**
 * Has no provider fields because the module builds a new NetworkStateNotifier from nothing on each
 * get().
 */
public final class ConnectionManagerFactory implements d_2<ConnectionManager> {
  private final ArticleShowModule articleShowModule;

  public ConnectionManagerFactory(ArticleShowModule articleShowModule) {
    this.articleShowModule = articleShowModule;
  }

  public static ConnectionManager proxyProvideConnectionManager(ArticleShowModule instance) {
    return g_2.e(instance.provideConnectionManager());
  }

  public static ConnectionManagerFactory create(ArticleShowModule articleShowModule) {
    return new ConnectionManagerFactory(articleShowModule);
  }

  @Override
  public ConnectionManager get() {
    return proxyProvideConnectionManager(articleShowModule);
  }
}
