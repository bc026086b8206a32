// Stand-in for the data-binding runtime's DataBindingComponent (generated per app; this app's binding adapters
// are all static, so it declares nothing). Not the library's code.
package androidx.databinding;

public interface DataBindingComponent {
}
