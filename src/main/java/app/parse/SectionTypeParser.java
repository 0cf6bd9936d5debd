/*
 * Converts a section template name into an integer layout type through one static lookup. The
 * numbers do not follow the order of the names, and 1, 21, 22 and 25 are never returned.
 */
package app.parse;

public class SectionTypeParser {

  // Maps a section template name to its layout type; unknown names give 0.
  public static int parseSectionType(String sectionType) {
    // A string switch matches exact, case-sensitive text, so "News" falls to the default 0; a null
    // sectionType throws NullPointerException here rather than reaching the default.
    switch (sectionType) {
      case "livetv":
        return 2;
      case "news":
        return 3;
      case "movie reviews":
        return 4;
      case "html":
        return 5;
      case "htmlviewmirror":
        return 7;
      case "htmlview":
        return 6;
      case "brief":
        return 29;
      case "pagerSection":
        return 28;
      case "gfl":
        return 27;
      case "navHome":
        return 26;
      case "home":
        return 13;
      case "apps":
        return 14;
      case "jokes":
        return 15;
      case "hawabazi":
        return 16;
      case "nptv":
        return 18;
      case "local_news":
        return 19;
      case "nativepolls":
        return 20;
      case "funnyphoto":
        return 17;
      case "biz":
        return 8;
      case "photo":
        return 9;
      case "video":
        return 10;
      case "mixed":
        return 11;
      case "blogs":
        return 12;
      case "explore":
        return 30;
      case "gvm":
        return 23;
      case "election_piechart":
        return 24;
      default:
        return 0;
    }
  }
}
