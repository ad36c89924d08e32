package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by name: the app's mapper, which brings in those of
 * its modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenteto.DataBinderMapperImpl());
  }
}
