/*
 * Converts TakePhotoParams to and from a GenericDocument that has one optional long property,
 * "delaySeconds", and builds that schema. The object keeps the delay as an Integer, so reading
 * narrows the stored long to int and writing widens it back. A null delay is left out of the
 * written document, and an absent or empty property reads back as null, so "no delay" survives a
 * round trip.
 */
package com.google.android.appfunctions.schema.common.v1.camera;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.CardinalityHelper;

public final class $$__AppSearch__TakePhotoParams implements DocumentClassFactory {
    /**
     * Creates a class instance of {@link TakePhotoParams} from a {@link GenericDocument}.
     */
    @Override
    public final Object fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // AppSearch stores integer properties as long arrays, and only the first element is used
        // here.
        long[] delayValueField = genericDoc.getPropertyLongArray("delaySeconds");
        Integer delay;
        if (delayValueField == null ||  delayValueField.length == 0) {
            delay = null;
        }
        else {
            // The narrowing cast leaves values that fit in int unchanged; for example, a stored 30
            // gives a delay of 30.
            delay = (int) delayValueField[0];
        }
        return new TakePhotoParams(namespace, id, delay);
    }

    /**
     * Creates {@link GenericDocument} from class instance.
     */
    @Override
    public final GenericDocument toGenericDocument(Object document) {
        TakePhotoParams documentClass = (TakePhotoParams) document;
        String id = documentClass.getId();
        String namespace = documentClass.getNamespace();
        GenericDocument.Builder documentBuilder = new GenericDocument.Builder(namespace, id, "com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams");
        Integer delayCopy = documentClass.getNumber();
        // Skipping null keeps the property absent, and fromGenericDocument turns that back into a
        // null delay.
        if (delayCopy != null) {
            // The Integer is unboxed to int, and setPropertyLong widens it to long.
            documentBuilder.setPropertyLong("delaySeconds", (int) delayCopy);
        }
        return documentBuilder.build();
    }

    /** Builds the schema with its optional "delaySeconds" long property. */
    @Override
    public final AppSearchSchema getSchema() {
        ArrayList<PropertyConfigParcel> properties = new ArrayList<>();
        LinkedHashSet<String> parentTypes = new LinkedHashSet<>();

        // Property names are collected in this set so that the same name cannot be added twice
        // below.
        ArraySet<String> propertyNamesSet = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // In AppSearch's constants, data type 2 with cardinality 2 is a long property that may be
        // absent, which matches how both conversion methods treat it.
        PropertyConfigParcel mDelayPropertyConfig = new PropertyConfigParcel("delaySeconds", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        String delayPropertyName = mDelayPropertyConfig.name;
        // add returns false when the name is already present, so a duplicate fails here before the
        // config is appended.
        if (!propertyNamesSet.add(delayPropertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + delayPropertyName);
        }
        properties.add(mDelayPropertyConfig);
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams",
                properties, new ArrayList<>(parentTypes));
    }

    /** Returns the document classes this schema depends on. */
    @Override
    public final List getDependencyDocumentClasses() {
        // The schema has no nested document types, so the list is empty.
        return Collections.emptyList();
    }
}
