/*
 * Lets DataBindingUtil find the app's binding classes: each layout lookup is passed on to the
 * mappers added in the constructor.
 */
package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name (the data-binding compiler normally
 * writes it): it holds the app's mapper, which brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lornelin.kpoppocket.DataBinderMapperImpl());
    }
}
