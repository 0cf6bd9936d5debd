/*
 * Declares an empty final class with no fields or methods.
 */
package com.fentatro.dorlavia.entity.photoshow.configuration;

public final class EmptyHolderB {}
