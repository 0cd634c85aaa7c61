package com.garratro.billet.clientv2;

/**
 * Binding variable ids of this module, as the data binding compiler writes them: _all is 0 and the
 * rest follow in alphabetical order, the same ids DataBinderMapperImpl's InnerBrLookup names.
 */
public class BR {
  public static final int _all = 0;

  public static final int bgColor = 1;

  public static final int checklist = 2;

  public static final int dateColor = 3;

  public static final int dayShifts = 4;

  public static final int event = 5;

  public static final int shift = 6;

  public static final int summary = 7;

  public static final int textColor = 8;

  public static final int viewModel = 9;
}
