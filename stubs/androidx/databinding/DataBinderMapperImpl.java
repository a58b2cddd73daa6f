// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// generates into an app: it registers the app's mapper, app.ui.binding.DataBinder.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.ui.binding.DataBinder());
    }
}
