package hiltcomponents;

/** Маркер Hilt-компонента Service. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.android.components.ServiceComponent")
public class ServiceComponentMarker {
}
