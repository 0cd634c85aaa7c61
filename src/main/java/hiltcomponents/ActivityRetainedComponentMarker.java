package hiltcomponents;

/** Маркер Hilt-компонента, живущего дольше Activity. */
@componentmeta.ComponentClasses(component = "dagger.hilt.android.components.ActivityRetainedComponent")
public class ActivityRetainedComponentMarker {
}
