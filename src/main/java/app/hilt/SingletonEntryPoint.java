/*
 * Hilt component in SingletonScope under RootComponent, parent of the other two.
 */
package app.hilt;

@dagger.hilt.DefineComponent(parent = components.RootComponent.class)
@scopes.SingletonScope
public interface SingletonEntryPoint {
}
