package com.ixvevel.timesnews.models;

import java.io.Serializable;

/**
 * A publication an earlier install followed, keyed by its language code and English name.
 */
public class PublicationDetailModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String languageCode;
    private String appname_eng;

    public String getLanguageCode() {
        return languageCode;
    }

    public String getAppname_eng() {
        return appname_eng;
    }
}
