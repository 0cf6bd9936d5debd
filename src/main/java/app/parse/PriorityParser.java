package app.parse;

public class PriorityParser {

  // "normal" and any other value map to 3.
  public static int parsePriority(String priority) {
    return "hard".equalsIgnoreCase(priority) ? 1
        : "soft".equalsIgnoreCase(priority) ? 2
            : 3;
  }
}
