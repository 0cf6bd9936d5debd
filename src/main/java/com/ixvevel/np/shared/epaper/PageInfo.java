/*
 * Immutable identity of one page: the edition id and the day pick the folder, and the page name
 * labels it. Being Serializable, it can travel in extras and bundles.
 */
package com.ixvevel.np.shared.epaper;

import java.io.Serializable;

/**
 * Which page of which edition, and of which day.
 */
public class PageInfo implements Serializable {

    private final String epaperId;
    private final String edition;
    private final String date;
    private final String pageName;

    public PageInfo(String epaperId, String edition, String date, String pageName) {
        this.epaperId = epaperId;
        this.edition = edition;
        this.date = date;
        this.pageName = pageName;
    }

    /**
     * Copies the four field values into a new object, which shares the same string objects with
     * the original.
     */
    public PageInfo(PageInfo other) {
        this(other.epaperId, other.edition, other.date, other.pageName);
    }

    public String getEpaperId() {
        return epaperId;
    }

    public String getEdition() {
        return edition;
    }

    public String getDate() {
        return date;
    }

    public String getPageName() {
        return pageName;
    }
}
