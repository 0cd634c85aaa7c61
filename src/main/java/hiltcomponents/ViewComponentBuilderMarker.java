package hiltcomponents;

/** Маркер builder-типа Hilt-компонента View. */
@componentmeta.ComponentClasses(builder = "dagger.hilt.android.internal.builders.ViewComponentBuilder")
public class ViewComponentBuilderMarker {
}
