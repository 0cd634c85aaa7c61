package com.garratro.billet.commonlib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.garratro.billet.commonlib";
  public static final String BUILD_TYPE = "release";
  public static final boolean FLAG_V = false;
  public static final int VERSION_CODE = 27428;
  public static final String VERSION_NAME = "27428 v5.18712.saptcoh";
  public static final String APPLICATION_ID = "com.saptco.android.afch";
  public static final String FLAVOR = "";
  public static final boolean IS_FIRST_ALT_FLAVOR = false;
  public static final boolean IS_SECOND_ALT_FLAVOR = false;
}
