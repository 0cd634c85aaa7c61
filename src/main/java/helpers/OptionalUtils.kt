package helpers

import java.util.Optional

/**
 * The value of an Optional, or null when it is empty.
 */
fun <T> orNull(optional: Optional<T>): T? = optional.orElse(null)
