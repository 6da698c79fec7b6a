package com.rz.cjr;

/**
 * Written by hand in place of the class the data-binding compiler generates. The ids match the
 * table in DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
