package app.di;

import dc.d_2;
import dc.g_2;

/**
 * Has no dependencies. Every get() calls bd.a_2.S() through the module once more.
 */
public final class BooleanSubjectFactory implements d_2<bd.a_2<Boolean>> {
  private final ArticleShowModule articleShowModule;

  public BooleanSubjectFactory(ArticleShowModule articleShowModule) {
    this.articleShowModule = articleShowModule;
  }

  public static BooleanSubjectFactory create(ArticleShowModule articleShowModule) {
    return new BooleanSubjectFactory(articleShowModule);
  }

  public static bd.a_2<Boolean> proxyProvideBooleanSubject(ArticleShowModule instance) {
    return g_2.e(instance.provideBooleanSubject());
  }

  @Override
  public bd.a_2<Boolean> get() {
    return proxyProvideBooleanSubject(articleShowModule);
  }
}
