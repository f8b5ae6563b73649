/*
 * Converts a ShortcutInfo into an AppSearch document under one fixed schema. The companion
 * declares that schema, and toGenericDocument drives the nested Builder through one setter per
 * field. Most setters write a property only when the input is present; disabled reason is always
 * written. Intents become two parallel repeated properties, URI strings and serialized extras,
 * matched by position. Bundle extras are first reduced to PersistableBundle-compatible values and
 * then written as bytes.
 */
package com.samsung.android.app.sdk.deepsky.contribution

import android.app.appsearch.AppSearchSchema
import android.app.appsearch.AppSearchSchema.BytesPropertyConfig
import android.app.appsearch.AppSearchSchema.StringPropertyConfig
import android.app.appsearch.GenericDocument
import android.content.ComponentName
import android.content.Intent
import android.content.LocusId
import android.content.pm.ShortcutInfo
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Objects

/**
 * Wraps a built GenericDocument so that Builder.build can return this subclass type.
 */
class ShortcutInfoDocument(
    document: GenericDocument
) : GenericDocument(document) {
    companion object {
        private const val SCHEMA_TYPE = "shortcut-type"
        private const val SCHEMA_VERSION = 3
        private const val KEY_ACTIVITY = "activity"
        private const val KEY_SHORT_LABEL = "shortLabel"
        private const val KEY_LONG_LABEL = "longLabel"
        private const val KEY_DISABLED_MESSAGE = "disabledMessage"
        private const val KEY_CATEGORIES = "categories"
        private const val KEY_INTENTS = "intents"
        private const val KEY_INTENT_PERSISTABLE_EXTRAS = "intentPersistableExtras"
        private const val KEY_LOCUS_ID = "locusId"
        private const val KEY_EXTRAS = "extras"
        private const val KEY_FLAGS = "flags"
        private const val KEY_DISABLED_REASON = "disabledReason"
        private const val KEY_CAPABILITY = "capability"
        private const val KEY_CAPABILITY_BINDINGS = "capabilityBindings"

        /**
         * Flag string that toGenericDocument writes into the flags property of every document it
         * builds.
         */
        private const val IS_DYNAMIC = "Dyn"



        /**
         * Property layout for documents of SCHEMA_TYPE, the same type the Builder uses.
         * disabledReason is the only REQUIRED property, which is why setDisabledReason writes it
         * for every shortcut. Labels and capability bindings use PREFIXES indexing, so partial
         * words match. EXACT_TERMS properties need whole terms, and disabled message and intents
         * are stored without being indexed.
         */
        val schema: AppSearchSchema =
            AppSearchSchema.Builder(SCHEMA_TYPE)
                .addProperty(
                    StringPropertyConfig.Builder(KEY_ACTIVITY)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_PLAIN)
                        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_EXACT_TERMS)
                        .build()
                )
                .addProperty(
                    StringPropertyConfig.Builder(KEY_SHORT_LABEL)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_PLAIN)
                        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_PREFIXES)
                        .build()
                )
                .addProperty(
                    StringPropertyConfig.Builder(KEY_LONG_LABEL)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_PLAIN)
                        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_PREFIXES)
                        .build()
                )
                .addProperty(
                    StringPropertyConfig.Builder(KEY_DISABLED_MESSAGE)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
                        .build()
                )
                .addProperty(
                    StringPropertyConfig.Builder(KEY_CATEGORIES)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_PLAIN)
                        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_EXACT_TERMS)
                        .build()
                )
                .addProperty(
                    StringPropertyConfig.Builder(KEY_INTENTS)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_NONE)
                        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_NONE)
                        .build()
                )
                .addProperty(
                    BytesPropertyConfig.Builder(KEY_INTENT_PERSISTABLE_EXTRAS)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                        .build()
                )
                .addProperty(
                    StringPropertyConfig.Builder(KEY_LOCUS_ID)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_PLAIN)
                        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_EXACT_TERMS)
                        .build()
                )
                .addProperty(
                    BytesPropertyConfig.Builder(KEY_EXTRAS)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
                        .build()
                )
                .addProperty(
                    StringPropertyConfig.Builder(KEY_FLAGS)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_PLAIN)
                        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_EXACT_TERMS)
                        .build()
                )
                .addProperty(
                    StringPropertyConfig.Builder(KEY_DISABLED_REASON)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REQUIRED)
                        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_PLAIN)
                        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_EXACT_TERMS)
                        .build()
                )
                .addProperty(
                    StringPropertyConfig.Builder(KEY_CAPABILITY)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_PLAIN)
                        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_EXACT_TERMS)
                        .build()
                )
                .addProperty(
                    StringPropertyConfig.Builder(KEY_CAPABILITY_BINDINGS)
                        .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_REPEATED)
                        .setTokenizerType(StringPropertyConfig.TOKENIZER_TYPE_PLAIN)
                        .setIndexingType(StringPropertyConfig.INDEXING_TYPE_PREFIXES)
                        .build()
                )
                .build()



        /**
         * transform from [ShortcutInfo] to [GenericDocument]
         */
        fun toGenericDocument(shortcutInfo: ShortcutInfo): ShortcutInfoDocument {
            // The shortcut's package is the namespace and its id is the document id, which is the
            // same string ContributionImpl passes to removeDocument. The creation timestamp comes
            // from lastChangedTimestamp. setIntents throws NullPointerException if any intent
            // lacks an action, so one such intent aborts the whole conversion.
            val builder: Builder = Builder(shortcutInfo.getPackage(), shortcutInfo.id)
                .setActivity(shortcutInfo.activity)
                .setShortLabel(shortcutInfo.shortLabel)
                .setLongLabel(shortcutInfo.longLabel)
                .setDisabledMessage(shortcutInfo.disabledMessage)
                .setCategories(shortcutInfo.categories)
                .setIntents(shortcutInfo.intents)
                .setExtras(shortcutInfo.extras)
                .setCreationTimestampMillis(shortcutInfo.lastChangedTimestamp)
                .setFlags(IS_DYNAMIC)
                .setDisabledReason(shortcutInfo.disabledReason)
                .setLocusId(shortcutInfo.locusId)
                .setCapabilityBindings(shortcutInfo)
            return builder.build()
        }
    }

    /**
     * Self-typed GenericDocument.Builder, so inherited setters such as setCreationTimestampMillis
     * return this Builder and can chain with the setters below.
     */
    class Builder(packageName: String, id: String) :
        GenericDocument.Builder<Builder>(packageName, id, SCHEMA_TYPE) {

        /**
         * Creates a new {@link ShortcutInfoDocument} which is the container of the shortcut info for AppSearch.
         */

        override fun build(): ShortcutInfoDocument {
            return ShortcutInfoDocument(super.build())
        }


        // serialize partial persistable Bundle items into persistable Bundle
        private fun toPersistableBundle(source: Bundle): PersistableBundle {
            val result = PersistableBundle()
            val keyArray = source.keySet()
            for (key in keyArray) {
                // A key mapped to null is skipped and never appears in the result.
                val value = source.get(key) ?: continue
                // Only types PersistableBundle accepts are copied; anything else reaches the empty
                // else branch and is dropped without notice. For example, {a=1, b=1.5f, c={d="x"}}
                // becomes {a=1, c={d="x"}}, because Float is not among the cases.
                when (value) {
                    is Boolean -> result.putBoolean(key, value)
                    is BooleanArray -> result.putBooleanArray(key, value)
                    is Long -> result.putLong(key, value)
                    is LongArray -> result.putLongArray(key, value)
                    is Double -> result.putDouble(key, value)
                    is DoubleArray -> result.putDoubleArray(key, value)
                    is Int -> result.putInt(key, value)
                    is IntArray -> result.putIntArray(key, value)
                    is String -> result.putString(key, value)
                    is Array<*> -> {
                        // isArrayOf checks the array's runtime component type. A String[] is kept,
                        // while an Object[] holding only strings is dropped.
                        if (value.isArrayOf<String>()) {
                            result.putStringArray(key, value as Array<String>?)
                        }
                    }

                    is Bundle -> result.putPersistableBundle(
                        key, toPersistableBundle(value)
                    )
                    else -> {}
                }
            }
            return result
        }

        /**
         * Serializes a copy of the bundle into memory. An IOException yields null instead of
         * propagating, so callers can receive null rather than bytes.
         */
        private fun transformToByteArray(extras: PersistableBundle): ByteArray? {
            try {
                ByteArrayOutputStream().use { stream ->
                    PersistableBundle(extras).writeToStream(stream)
                    // Returning inside use still closes the stream before the value leaves the
                    // function.
                    return stream.toByteArray()
                }
            } catch (ignored: IOException) {
            }
            return null
        }

        /**
         * Sets the activity component name to the document.
         */
        fun setActivity(activity: ComponentName?): Builder {
            if (activity != null) {
                // Stored in short form, so package com.a with class com.a.Main becomes
                // com.a/.Main.
                setPropertyString(KEY_ACTIVITY, activity.flattenToShortString())
            }
            return this
        }


        /**
         * Sets the short label to the document.
         */
        fun setShortLabel(shortLabel: CharSequence?): Builder {
            // TextUtils.isEmpty treats null and zero length alike, so an empty label leaves the
            // property unset. toString keeps only the characters and drops any styling spans.
            if (!TextUtils.isEmpty(shortLabel)) {
                setPropertyString(KEY_SHORT_LABEL, shortLabel.toString())
            }
            return this
        }

        /**
         * Sets the long label to the document.
         */
        fun setLongLabel(longLabel: CharSequence?): Builder {
            if (!TextUtils.isEmpty(longLabel)) {
                setPropertyString(KEY_LONG_LABEL, longLabel.toString())
            }
            return this
        }

        /**
         * Sets the disabled message to the document.
         */
        fun setDisabledMessage(disabledMessage: CharSequence?): Builder {
            if (!TextUtils.isEmpty(disabledMessage)) {
                setPropertyString(KEY_DISABLED_MESSAGE, disabledMessage.toString())
            }
            return this
        }

        /**
         * Sets the categories to the document.
         */
        fun setCategories(categories: Set<String?>?): Builder {
            // A null or empty set leaves categories unset. A set of n strings becomes n repeated
            // values in the set's iteration order.
            if (categories != null && !categories.isEmpty()) {
                setPropertyString(KEY_CATEGORIES, *categories.toTypedArray<String?>())
            }
            return this
        }

        /**
         * Sets the intent to the document.
         */
        fun setIntent(intent: Intent?): Builder {
            if (intent != null) {
                // Delegates to setIntents with a one-element array, so the same validation and
                // parallel storage apply.
                setIntents(arrayOf<Intent>(intent))
            }
            return this
        }

        /**
         * Sets the intents to the document.
         */
        fun setIntents(intents: Array<Intent>?): Builder {
            // A null or empty array leaves both intent properties unset.
            if (intents != null && intents.size > 0) {
                // Every intent is checked before anything is written. A null intent or a missing
                // action throws NullPointerException, and in that case neither intent property is
                // set.
                for (intent in intents) {
                    Objects.requireNonNull<Any>(intent, "intents cannot contain null")
                    Objects.requireNonNull<Any>(intent.getAction(), "intent's action must be set")
                }
                // Index-aligned with the intents and with the URI list below: entry i holds the
                // serialized extras of intent i.
                val persistables = arrayOfNulls<ByteArray?>(intents.size)
                var i = 0
                for (intent in intents) {
                    val extras: Bundle? = intent.getExtras()
                    if (extras == null) {
                        // An empty byte array stands in for an intent without extras and keeps the
                        // positions aligned. A failed serialization leaves null at that index.
                        persistables[i] = ByteArray(0)
                    } else {
                        // toPersistableBundle removes unsupported extras before serialization, so
                        // those values are not stored.
                        persistables[i] = transformToByteArray(
                            PersistableBundle(toPersistableBundle(extras))
                        )
                    }
                    i++
                }

                val uris = ArrayList<String>(intents.size)
                for (intent in intents) {
                    // Builds the URIs in the same order as the byte arrays. Two intents therefore
                    // give two URIs and two extras entries, both at positions 0 and 1.
                    uris.add(intent.toUri(0))
                }
                // Both properties are written together, so their lengths always equal the number
                // of intents.
                setPropertyString(KEY_INTENTS, *uris.toTypedArray<String?>())
                setPropertyBytes(KEY_INTENT_PERSISTABLE_EXTRAS, *persistables)
            }
            return this
        }

        /**
         * Sets the locus ID to the document.
         */
        fun setLocusId(locusId: LocusId?): Builder {
            if (locusId != null) {
                // Only the locus id's string is stored.
                setPropertyString(KEY_LOCUS_ID, locusId.getId())
            }
            return this
        }

        /**
         * Sets the extras to the document.
         */
        fun setExtras(extras: PersistableBundle?): Builder {
            if (extras != null) {
                // Null extras leave the property unset. The bundle is serialized here, and an
                // IOException hands a null value to setPropertyBytes.
                setPropertyBytes(KEY_EXTRAS, transformToByteArray(extras))
            }
            return this
        }

        /**
         * Sets the flags to the document.
         */
        fun setFlags(flags: String?): Builder {
            if (flags != null) {
                // Stored as a single value even though the schema declares flags REPEATED.
                setPropertyString(KEY_FLAGS, flags)
            }
            return this
        }

        fun setDisabledReason(disabledReason: Int): Builder {
            // Written even when the reason is 0, because the schema requires this property. The
            // reason is stored as its decimal string, so 3 becomes "3".
            setPropertyString(KEY_DISABLED_REASON, disabledReason.toString())
            return this
        }

        fun setCapabilityBindings(shortcutInfo: ShortcutInfo): Builder {
            val bindingKeys = ArrayList<String>()
            val bindingParams = ArrayList<String>()

            // Each capability name goes to the capability list, and each of its parameters becomes
            // one name/param/value string. For example, capability a with parameter p of value v
            // yields a and a/p/v.
            for (capability in shortcutInfo.capabilities) {
                bindingKeys.add(capability.name)
                for (capabilityParam in shortcutInfo.getCapabilityParams(capability)) {
                    bindingParams.add(capability.name + "/" + capabilityParam.name + "/" + capabilityParam.value)
                }
            }
            // Both properties are written only when at least one capability exists. A capability
            // without parameters appears in capability but adds nothing to capabilityBindings.
            if (bindingKeys.isNotEmpty()) {
                setPropertyString(KEY_CAPABILITY, *bindingKeys.toTypedArray<String?>())
                setPropertyString(KEY_CAPABILITY_BINDINGS, *bindingParams.toTypedArray<String?>())
            }
            return this
        }

    }
}
