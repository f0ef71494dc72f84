package androidx.databinding;

/**
 * The component type that the binding classes take. The data-binding compiler generates it with
 * one getter per binding-adapter class; the app declares no instance binding adapters, so it is
 * empty.
 */
public interface DataBindingComponent {
}
