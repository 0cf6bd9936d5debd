package com.ixvevel.colombia.android.internal.listener;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): the base of its feed listeners. */
public abstract class BaseListener {
}
