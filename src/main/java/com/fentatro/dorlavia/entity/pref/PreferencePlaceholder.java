/*
 * Empty final class with no members, holding no state.
 */
package com.fentatro.dorlavia.entity.pref;

final public class PreferencePlaceholder {}
