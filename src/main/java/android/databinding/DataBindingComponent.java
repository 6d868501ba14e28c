package android.databinding;

/**
 * Component handed to the bindings. Every binding adapter of the project is static, so it carries
 * no getters.
 */
public interface DataBindingComponent {
}
