/*
 * Registers the app module's mapper in the merged mapper, so layout and BR lookups made through
 * DataBindingUtil reach that mapper and the dependencies it names.
 */
package androidx.databinding;

/**
 * The app's root binding mapper, which DataBindingUtil instantiates by this name. The data-binding
 * compiler normally generates it; this build has no annotation processor, so the project keeps
 * it. It merges the app module's mapper, which in turn names its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.hb.econnect.DataBinderMapperImpl());
  }
}
