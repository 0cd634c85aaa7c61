/*
 * Bundles external parameters with one main configuration field and its supporting fields.
 */
package app.data

data class ClientConfiguration(
    val extParams: Map<String, String>,
    val configField: ConfigField,
    val supportFields: List<ConfigField>
)
