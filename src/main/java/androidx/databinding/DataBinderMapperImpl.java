package androidx.databinding;

/**
 * Written by the data binding compiler into every app that uses data binding: DataBindingUtil
 * creates it by this name. It hands layouts to the app's mapper, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garratro.billet.clientv2.DataBinderMapperImpl());
  }
}
