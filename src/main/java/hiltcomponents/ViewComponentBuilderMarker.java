package hiltcomponents;

/** Маркер builder-типа Hilt-компонента View. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ViewComponentBuilder")
public class ViewComponentBuilderMarker {
}
