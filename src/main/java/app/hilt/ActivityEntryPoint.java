/*
 * Declares a Hilt component in ActivityScope, a child of SingletonEntryPoint.
 */
package app.hilt;

@dagger.hilt.DefineComponent(parent = SingletonEntryPoint.class)
@scopes.ActivityScope
public interface ActivityEntryPoint {
}
