package androidx.databinding;

/** What the data binding compiler generates: the app binds no adapters of its own. */
public interface DataBindingComponent {}
