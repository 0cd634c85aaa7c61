package com.garratro.billet.commonlib;

/**
 * Binding variable ids of this module, as the data binding compiler writes them: _all is 0 and the
 * rest follow in alphabetical order, the same ids DataBinderMapperImpl's InnerBrLookup names.
 */
public class BR {
  public static final int _all = 0;

  public static final int event = 1;

  public static final int viewModel = 2;
}
