package com.belledor.piriidui;

/**
 * Ids of the variables used by the piriidui binding layouts; _all (0) stands for every field at
 * once. The values match the other BR classes so one id works across the bindings.
 */
public class BR {
  /**
   * Passing _all to notifyPropertyChanged refreshes every bound expression at once.
   */
  public static final int _all = 0;

  public static final int eventListener = 3;

  public static final int item = 1;

  public static final int position = 4;

  public static final int userCount = 2;
}
