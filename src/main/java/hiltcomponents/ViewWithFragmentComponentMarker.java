package hiltcomponents;

/** Маркер Hilt-компонента View, привязанной к Fragment. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ViewWithFragmentComponent")
public class ViewWithFragmentComponentMarker {
}
