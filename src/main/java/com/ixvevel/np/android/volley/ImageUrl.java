/*
 * Describes an image by its URL and size, with optional sub-images. The constructor links each
 * sub-image back to it, so getRoot steps up exactly one level.
 */
package com.ixvevel.np.android.volley;

import java.io.Serializable;
import java.util.List;

public class ImageUrl implements Serializable {
  public final String url;
  public final int width;
  public final int height;
  public final List<ImageUrl> subImages;
  private ImageUrl parent;

  public ImageUrl(String url, int width, int height, List<ImageUrl> subImages) {
    this.url = url;
    this.width = width;
    this.height = height;
    this.subImages = subImages;
    if (subImages != null) {
      for (ImageUrl imageUrl : subImages) {
        imageUrl.parent = this;
      }
    }
  }

  public ImageUrl getRoot() {
    return parent == null ? this : parent;
  }
}
