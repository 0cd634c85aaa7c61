package hiltcomponents;

/** Маркер Hilt-компонента View. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ViewComponent")
public class ViewComponentMarker {
}
