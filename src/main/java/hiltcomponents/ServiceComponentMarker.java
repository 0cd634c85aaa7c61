package hiltcomponents;

/** Маркер Hilt-компонента Service. */
@componentmeta.ComponentClasses(component = "dagger.hilt.android.components.ServiceComponent")
public class ServiceComponentMarker {
}
