package com.norrevik.merchant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norrevik.merchant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Merchant";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
}
