// Stands in for androidx.appsearch:appsearch IllegalSchemaException (not served here): a schema that breaks a builder rule.
package androidx.appsearch.exceptions

open class IllegalSchemaException(message: String) : IllegalArgumentException(message)
