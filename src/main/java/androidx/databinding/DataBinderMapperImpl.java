/*
 * At construction the merged mapper gets one entry, the app package's own mapper, and layout
 * lookups start there.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from: the app's mapper, which lists the mappers of its
 * libraries in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cylador.faceapp.galberio.DataBinderMapperImpl());
    }
}
