/*
 * Source-retained memberless annotation whose own declaration carries Android's SuppressLint for
 * the UniqueConstants check.
 */
package annotations.lint;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@SuppressLint("UniqueConstants")
public @interface UniqueConstantsSuppression
{
}
