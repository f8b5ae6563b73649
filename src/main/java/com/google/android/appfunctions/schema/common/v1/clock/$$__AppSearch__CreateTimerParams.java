package com.google.android.appfunctions.schema.common.v1.clock;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import document.GenericDocument2;
import document.SchemaBuilder;
import document.AppSearchSchema2;
import document.DocumentConverter;
import document.DocumentClassMap;
import document.GenericDocumentBuilder;
import document.ErrorMessages;

import schema.DocumentMetadata;
import schema.IndexingConfig;
import schema.PropertyConfig;

/**
 * Converts between CreateTimerParams and its document form; the duration is a plain long and all
 * other properties are optional strings.
 */
public final class $$__AppSearch__CreateTimerParams implements DocumentConverter {
    /**
     * Creates a class instance of {@link CreateTimerParams} from a {@link GenericDocument2}.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        String[] nameValueField = genericDoc.getStrings("label");
        String name;
        if (nameValueField == null ||  nameValueField.length == 0) {
            name = null;
        }
        else {
            name = nameValueField[0];
        }
        // getLong gives a single primitive value, so a document without this property cannot be
        // told apart from a set value.
        long duration = (long) genericDoc.getLong("originalDurationMillis");
        // Only the first "timerState" string is read; a missing or empty array gives null.
        String[] stateValueField = genericDoc.getStrings("timerState");
        String state;
        if (stateValueField == null ||  stateValueField.length == 0) {
            state = null;
        }
        else {
            state = stateValueField[0];
        }
        String[] noteValueField = genericDoc.getStrings("externalId");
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
     * Creates {@link GenericDocument2} from class instance.
     */
    @Override
    public final GenericDocument2 toGenericDocument(Object document) {
        CreateTimerParams documentClass = (CreateTimerParams) document;
        String id = documentClass.id;
        String namespace = documentClass.namespace;
        GenericDocumentBuilder documentBuilder = new GenericDocumentBuilder(namespace, id, "com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams");
        String nameCopy = documentClass.name;
        if (nameCopy != null) {
            documentBuilder.setString("label", nameCopy);
        }
        // The duration is written every time, since a primitive long cannot be null.
        documentBuilder.setLong("originalDurationMillis", documentClass.duration);
        // The field named label holds the timer state; the name goes under "label".
        String stateCopy = documentClass.label;
        if (stateCopy != null) {
            documentBuilder.setString("timerState", stateCopy);
        }
        String noteCopy = documentClass.note;
        if (noteCopy != null) {
            documentBuilder.setString("externalId", noteCopy);
        }
        return documentBuilder.build();
    }

    /**
     * Builds the schema with the "label", "originalDurationMillis", "timerState" and "externalId" properties.
     */
    @Override
    public final AppSearchSchema2 getSchema() {
        SchemaBuilder builder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.clock.CreateTimerParams");
        builder.addProperty(new StringPropertyConfig.Builder("label").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // This check covers the cardinality 3 used for "originalDurationMillis".
        ValidationUtil.checkArgumentInRange(3, 1, 3, "cardinality");
        // This check covers the IndexingConfig(0) value given just below.
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig mOriginalDurationMillisPropertyConfig = new PropertyConfig("originalDurationMillis", 2, 3,
                null, null, null, new IndexingConfig(0), null, null);
        // Copies the builder's collections if it was already built.
        if (builder.built) {
            // The collections are copied before changing them, so an earlier built schema keeps
            // its own lists.
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNamesSet = builder.propertyNames;
        String originalDurationMillisPropertyName = mOriginalDurationMillisPropertyConfig.name;
        // A duplicate property name is rejected here, before the property is added.
        if (!propertyNamesSet.add(originalDurationMillisPropertyName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", originalDurationMillisPropertyName));
        }
        // Adds "originalDurationMillis", "timerState" and "externalId".
        builder.addProperty(ConfigLogHelper.finishAndStartStringProperty(
                ListBuilderHelper.addAndStartStringProperty(builder.properties, mOriginalDurationMillisPropertyConfig, "timerState", 2, 0),
                0, 0, builder, "externalId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The builder is built only after all four properties have been added.
        return builder.build();
    }

    /** Returns the document classes this schema depends on. */
    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.emptyList();
    }
}
