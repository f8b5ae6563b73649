/*
 * Converts lists of values to and from AppFunctionDocument properties, choosing the handling by an
 * integer type code. Building works in two passes: it first casts the list into a matching array,
 * then writes that array under the single return-value key. Floats and ints are widened to doubles
 * and longs on write, and readListProperty narrows them back. Nested documents keep their extras
 * in the outer document's extras, under an index-based path that the read side looks up again.
 * Both methods throw IllegalArgumentException or IllegalStateException for a code they do not
 * handle.
 */
package com.google.android.appfunctions.internal.utils

import android.app.PendingIntent
import android.os.Bundle
import android.widget.RemoteViews

import com.google.android.appfunctions.AppFunctionDocument
import com.google.android.appfunctions.appFunctionDocument
import com.google.android.appfunctions.formatPropertyPath

import androidx.appsearch.app.AppSearchDocumentClassMap
import androidx.appsearch.app.DocumentClassMappingContext
import androidx.appsearch.app.GenericDocument

internal object AppFunctionDocumentUtils {
  /**
   * Builds an [AppFunctionDocument] holding the given list [value] as the return value, converted
   * according to the data [type].
   */
  fun unsafeBuildListResultDocumentByType(type: Int, value: List<Any?>?): AppFunctionDocument {
    // A null list returns the empty document before any cast is tried.
    if (value == null) {
      return AppFunctionDocument.EMPTY
    }
    // The casts are unchecked on a generic list, so a list whose elements do not match the code
    // fails only when they are used. For example, a List<String> passed with code 1 throws
    // ClassCastException during toBooleanArray.
    val valuesObject =
      when (type) {
        0 -> emptyList<Any>()
        1 -> (value as List<Boolean>).toBooleanArray()
        2 -> (value as List<ByteArray>).toTypedArray()
        3 ->
          value
            .map {
              // Each element must be non-null, since the !! throws otherwise. Each is converted
              // with fromDocumentClass and starts with empty extras.
              AppFunctionDocument(
                GenericDocument.fromDocumentClass(it!!),
                Bundle.EMPTY,
              )
            }
            .toTypedArray()
        4 -> (value as List<Double>).toDoubleArray()
        5 -> (value as List<Float>).toFloatArray()
        6 -> (value as List<Long>).toLongArray()
        7 -> (value as List<Int>).toIntArray()
        8 -> (value as List<String>).toTypedArray()
        9 -> (value as List<PendingIntent>).toTypedArray()
        10 -> (value as List<RemoteViews>).toTypedArray()
        else -> {
          throw IllegalArgumentException("Unsupported AppFunctionDataType: $type")
        }
      }

    return when (type) {
      0 -> {
        AppFunctionDocument.EMPTY
      }
      1 -> {
        appFunctionDocument {
          putBooleanArray("androidAppfunctionsReturnValue", valuesObject as BooleanArray)
        }
      }
      2 -> {
        appFunctionDocument {
          putByteArrayArray("androidAppfunctionsReturnValue", valuesObject as Array<ByteArray>)
        }
      }

      3 -> {
        appFunctionDocument {
          putDocumentArray(
            "androidAppfunctionsReturnValue",
            (valuesObject as Array<AppFunctionDocument>).map { it.genericDocument }.toTypedArray(),
          )
          // The extras of element i are stored in the outer extras under formatPropertyPath(i,
          // key). Empty bundles are skipped, and on reading a missing bundle becomes Bundle.EMPTY.
          valuesObject.forEachIndexed { index, document ->
            if (!document.extras.isEmpty) {
              extras.putBundle(
                formatPropertyPath(index, "androidAppfunctionsReturnValue"),
                document.extras,
              )
            }
          }
        }
      }
      4 -> {
        appFunctionDocument {
          putDoubleArray("androidAppfunctionsReturnValue", valuesObject as DoubleArray)
        }
      }
      5 -> {
        appFunctionDocument {
          // Floats are stored as doubles, so 1.5f becomes 1.5. Reading code 5 converts them back
          // with toFloat.
          putDoubleArray(
            "androidAppfunctionsReturnValue",
            (valuesObject as FloatArray).map { it.toDouble() }.toDoubleArray(),
          )
        }
      }
      6 -> {
        appFunctionDocument {
          putLongArray("androidAppfunctionsReturnValue", valuesObject as LongArray)
        }
      }

      7 -> {
        appFunctionDocument {
          // Ints are stored as longs. Reading code 7 uses toInt, which keeps only the low 32 bits
          // of any long outside Int range.
          putLongArray(
            "androidAppfunctionsReturnValue",
            (valuesObject as IntArray).map { it.toLong() }.toLongArray(),
          )
        }
      }
      8 -> {
        appFunctionDocument {
          putStringArray("androidAppfunctionsReturnValue", valuesObject as Array<String>)
        }
      }
      9 -> {
        // singleOrNull gives null for both an empty array and one with two or more entries, so
        // either case throws. The one allowed value goes into extras under a "property/" key
        // rather than into a document property.
        val pendingIntent =
          (valuesObject as Array<PendingIntent>).singleOrNull()
            ?: throw IllegalArgumentException(
              "Only one pending intent can be returned. But ${(valuesObject as Array<*>).size} were provided."
            )
        appFunctionDocument {
          extras.putParcelable("property/androidAppfunctionsReturnValue", pendingIntent)
        }
      }

      10 -> {
        // The same single-value rule as for pending intents applies to remote views.
        val remoteViews =
          (valuesObject as Array<RemoteViews>).singleOrNull()
            ?: throw IllegalArgumentException(
              "Only one remote view can be returned. But ${(valuesObject as Array<*>).size} were provided."
            )
        appFunctionDocument {
          extras.putParcelable("property/androidAppfunctionsReturnValue", remoteViews)
        }
      }
      else -> {
        throw IllegalArgumentException("Unsupported AppFunctionDataType: $type")
      }
    }
  }

