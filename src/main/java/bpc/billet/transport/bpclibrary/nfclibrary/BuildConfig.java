package bpc.billet.transport.bpclibrary.nfclibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "bpc.billet.transport.bpclibrary.nfclibrary";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOGGING = false;
}
