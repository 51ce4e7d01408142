package androidx.databinding;

/**
 * The mapper that {@link DataBindingUtil} loads by name. It hands every lookup to the app's
 * mapper, whose {@code collectDependencies()} brings in the design system and base adapters
 * mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new br.com.dormerix.zonaazul.DataBinderMapperImpl());
  }
}
