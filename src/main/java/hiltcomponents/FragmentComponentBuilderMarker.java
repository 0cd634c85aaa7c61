package hiltcomponents;

/** Маркер builder-типа Hilt-компонента Fragment. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.FragmentComponentBuilder")
public class FragmentComponentBuilderMarker {
}
