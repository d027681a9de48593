package com.drarevex.padfl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.xiangxingtong.diqiuweimap";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xxthtbdwxdt_yyb";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "6.0";
}
