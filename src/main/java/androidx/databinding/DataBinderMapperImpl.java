package androidx.databinding;

/**
 * The app's data binding mapper, which a data binding build generates: it hands on to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.aldaza.conocecuba.DataBinderMapperImpl());
    }
}
