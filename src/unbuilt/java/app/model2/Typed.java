/*
 * Lets an object report its content type through one getter.
 */
package app.model2;

import app.content.ContentType;

public interface Typed {
    ContentType getType();
}
