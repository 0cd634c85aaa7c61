package hiltcomponents;

/** Маркер Hilt-компонента Fragment. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.FragmentComponent")
public class FragmentComponentMarker {
}
