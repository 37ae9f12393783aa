package com.garrilix.common;

/** Ids of the binding variables of this module's layouts. */
public class BR {
  /**
   * _all (0) stands for every variable. These ids must match InnerBrLookup in the mapper.
   */
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int errorDes = 2;

  public static final int fragment = 3;

  public static final int mIsTransparent = 4;

  public static final int userMeSettingModel = 5;
}
