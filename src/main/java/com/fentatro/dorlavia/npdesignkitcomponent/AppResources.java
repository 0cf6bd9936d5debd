/*
 * Holds an int resource identifier for the app name string, and neither class can be instantiated.
 */
package com.fentatro.dorlavia.npdesignkitcomponent;

public final class AppResources {

  private AppResources() {

  }

  public static final class string {

    public static final int app_name = 2132017206;

    private string() {

    }
  }
}
