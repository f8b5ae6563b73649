/*
 * Turns any path segment into one parent step, ignoring its text.
 */
package org.jetbrains.dokka.utilities

object ParentDirectorySegment : (String) -> CharSequence {
    override fun invoke(segment: String): CharSequence = "../"
}
