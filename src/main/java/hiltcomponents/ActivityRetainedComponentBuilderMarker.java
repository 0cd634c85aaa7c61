package hiltcomponents;

/** Маркер builder-типа Hilt-компонента ActivityRetained. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder")
public class ActivityRetainedComponentBuilderMarker {
}
