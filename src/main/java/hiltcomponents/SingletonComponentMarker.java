package hiltcomponents;

/** Маркер Hilt-компонента с time to live/scope приложения (Singleton). */
@componentmeta.ComponentClasses(component = "dagger.hilt.components.SingletonComponent")
public class SingletonComponentMarker {
}
