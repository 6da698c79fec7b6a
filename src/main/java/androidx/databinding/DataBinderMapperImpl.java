package androidx.databinding;

/**
 * Written by hand in place of the class the data-binding compiler generates. DataBindingUtil
 * creates it once and asks it for every binding; it hands the app's layouts to the app's mapper,
 * which in turn adds the adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.rz.cjr.DataBinderMapperImpl());
  }
}
