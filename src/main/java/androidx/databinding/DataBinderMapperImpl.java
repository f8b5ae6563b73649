package androidx.databinding;

/**
 * The data-binding compiler writes this class into every app that uses data binding (it is not part
 * of the databinding runtime artifact): DataBindingUtil creates it as its mapper. It hands each
 * lookup on to the app's own mapper, which maps the app's layout ids to their bindings;
 * MergedDataBinderMapper also adds the mappers that mapper lists in collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.samsung.android.app.reminder.ui.DataBinderMapperImpl());
    }
}
