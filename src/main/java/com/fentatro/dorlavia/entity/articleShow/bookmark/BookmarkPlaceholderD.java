/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.fentatro.dorlavia.entity.articleShow.bookmark;

public final class BookmarkPlaceholderD {
}
