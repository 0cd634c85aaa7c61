package hiltcomponents;

/** Маркер builder-типа Hilt-компонента Activity. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ActivityComponentBuilder")
public class ActivityComponentBuilderMarker {
}
