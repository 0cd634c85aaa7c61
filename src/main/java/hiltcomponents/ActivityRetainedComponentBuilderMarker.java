package hiltcomponents;

/** Маркер builder-типа Hilt-компонента ActivityRetained. */
@componentmeta.ComponentClasses(builder = "dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder")
public class ActivityRetainedComponentBuilderMarker {
}
