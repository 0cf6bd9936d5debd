/*
 * Checked exception that wraps a causing exception and keeps the EpaperPage it was given, which
 * getPage returns.
 */
package com.fentatro.dorlavia.epaper.gateway.downloader;

import core.epaper.kit.feature.entity.download.EpaperPage;

public class EpaperPageDownloadError extends Exception {

  private EpaperPage page;

  public EpaperPageDownloadError(EpaperPage page, Exception cause) {
    super(cause);
    this.page = page;
  }

  public EpaperPage getPage() {
    return page;
  }
}
