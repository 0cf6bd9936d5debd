package com.ixvevel.timesnews.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The languages and publications an earlier install saved, read back when its settings migrate.
 */
public class LanguageAndPublicationModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<PublicationModel> languagesPublicationModels;

    public ArrayList<PublicationModel> getLanguagesPublicationModels() {
        return languagesPublicationModels;
    }
}
