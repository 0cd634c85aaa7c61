package hiltcomponents;

/** Маркер builder-типа Hilt-компонента Fragment. */
@componentmeta.ComponentClasses(builder = "dagger.hilt.android.internal.builders.FragmentComponentBuilder")
public class FragmentComponentBuilderMarker {
}
