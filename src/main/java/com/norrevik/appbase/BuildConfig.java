package com.norrevik.appbase;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.norrevik.appbase";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Merchant";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
  public static final String BASE_URL = "https://api.merchant-service.example/";
  public static final String X_APP_KEY = "YOUR_APP_KEY";
  public static final String X_APP_SECRET = "YOUR_APP_SECRET";
  public static final String LIBRARY_PACKAGE_NAME = "com.norrevik.appbase";
  public static final int CACHE_DATA_VERSION = 7;
}
