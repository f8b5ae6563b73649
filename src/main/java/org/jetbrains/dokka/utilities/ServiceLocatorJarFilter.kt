/*
 * Accepts only file entries whose parent path equals jarPath exactly and whose extension is
 * "properties". With jarPath "dokka/format", "dokka/format/html.properties" passes but
 * "dokka/format/sub/x.properties" does not.
 */
package org.jetbrains.dokka.utilities

import java.util.jar.JarEntry

class ServiceLocatorJarFilter(private val jarPath: String) : (JarEntry) -> Boolean {

    override fun invoke(entry: JarEntry): Boolean = if (!entry.isDirectory) {
         entry.name.substringBeforeLast("/", "").removeSuffix("/") == jarPath &&
                entry.name.substringAfterLast("/", entry.name).let {
                    if (it.contains(".")) {
                        it.substringAfterLast(".", it)
                    } else {
                        null
                    }
                } == "properties"
    } else {
        false
    }
}
