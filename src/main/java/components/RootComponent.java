package components;

/**
 * Root of the app/hilt component hierarchy that SingletonEntryPoint hangs from.
 */
@dagger.hilt.DefineComponent
@javax.inject.Singleton
public interface RootComponent {
}
