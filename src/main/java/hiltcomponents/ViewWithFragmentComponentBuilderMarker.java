package hiltcomponents;

/** Маркер builder-типа Hilt-компонента View, привязанной к Fragment. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder")
public class ViewWithFragmentComponentBuilderMarker {
}
