package com.fentatro.dorlavia.epaper.screens;

/**
 * Builds the screen-view key of an e-paper page as a path: each detail that has a value is appended
 * in turn after a slash, and empty or missing details are skipped.
 */
public final class EpaperEventKeys {

    private static final String SEPARATOR = "/";

    private EpaperEventKeys() {
    }

    public static String start(String prefix, Object epaperId) {
        return append(prefix, epaperId);
    }

    public static String withSlug(String key, Object slug) {
        return append(key, slug);
    }

    public static String withDate(String key, Object date) {
        return append(key, date);
    }

    public static String withEdition(String key, Object edition) {
        return append(key, edition);
    }

    public static String withPublication(String key, Object publication) {
        return append(key, publication);
    }

    public static String withName(String key, Object name) {
        return append(key, name);
    }

    public static String pageKey(String key, int page) {
        return append(key, page);
    }

    private static String append(String key, Object value) {
        String part = value == null ? "" : String.valueOf(value).trim();
        if (part.isEmpty()) {
            return key == null ? "" : key;
        }
        return key == null || key.isEmpty() ? part : key + SEPARATOR + part;
    }
}
