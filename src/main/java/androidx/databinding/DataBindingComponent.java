package androidx.databinding;

/**
 * The data-binding compiler writes this interface into every app that uses data binding (it is not
 * part of the databinding runtime artifact): one getter per class of instance binding adapters.
 * The app's bindings use no instance adapters, so it declares no getter; ViewDataBinding and its
 * mapBindings name it in their signatures.
 */
public interface DataBindingComponent {
}
