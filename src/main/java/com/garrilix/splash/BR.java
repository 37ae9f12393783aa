package com.garrilix.splash;

/** Variable ids of this module's binding layouts. */
public class BR {
  /**
   * 0 stands for all variables in change notifications.
   */
  public static final int _all = 0;

  public static final int click = 1;

  public static final int viewModel = 2;
}
