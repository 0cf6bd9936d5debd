/*
 * Declares an empty final class with no fields or methods.
 */
package com.fentatro.dorlavia.entity.photoshow.amazonbanners;

public final class EmptyHolderA {}