  /**
   * Reads a property from the [AppFunctionDocument] at the given [path] and returns it as a [List]
   * based on the given [type].
   *
   * @param document The [AppFunctionDocument] to read from.
   * @param path The path of the property to read.
   * @param type The type of the property to read.
   * @param valueType The java class type for document property.
   * @return The property as a [List] or null if the property is not found.
   */
  fun readListProperty(
    document: AppFunctionDocument,
    path: String,
    type: Int,
    valueType: Class<*>?,
  ): List<*>? {
    // Codes 0, 9 and 10 are accepted by the builder but throw here. A missing property returns
    // null rather than an empty list.
    return when (type) {
      1 -> {
        document.getBooleanArray(path)?.asList()
      }
      2 -> {
        document.getByteArrayArray(path)?.asList()
      }
      3 -> {
        // Each nested document is rebuilt with the extras saved at its index, so index order must
        // match the order used when the list was written.
        document.getDocumentArray(path)?.let { genericDocuments ->
          genericDocuments
            .mapIndexed { index, genericDocument ->
              AppFunctionDocument(
                genericDocument,
                document.extras.getBundle(formatPropertyPath(index, path)) ?: Bundle.EMPTY,
              )
            }
            .toTypedArray()
        }
          ?.map {
            // valueType is needed only for documents and throws when null. The global class map
            // resolves any nested document classes.
            it.getDocumentClass(
              valueType
                ?: throw IllegalStateException(
                  "Require document class when getting document property"
                ),
              DocumentClassMappingContext(AppSearchDocumentClassMap.getGlobalMap(), null),
            )
          }
      }
      4 -> {
        document.getDoubleArray(path)?.asList()
      }
      5 -> {
        document.getDoubleArray(path)?.map { it.toFloat() }?.toFloatArray()?.asList()
      }
      6 -> {
        document.getLongArray(path)?.asList()
      }
      7 -> {
        document.getLongArray(path)?.map { it.toInt() }?.toIntArray()?.asList()
      }
      8 -> {
        document.getStringArray(path)?.asList()
      }
      else -> {
        throw IllegalStateException("Unsupported data type $type")
      }
    }
  }
}
