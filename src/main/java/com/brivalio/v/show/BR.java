/*
 * Fixed int ids 0 to 10 for the binding variable names; setVariable compares against them, and
 * InnerBrLookup turns each id back into its name.
 */
package com.brivalio.v.show;

/** Ids of the binding variables of this module's layouts. */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int clickHandler = 2;

  public static final int clicks = 3;

  public static final int handler = 4;

  public static final int proxy = 5;

  public static final int resource = 6;

  public static final int showAd = 7;

  public static final int vip = 8;

  public static final int viewModel = 9;

  public static final int vm = 10;
}
