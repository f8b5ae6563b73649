package com.google.android.appfunctions.schema.common.v1.camera;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import document.GenericDocument2;
import document.AppSearchSchema2;
import document.DocumentConverter;
import document.DocumentClassMap;
import document.GenericDocumentBuilder;
import document.ErrorMessages;

import schema.DocumentMetadata;
import schema.IndexingConfig;
import schema.PropertyConfig;

import factory.AlarmIntentFactory;

/**
 * Converts between TakePhotoParams and its document form, carrying an optional delay stored as
 * "delaySeconds".
 */
public final class $$__AppSearch__TakePhotoParams implements DocumentConverter {
    /**
     * Creates a class instance of {@link TakePhotoParams} from a {@link GenericDocument2}.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long[] delayValueField = genericDoc.getLongs("delaySeconds");
        Integer delay;
        // A missing or empty property gives a null delay rather than zero, so "not set" stays
        // apart from a zero-second delay.
        if (delayValueField == null ||  delayValueField.length == 0) {
            delay = null;
        }
        else {
            // Only the first value is read, and the long is cut to int, so values beyond int range
            // wrap.
            delay = (int) delayValueField[0];
        }
        return new TakePhotoParams(namespace, id, delay);
    }

    /**
     * Creates {@link GenericDocument2} from class instance.
     */
    @Override
    public final GenericDocument2 toGenericDocument(Object document) {
        TakePhotoParams documentClass = (TakePhotoParams) document;
        String id = documentClass.id;
        String namespace = documentClass.namespace;
        GenericDocumentBuilder documentBuilder = new GenericDocumentBuilder(namespace, id, "com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams");
        // The value held in the field named number is written under "delaySeconds".
        Integer delayCopy = documentClass.number;
        // A null delay leaves the property off the document entirely, matching the null the reader
        // gives back.
        if (delayCopy != null) {
            documentBuilder.setLong("delaySeconds", (int) delayCopy);
        }
        return documentBuilder.build();
    }

    /** Builds the schema with its optional "delaySeconds" long property. */
    @Override
    public final AppSearchSchema2 getSchema() {
        ArrayList<PropertyConfig> properties = new ArrayList<>();
        LinkedHashSet<String> parentTypes = new LinkedHashSet<>();

        // The property name set is created here; a duplicate name below throws
        // IllegalSchemaException.
        ArraySet<String> propertyNamesSet = AlarmIntentFactory.createSetCheckingRange(0, "cardinality", 2, 1, 3);
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        // The type code and cardinality here must stay in step with the range checks above.
        PropertyConfig mDelayPropertyConfig = new PropertyConfig("delaySeconds", 2, 2, null, null, null,
                new IndexingConfig(0), null, null);
        String delayPropertyName = mDelayPropertyConfig.name;
        if (!propertyNamesSet.add(delayPropertyName)) {
            throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", delayPropertyName));
        }
        properties.add(mDelayPropertyConfig);
        return new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams",
                properties, new ArrayList<>(parentTypes));
    }

    /** Returns the document classes this schema depends on. */
    @Override
    public final List getDependencyDocumentClasses() {
        return Collections.emptyList();
    }
}
