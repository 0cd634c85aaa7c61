package hiltcomponents;

/** Маркер builder-типа Hilt-компонента ViewModel. */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ViewModelComponentBuilder")
public class ViewModelComponentBuilderMarker {
}
