/*
 * Integer constants; the adapter reads item by reflection as its binding variable id.
 */
package com.belledor.pirimobile.commons.recyclerview;

public class BR {
  public static final int _all = 0;

  public static final int eventListener = 3;

  public static final int item = 1;

  public static final int position = 4;

  public static final int userCount = 2;
}
