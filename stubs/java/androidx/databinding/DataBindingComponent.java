// Stand-in for the AndroidX data-binding runtime: marker for the object that supplies instance binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
