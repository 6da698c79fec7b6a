package androidx.databinding;

/**
 * Written by hand in place of the class the data-binding compiler generates. The app's layouts use
 * no binding adapters that need an instance, so the interface has no methods.
 */
public interface DataBindingComponent {
}
