package hiltcomponents;

/** Маркер Hilt-компонента ViewModel. */
@componentmeta.ComponentClasses(component = "dagger.hilt.android.components.ViewModelComponent")
public class ViewModelComponentMarker {
}
