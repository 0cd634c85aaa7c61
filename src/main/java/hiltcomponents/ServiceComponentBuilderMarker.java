package hiltcomponents;

/** Маркер builder-типа Hilt-компонента Service. */
@componentmeta.ComponentClasses(builder = "dagger.hilt.android.internal.builders.ServiceComponentBuilder")
public class ServiceComponentBuilderMarker {
}
