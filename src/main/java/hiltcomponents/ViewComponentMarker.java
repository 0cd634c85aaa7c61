package hiltcomponents;

/** Маркер Hilt-компонента View. */
@componentmeta.ComponentClasses(component = "dagger.hilt.android.components.ViewComponent")
public class ViewComponentMarker {
}
