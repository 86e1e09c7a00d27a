package android.databinding;

/**
 * Generated into the app by data binding: it would carry a getter for each binding adapter that is
 * an instance method. The app's binding adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
