package hiltcomponents;

/** Маркер Hilt-компонента, живущего дольше Activity. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ActivityRetainedComponent")
public class ActivityRetainedComponentMarker {
}
