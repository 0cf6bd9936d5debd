package com.ixvevel.timesnews.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One language of an earlier install, with the publications chosen in it.
 */
public class PublicationModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String languageCode;
    private ArrayList<PublicationDetailModel> appList;

    public String getLanguageCode() {
        return languageCode;
    }

    public ArrayList<PublicationDetailModel> getAppList() {
        return appList;
    }
}
