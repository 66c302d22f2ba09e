// Stand-in for the Android data binding runtime (androidx.databinding), which no registry here serves: the members
// the generated-style binding classes call, written from those calls.
package androidx.databinding;

/**
 * Supplies binding adapters to bindings; the app's layouts use none.
 */
public interface DataBindingComponent {
}
