package com.syvinex.cdshg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.syvinex.cdshg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hisRelease";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "3.2.0";
  public static final String HIS_BASE_URL = System.getProperty("shg.his.url", "http://his.example:8089");
  public static final String HIS_SHOPPING_MALL_URL = System.getProperty("shg.mall.url", "http://shop.example/web/shop/o2o/index/userAuthenticationGet");
}
