package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies. Every get() calls bd.a_2.S() through the module once more.
 */
public final class BooleanSubjectFactory implements Factory<bd.a_2<Boolean>> {
  private final ArticleShowModule articleShowModule;

  public BooleanSubjectFactory(ArticleShowModule articleShowModule) {
    this.articleShowModule = articleShowModule;
  }

  public static BooleanSubjectFactory create(ArticleShowModule articleShowModule) {
    return new BooleanSubjectFactory(articleShowModule);
  }

  public static bd.a_2<Boolean> proxyProvideBooleanSubject(ArticleShowModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBooleanSubject());
  }

  @Override
  public bd.a_2<Boolean> get() {
    return proxyProvideBooleanSubject(articleShowModule);
  }
}
