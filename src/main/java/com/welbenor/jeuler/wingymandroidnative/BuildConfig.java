package com.welbenor.jeuler.wingymandroidnative;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.welbenor.wingymexercises";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "correctname";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "1.1";
  public static final boolean IS_PREMIUM = false;
}
