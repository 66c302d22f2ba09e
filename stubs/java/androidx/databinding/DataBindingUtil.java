// Stand-in for the Android data binding runtime (androidx.databinding), which no registry here serves: the members
// the generated-style binding classes call, written from those calls.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Finds the binding of a view through the app's mapper (androidx.databinding.DataBinderMapperImpl).
 */
public class DataBindingUtil {

    private static DataBinderMapper mapper;
    private static DataBindingComponent defaultComponent;

    private static synchronized DataBinderMapper getMapper() {
        if (mapper == null) {
            try {
                // Found by reflection, failing with IllegalStateException when it is absent, where
                // the library constructs the generated mapper directly.
                mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The app's DataBinderMapperImpl is missing", e);
            }
        }
        return mapper;
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    /**
     * The binding of a view inflated from a binding layout, made on first use.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = (T) ViewDataBinding.getBinding(root);
        if (binding != null)
            return binding;
        Object tag = root.getTag();
        if (!(tag instanceof String))
            throw new IllegalArgumentException("View is not a binding layout");
        int layoutId = getMapper().getLayoutId((String) tag);
        if (layoutId == 0)
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        return (T) getMapper().getDataBinder(defaultComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        T binding = (T) ViewDataBinding.getBinding(root);
        return binding != null ? binding : (T) getMapper().getDataBinder(component, root, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                 boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the parent's last child is bound here; the library binds every child the inflate
        // call added, and several of them through the View[] form of getDataBinder.
        if (attachToParent)
            view = parent.getChildAt(parent.getChildCount() - 1);
        return bind(component, view, layoutId);
    }
}
