package hiltcomponents;

/** Маркер компонента Hilt для времени жизни Activity. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ActivityComponent")
public class ActivityComponentMarker {
}
