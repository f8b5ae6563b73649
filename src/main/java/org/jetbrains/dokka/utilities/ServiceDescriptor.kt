/*
 * Holds what one service entry declares: its name, category, description and implementing class.
 */
package org.jetbrains.dokka.utilities

data class ServiceDescriptor(
    val name: String?,
    val category: String,
    val description: String?,
    val className: String?
)
