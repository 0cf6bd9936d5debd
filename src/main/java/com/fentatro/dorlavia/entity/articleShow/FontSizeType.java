/*
 * Three font sizes, declared from smallest to largest.
 */
package com.fentatro.dorlavia.entity.articleShow;

public enum FontSizeType {
    SMALL,
    NORMAL,
    LARGE
}
