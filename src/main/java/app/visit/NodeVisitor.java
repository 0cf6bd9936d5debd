package app.visit;

import org.jsoup.nodes.Node;

/**
 * Node visitor interface; {@code tail} does nothing unless overridden.
 */
@FunctionalInterface
public interface NodeVisitor {
    /**
     * The single abstract method, so a lambda can implement the visitor.
     */
    void head(Node node, int depth);

    default void tail(Node node, int depth) {
    }
}
