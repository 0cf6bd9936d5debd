package app.di;

import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import dc.d_2;
import dc.g_2;

/**
 * Has no dependencies. get() asks the module for bd.a_2.S() again each time, so sharing one
 * subject needs scoping outside this class.
 */
public final class FontSizeChangeSubjectFactory implements d_2<bd.a_2<FontSizeChange>> {
  private final ArticleShowModule articleShowModule;

  public FontSizeChangeSubjectFactory(ArticleShowModule articleShowModule) {
    this.articleShowModule = articleShowModule;
  }

  public static FontSizeChangeSubjectFactory create(ArticleShowModule articleShowModule) {
    return new FontSizeChangeSubjectFactory(articleShowModule);
  }

  public static bd.a_2<FontSizeChange> proxyProvideFontSizeChangeSubject(
      ArticleShowModule instance) {
    return g_2.e(instance.provideFontSizeChangeSubject());
  }

  @Override
  public bd.a_2<FontSizeChange> get() {
    return proxyProvideFontSizeChangeSubject(articleShowModule);
  }
}
