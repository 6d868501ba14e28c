/*
 * Integer constants naming bindable properties; _all holds zero, the others one to four.
 */
package com.belledor.databindinghelper;

public class BR {
  public static final int _all = 0;

  public static final int eventListener = 3;

  public static final int item = 1;

  public static final int userCount = 2;

  public static final int position = 4;
}
