// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (the runtime AAR is
// not served here). The app declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
