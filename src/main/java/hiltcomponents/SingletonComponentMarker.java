package hiltcomponents;

/** Маркер Hilt-компонента с time to live/scope приложения (Singleton). */
@dagger.hilt.internal.definecomponent.DefineComponentClasses(component = "dagger.hilt.components.SingletonComponent")
public class SingletonComponentMarker {
}
