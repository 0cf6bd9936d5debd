package com.fentatro.dorlavia.viewbinder;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.fentatro.dorlavia.viewbinder";
  public static final String BUILD_TYPE = "release";
  public static final String APP_VERSION_NAME = "5.0.0.5";
  public static final int APP_VERSION_CODE = 605;
  public static final int FEED_VERSION = 601;
  public static final String OEM_PARTNER = "VIVO";
}
