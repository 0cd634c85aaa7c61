package hiltcomponents;

/** Маркер builder-типа Hilt-компонента ViewModel. */
@componentmeta.ComponentClasses(builder = "dagger.hilt.android.internal.builders.ViewModelComponentBuilder")
public class ViewModelComponentBuilderMarker {
}
