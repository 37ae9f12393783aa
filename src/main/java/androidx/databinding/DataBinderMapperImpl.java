package androidx.databinding;

/** The app-level mapper: the app module's mapper, which brings in the mappers of the modules it uses. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Each module's mapper is added here so layouts from any of these modules can be bound.
   */
  DataBinderMapperImpl() {
    addMapper(new com.garrilix.splash.DataBinderMapperImpl());
    addMapper(new com.brivalio.v.show.DataBinderMapperImpl());
    addMapper(new com.garrilix.mtls.DataBinderMapperImpl());
  }
}
