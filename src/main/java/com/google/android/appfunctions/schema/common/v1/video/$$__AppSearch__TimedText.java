package com.google.android.appfunctions.schema.common.v1.video;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import helpers.PropertyListUtil;

import schema.DocumentMetadata;
import schema.IndexingConfig;
import schema.PropertyConfig;

/**
 * Converter class for {@link TimedText}.
 */
public final class $$__AppSearch__TimedText implements DocumentConverter {
    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    /**
     * Properties are added in a fixed order; each is only added after the one before has a unique
     * name, so a clash stops the build at the first repeat.
     */
    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder builder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.video.TimedText");
        ValidationUtil.validateValue(3, 1, 3, "cardinality");
        ValidationUtil.validateValue(0, 0, 1, "indexingType");
        PropertyConfig propertyConfig = new PropertyConfig("startTimeMillis", 2, 3, null, null, null, new IndexingConfig(0), null, null);
        if (builder.mutable) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.mutable = false;
        }

        ArraySet iSet = builder.propertyNames;
        String name = propertyConfig.name;
        if (iSet.add(name)) {
            builder.properties.add(propertyConfig);
            ValidationUtil.validateValue(3, 1, 3, "cardinality");
            ValidationUtil.validateValue(0, 0, 1, "indexingType");
            // The stored name is spelled "durationMills", and toGenericDocument and
            // fromGenericDocument use the same spelling, so all three must change together.
            PropertyConfig propertyConfig2 = new PropertyConfig("durationMills", 2, 3, null, null, null, new IndexingConfig(0), null, null);
            if (builder.mutable) {
                builder.properties = new ArrayList<>(builder.properties);
                builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
                builder.mutable = false;
            }

            String name2 = propertyConfig2.name;
            if (iSet.add(name2)) {
                builder.properties.add(propertyConfig2);
                ValidationUtil.validateValue(3, 1, 3, "cardinality");
                // The confidence property is built without an indexing config, unlike the two long
                // properties above.
                PropertyConfig propertyConfig3 = new PropertyConfig("confidence", 3, 3, null, null, null, null, null, null);
                if (builder.mutable) {
                    builder.properties = new ArrayList<>(builder.properties);
                    builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
                    builder.mutable = false;
                }

                String name3 = propertyConfig3.name;
                if (iSet.add(name3)) {
                    // The last property, "text", is appended by helpers that also finish the
                    // schema.
                    return PropertyListUtil.addToSchema(ListBuilderHelper.addAndCreate(builder.properties, propertyConfig3, "text", 3, 0), 0, 0, builder);
                }
                throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", name3));
            }
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", name2));
        }
        throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", name));
    }

    /**
     * The start and duration longs and the confidence are always written, so a zero in the object
     * is stored as zero; only a null text is left out.
     */
    @Override
    public final GenericDocument2 toGenericDocument(Object obj) {
        TimedText timedText = (TimedText) obj;
        String str = timedText.namespace;
        String str2 = timedText.id;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(
                str, str2, "com.google.android.appfunctions.schema.common.v1.video.TimedText");
        long j = timedText.startMillis;
        builder.putLong("startTimeMillis", j);
        long j2 = timedText.endMillis;
        // endMillis is stored under the duration name, and fromGenericDocument reads it back as
        // the duration argument; the value is not converted in either direction.
        builder.putLong("durationMills", j2);
        double d = timedText.confidence;
        builder.putDouble("confidence", d);
        String str3 = timedText.text;
        if (str3 != null) {
            builder.putString("text", str3);
        }
        return builder.build();
    }

    @Override
    public final Object fromGenericDocument(GenericDocument2 documentPublic, DocumentClassMap documentClassMap) {
        DocumentMetadata documentMetadata = documentPublic.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        long startTimeMillis = documentPublic.getPropertyLong("startTimeMillis");
        long durationMillis = documentPublic.getPropertyLong("durationMills");
        double confidence = documentPublic.getPropertyDouble("confidence");
        String[] textStrs = documentPublic.getPropertyStringArray("text");
        // Only the first stored text is kept; a missing or empty array gives null.
        String text = textStrs == null || textStrs.length == 0 ? null : textStrs[0];
        return new TimedText(namespace, id, startTimeMillis, durationMillis, confidence, text);
    }
}
