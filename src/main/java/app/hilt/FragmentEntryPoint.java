/*
 * Declares a Hilt component in FragmentScope, also a child of SingletonEntryPoint.
 */
package app.hilt;

@dagger.hilt.DefineComponent(parent = SingletonEntryPoint.class)
@scopes.FragmentScope
public interface FragmentEntryPoint {
}
