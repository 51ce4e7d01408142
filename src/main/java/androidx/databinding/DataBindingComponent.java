package androidx.databinding;

/**
 * The component that the data binding compiler writes into each app: it hands the bindings the
 * instances of non-static binding adapters. This app's adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
