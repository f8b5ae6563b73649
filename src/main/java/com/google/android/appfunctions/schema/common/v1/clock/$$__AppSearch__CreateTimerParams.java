/*
 * Converts CreateTimerParams to and from GenericDocuments and builds a schema with three string
 * properties ("label", "timerState", "externalId") and one required long,
 * "originalDurationMillis". The string fields read back as null when they are absent and are
 * omitted when null. The duration is a primitive long, so it is always written. getSchema adds
 * properties to one builder in order, copying its collections if it was already built and
 * rejecting any repeated name. The schema has no nested document types.
 */
package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;



public final class $$__AppSearch__CreateTimerParams implements DocumentClassFactory {
    /**
     * Creates a class instance of {@link CreateTimerParams} from a {@link GenericDocument}.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // A missing or empty "label" array gives null, and only the first value is used.
        String[] nameValueField = genericDoc.getPropertyStringArray("label");
        String name;
        if (nameValueField == null ||  nameValueField.length == 0) {
            name = null;
        }
        else {
            name = nameValueField[0];
        }
        // getPropertyLong returns 0 when the property is absent, so a document without it reads as
        // a zero duration.
        long duration = (long) genericDoc.getPropertyLong("originalDurationMillis");
        // "timerState" becomes the state argument and is null when it is missing or empty.
        String[] stateValueField = genericDoc.getPropertyStringArray("timerState");
        String state;
        if (stateValueField == null ||  stateValueField.length == 0) {
            state = null;
        }
        else {
            state = stateValueField[0];
        }
        // "externalId" becomes the note argument, using the same first-value rule.
        String[] noteValueField = genericDoc.getPropertyStringArray("externalId");
        String note;
        if (noteValueField == null ||  noteValueField.length == 0) {
            note = null;
        }
        else {
            note = noteValueField[0];
        }
        return new CreateTimerParams(namespace, id, duration, name, state, note);
    }

    /**
     * Creates {@link GenericDocument} from class instance.
     */
    @Override
    public final GenericDocument toGenericDocument(Object document) {
        CreateTimerParams documentClass = (CreateTimerParams) document;
        String id = documentClass.getId();
        String namespace = documentClass.getNamespace();
        // The type string matches getSchema, so the document belongs to this schema.
        GenericDocument.Builder documentBuilder = new GenericDocument.Builder(namespace, id, "com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams");
        String nameCopy = documentClass.getName();
        if (nameCopy != null) {
            documentBuilder.setPropertyString("label", nameCopy);
        }
        // A primitive long cannot be null, so the duration is always set, which matches its
        // required cardinality in the schema.
        documentBuilder.setPropertyLong("originalDurationMillis", documentClass.getDuration());
        // getLabel is written as "timerState", not "label", which comes from getName; keep this
        // pairing in step with fromGenericDocument.
        String stateCopy = documentClass.getLabel();
        if (stateCopy != null) {
            documentBuilder.setPropertyString("timerState", stateCopy);
        }
        // getNote is stored as "externalId" only when it is non-null.
        String noteCopy = documentClass.getNote();
        if (noteCopy != null) {
            documentBuilder.setPropertyString("externalId", noteCopy);
        }
        return documentBuilder.build();
    }

    /**
     * Builds the schema with the "label", "originalDurationMillis", "timerState" and "externalId" properties.
     */
    @Override
    public final AppSearchSchema getSchema() {
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams");
        // addProperty on the builder records the name "label", so the duplicate check below also
        // sees it.
        builder.addProperty(new StringPropertyConfig.Builder("label").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // This checks the cardinality 3 used for "originalDurationMillis" just below.
        Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
        // This check covers the PropertyConfigParcel.IntegerIndexingConfigParcel(0) value given just below.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Data type 2 with cardinality 3 is a required long property with integer indexing config
        // 0.
        PropertyConfigParcel mOriginalDurationMillisPropertyConfig = new PropertyConfigParcel("originalDurationMillis", 2, 3,
                null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copies the builder's collections if it was already built.
        if (builder.built) {
            // Any already built schema may share these collections, so they are copied before
            // mutation and built is cleared.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // The builder's own name set is used, so names added earlier count toward the duplicate
        // check.
        ArraySet<String> propertyNamesSet = builder.propertyNames;
        String originalDurationMillisPropertyName = mOriginalDurationMillisPropertyConfig.name;
        // A false return means the name already exists, and the build stops before the property is
        // appended.
        if (!propertyNamesSet.add(originalDurationMillisPropertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + originalDurationMillisPropertyName);
        }
        // Adds "originalDurationMillis", "timerState" and "externalId".
        builder.addProperty(ConfigLogHelper.createConfigured(
                ListBuilderHelper.addAndCreate(builder.properties, mOriginalDurationMillisPropertyConfig, "timerState", 2, 0),
                0, 0, builder, "externalId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The builder then holds all four properties in the order shown.
        return builder.build();
    }

    /** Returns the document classes this schema depends on. */
    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.emptyList();
    }
}
