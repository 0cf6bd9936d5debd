/*
 * An empty class with no fields, constructors or methods.
 */
package com.fentatro.dorlavia.viewbinder.mapp.di;

public class MappDialogModule {
}
