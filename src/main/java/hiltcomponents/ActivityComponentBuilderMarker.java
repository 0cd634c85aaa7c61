package hiltcomponents;

/** Маркер builder-типа Hilt-компонента Activity. */
@componentmeta.ComponentClasses(builder = "dagger.hilt.android.internal.builders.ActivityComponentBuilder")
public class ActivityComponentBuilderMarker {
}
