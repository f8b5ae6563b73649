/*
 * Appends to the buffer the path that leads from base to child. Shared leading segments are
 * skipped, each remaining base segment becomes "../", and the remaining child segments follow,
 * joined by "/".
 */
package org.jetbrains.dokka.utilities

import java.net.URI

class RelativePathAppender(private val base: URI, private val child: URI) : (StringBuilder) -> Unit {

    companion object {
        private val validSegmentSeparators = charArrayOf('/')
    }

    override fun invoke(buffer: StringBuilder) {
        val baseSegments = base.path.split(*validSegmentSeparators)
            .dropLastWhile { it.isEmpty() }
        val pathSegments = child.path.split(*validSegmentSeparators)
            .dropLastWhile { it.isEmpty() }

        // a base path that does not end with "/" names a file, so its last segment is dropped
        val prefixFilteredBase = if (baseSegments.isNotEmpty()) {
            if (base.path.endsWith("/")) {
                baseSegments
            } else {
                baseSegments.dropLast(1)
            }
        } else {
            baseSegments
        }

        // Example: base /a/b/c.html keeps ["", "a", "b"] and child /a/d/e.html splits to ["", "a",
        // "d", "e.html"]. Two segments match, so "../" and then "d/e.html" are appended, giving
        // "../d/e.html".
        val samePrefixSegments = prefixFilteredBase.zip(pathSegments)
            .takeWhile { (b, p) -> b == p }
            .size
        prefixFilteredBase.drop(samePrefixSegments)
            .joinTo(buffer, separator = "", transform = ParentDirectorySegment)
        pathSegments.drop(samePrefixSegments)
            .joinTo(buffer, separator = "/")
    }

}
