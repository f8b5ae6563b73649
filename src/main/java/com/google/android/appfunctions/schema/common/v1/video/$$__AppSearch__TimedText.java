/*
 * Converts TimedText objects to and from AppSearch GenericDocuments and declares the schema those
 * documents use, with the properties startTimeMillis, durationMills, confidence and text.
 * getSchema registers the properties one at a time and checks each name against the builder's set
 * of names, so any repeated name raises IllegalSchemaException. The text property and the final
 * build are handed to ListBuilderHelper and PropertyListUtil. toGenericDocument and
 * fromGenericDocument use the same four names, so a name change must be made in all three methods.
 */
package com.google.android.appfunctions.schema.common.v1.video;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyListUtil;


/**
 * Converter class for {@link TimedText}.
 */
public final class $$__AppSearch__TimedText implements DocumentClassFactory {
    @Override
    public final List getDependencyDocumentClasses() {
        // No property of this schema refers to another document type, so there are no dependency
        // classes to report.
        return Collections.emptyList();
    }

    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.video.TimedText");
        // Both checks use constants, 3 within 1..3 and 0 within 0..1, which are the same values
        // passed to the startTimeMillis config below.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("startTimeMillis", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // If the builder has already been built, its lists are copied before the new property is
        // added, so a schema already returned is not changed.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }

        ArraySet iSet = builder.propertyNames;
        String name = propertyConfig.name;
        // Each add sits inside the success branch of the one before it, so the properties are
        // registered strictly in order and the first duplicate name stops the build with a message
        // naming that property.
        if (iSet.add(name)) {
            builder.properties.add(propertyConfig);
            Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
            Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
            PropertyConfigParcel propertyConfig2 = new PropertyConfigParcel("durationMills", 2, 3, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
            if (builder.built) {
                builder.properties = new ArrayList<>(builder.properties);
                builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
                builder.built = false;
            }

            String name2 = propertyConfig2.name;
            if (iSet.add(name2)) {
                builder.properties.add(propertyConfig2);
                Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
                // Unlike the two integer properties, confidence gets no indexing config, and only
                // its cardinality is checked.
                PropertyConfigParcel propertyConfig3 = new PropertyConfigParcel("confidence", 3, 3, null, null, null, null, null, null);
                if (builder.built) {
                    builder.properties = new ArrayList<>(builder.properties);
                    builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
                    builder.built = false;
                }

                String name3 = propertyConfig3.name;
                if (iSet.add(name3)) {
                    // This method never adds confidence to builder.properties itself. Its config
                    // goes to ListBuilderHelper.addAndCreate together with the property list and
                    // the name text, and PropertyListUtil.addAndBuild takes that result and the
                    // builder and returns the finished schema.
                    return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(builder.properties, propertyConfig3, "text", 3, 0), 0, 0, builder);
                }
                throw new IllegalSchemaException("Property defined more than once: " + name3);
            }
            throw new IllegalSchemaException("Property defined more than once: " + name2);
        }
        throw new IllegalSchemaException("Property defined more than once: " + name);
    }

    @Override
    public final GenericDocument toGenericDocument(Object obj) {
        TimedText timedText = (TimedText) obj;
        String str = timedText.getNamespace();
        String str2 = timedText.getId();
        GenericDocument.Builder builder = new GenericDocument.Builder(
                str, str2, "com.google.android.appfunctions.schema.common.v1.video.TimedText");
        // The numeric fields are always written and only text is skipped when it is null, so text
        // is the only property a document can lack.
        long j = timedText.getStartMillis();
        builder.setPropertyLong("startTimeMillis", j);
        long j2 = timedText.getEndMillis();
        builder.setPropertyLong("durationMills", j2);
        double d = timedText.getConfidence();
        builder.setPropertyDouble("confidence", d);
        String str3 = timedText.getText();
        if (str3 != null) {
            builder.setPropertyString("text", str3);
        }
        return builder.build();
    }

    @Override
    public final Object fromGenericDocument(GenericDocument documentPublic, DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel documentMetadata = documentPublic.metadata;
        String namespace = documentMetadata.namespace;
        String id = documentMetadata.id;
        // These names must match the ones used in getSchema and toGenericDocument exactly, with
        // durationMills spelled as it is there, or the lookups find nothing.
        long startTimeMillis = documentPublic.getPropertyLong("startTimeMillis");
        long durationMillis = documentPublic.getPropertyLong("durationMills");
        double confidence = documentPublic.getPropertyDouble("confidence");
        String[] textStrs = documentPublic.getPropertyStringArray("text");
        // Only the first text value is kept; a missing or empty array gives null, which is the
        // state toGenericDocument leaves out.
        String text = textStrs == null || textStrs.length == 0 ? null : textStrs[0];
        return new TimedText(namespace, id, startTimeMillis, durationMillis, confidence, text);
    }
}
