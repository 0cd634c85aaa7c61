package androidx.databinding;

/**
 * Written by the data binding compiler into every app that uses data binding; DataBindingUtil
 * names it. The app declares no binding adapters with instance methods, so it has no members.
 */
public interface DataBindingComponent {
}
