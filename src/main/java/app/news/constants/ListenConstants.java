/*
 * Mutable static strings holding a package name and "Listen" label.
 */
package app.news.constants;

public class ListenConstants {
    public static String listenPackageName = "com.ixvevel.timesnews_Listen";
    public static String listenLabel = "Listen";
}
