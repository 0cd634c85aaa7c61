package hiltcomponents;

/** Маркер Hilt-компонента ViewModel. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ViewModelComponent")
public class ViewModelComponentMarker {
}
