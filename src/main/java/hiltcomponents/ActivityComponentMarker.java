package hiltcomponents;

/** Маркер компонента Hilt для времени жизни Activity. */
@componentmeta.ComponentClasses(component = "dagger.hilt.android.components.ActivityComponent")
public class ActivityComponentMarker {
}
