/*
 * Empty final class; only its implicit no-argument constructor exists.
 */
package com.fentatro.dorlavia.entity.zenvelia;

public final class ZenveLiaPlaceholderB {}
