package hiltcomponents;

/** Маркер builder-типа Hilt-компонента View, привязанной к Fragment. */
@componentmeta.ComponentClasses(builder = "dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder")
public class ViewWithFragmentComponentBuilderMarker {
}
