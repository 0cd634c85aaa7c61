package scopes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope annotation of the app/hilt component that carries it.
 */
@Scope
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ActivityScope {
}
