package com.ixvitix.lovechat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean isAnchor =  Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.match.umee";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.1.0";
}
