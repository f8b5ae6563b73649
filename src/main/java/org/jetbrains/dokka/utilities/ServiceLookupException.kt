/*
 * Signals that a named service or its configured class cannot be found.
 */
package org.jetbrains.dokka.utilities

class ServiceLookupException(message: String) : Exception(message)
