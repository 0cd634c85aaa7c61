package hiltcomponents;

/** Маркер Hilt-компонента Fragment. */
@componentmeta.ComponentClasses(component = "dagger.hilt.android.components.FragmentComponent")
public class FragmentComponentMarker {
}
