/*
 * Checked exception that carries no message and no cause.
 */
package com.fentatro.dorlavia.epaper.gateway.downloader;

public class EpaperDownloadError extends Exception {

  public EpaperDownloadError() {
    super();
  }
}
