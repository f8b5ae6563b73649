/*
 * Holds a file's namespace, id, name and creation time as an immutable value.
 */
package com.google.android.appfunctions.schema.common.v1.files

import com.google.android.appfunctions.schema.common.v1.types.DateTime

public class File(
  public val namespace: String,

  public val id: String,

  public val name: String,

  public val dateCreated: DateTime,
) {
  /**
   * Equality and the hash use id, name and dateCreated and leave out namespace. dateCreated is
   * compared by DateTime's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other is File) {
      return this.id == other.id
          && this.name == other.name
          && this.dateCreated == other.dateCreated
    }
    return false
  }

  override fun hashCode(): Int {
    return java.util.Objects.hash(
      this.id,
      this.name,
      this.dateCreated, 
    )
  }
}
