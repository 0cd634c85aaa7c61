package hiltcomponents;

/** Маркер builder-типа Hilt-компонента Service. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ServiceComponentBuilder")
public class ServiceComponentBuilderMarker {
}
