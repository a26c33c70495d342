package android.databinding;

/**
 * Written by hand in place of the generated component. The app has no instance binding adapters, so it
 * declares no getters; bindings are built with a null component.
 */
public interface DataBindingComponent {
}
