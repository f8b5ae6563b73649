/*
 * Builds a service descriptor from a jar entry. It takes the entry's file name up to the first
 * dot, then reads dokka/<category>/<name>.properties through this class's class loader rather than
 * from the entry itself. A missing file or a missing "class" key throws ServiceLookupException.
 */
package org.jetbrains.dokka.utilities

import java.net.URL
import java.util.Properties
import java.util.jar.JarEntry

class ServiceLocatorEntryDescriptor(
    private val url: URL,
    private val category: String
) : (JarEntry) -> ServiceDescriptor {

    override fun invoke(entry: JarEntry): ServiceDescriptor {
        // Example: "dokka/format/html.properties" gives "html.properties" and then "html";
        // "a.b.properties" gives "a".
        val fileName = entry.name.substringAfterLast("/", entry.name)
        val name = fileName.substringBefore(".", fileName)
        val resource = ServiceLocatorEntryDescriptor::class.java.classLoader.getResourceAsStream(
            "dokka/$category/$name.properties"
        ) ?: throw ServiceLookupException("No implementation with name $name found in category $category")
        // The stream is closed by use, even if loading fails.
        val properties = resource.use {
            Properties().apply {
                load(it)
            }
        }

        val className = properties["class"]?.toString()
            ?: throw ServiceLookupException("Implementation $name has no class configured")

        return ServiceDescriptor(
            name,
            category,
            properties["description"]?.toString(),
            className
        )
    }
}
