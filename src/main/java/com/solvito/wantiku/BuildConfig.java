package com.solvito.wantiku;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvito.newhushi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WTK_z_newhushi";
  public static final int VERSION_CODE = 8000;
  public static final String VERSION_NAME = "8.0.0.0";
}
