package app.annotation2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.meta.MetaAnnotation;

/**
 * Runtime retention keeps this marker readable through reflection.
 */
@MetaAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RetainedMarker {}
