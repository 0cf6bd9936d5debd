package androidx.databinding;

/**
 * Stand-in for the data binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime,
 * not served here). The app declares no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
