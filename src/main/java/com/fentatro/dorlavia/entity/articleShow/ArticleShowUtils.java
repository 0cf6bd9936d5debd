/*
 * Picks the language ID for a publication, using its sub-publication's language when one exists
 * and its own language otherwise.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.fentatro.dorlavia.entity.PublicationInformation;

public class ArticleShowUtils {

  public static int getLangCode(PublicationInformation currentPublicationInformation) {
    if (currentPublicationInformation.getSubPublicationInformation() != null) {
      return currentPublicationInformation.getSubPublicationInformation().getLanguageID();
    }

    return currentPublicationInformation.getLanguageID();
  }
}
