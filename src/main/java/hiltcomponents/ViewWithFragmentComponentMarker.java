package hiltcomponents;

/** Маркер Hilt-компонента View, привязанной к Fragment. */
@componentmeta.ComponentClasses(component = "dagger.hilt.android.components.ViewWithFragmentComponent")
public class ViewWithFragmentComponentMarker {
}
