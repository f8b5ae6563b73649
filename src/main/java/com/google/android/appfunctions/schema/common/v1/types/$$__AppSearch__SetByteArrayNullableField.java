/*
 * Maps SetByteArrayNullableField objects to and from AppSearch GenericDocument records with a
 * byte-array property named "value" that may be absent. getSchema declares the property,
 * toGenericDocument writes it only when the field is non-null, and fromGenericDocument turns a
 * missing or empty property back into null. The conversions match the SetByteArrayField factory
 * line for line; the schema differs only in passing 2 as the cardinality argument.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;

public final class $$__AppSearch__SetByteArrayNullableField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        List<PropertyConfigParcel> properties = new ArrayList<>();
        Set<String> dependencies = new LinkedHashSet<>();
        // The helper returns the starting name set; the duplicate check throws only if it already
        // holds "value".
        ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 2, 1, 3);

        // The cardinality argument 2 here matches the value passed to the helper above.
        PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 5, 2, null, null, null, null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + valueName);
        }
        properties.add(valueConfig);

        // The dependencies set stays empty, so the schema lists no dependency types.
        return new AppSearchSchema(
                "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayNullableField",
                properties, new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass)
            {
        SetByteArrayNullableField cls = (SetByteArrayNullableField) dataClass;
        GenericDocument.Builder builder =
                new GenericDocument.Builder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayNullableField");
        // A null field leaves the property out of the document entirely.
        byte[] valueCopy = cls.value;
        if (valueCopy != null) {
            // The setter takes a repeated value, so the array is wrapped as a single element.
            builder.setPropertyBytes("value", new byte[][]{valueCopy});
        }

        return builder.build();
    }

    @Override
    public Object fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext map
            )
            {
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        byte[] value;
        byte[][] valueField = genericDoc.getPropertyBytesArray("value");
        // Both a missing property and a zero-length repeated value map to null.
        if (valueField == null || valueField.length == 0) {
            value = null;
        } else {
            // Only the first stored array is used; any others are dropped.
            value = valueField[0];
        }

        SetByteArrayNullableField document = new SetByteArrayNullableField(namespace, id, value);
        return document;
    }
}
