/*
 * Converts SetByteArrayListField objects to and from AppSearch GenericDocument records whose
 * "value" property holds a list of byte arrays. getSchema declares that property,
 * toGenericDocument copies the list into an array of arrays in list order, and fromGenericDocument
 * rebuilds a list from that array. A null list is written as a missing property and read back as
 * an empty list, so null does not survive a round trip.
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

public final class $$__AppSearch__SetByteArrayListField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        List<PropertyConfigParcel> properties = new ArrayList<>();
        Set<String> dependencies = new LinkedHashSet<>();
        // The layout matches the single-array factory, except that the cardinality argument here
        // is 1, both in this helper call and in the property config below.
        ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 1, 1, 3);

        // Data type argument 5 is shared with the other byte-array factories; only the cardinality
        // argument sets this one apart.
        PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 5, 1, null, null, null, null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + valueName);
        }
        properties.add(valueConfig);

        return new AppSearchSchema(
                "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayListField",
                properties, new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // No nested document classes are used, so the dependency list is empty.
        return Collections.emptyList();
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass)
            {
        SetByteArrayListField cls = (SetByteArrayListField) dataClass;
        GenericDocument.Builder builder =
                new GenericDocument.Builder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayListField");
        List<byte[]> valueCopy = cls.value;
        if (valueCopy != null) {
            // The array is sized from the list before the loop and filled in iteration order, so
            // element order is kept; a list of 3 arrays gives indexes 0, 1 and 2.
            byte[][] valueBytes = new byte[valueCopy.size()][];
            int valueBytesIndex = 0;
            for (byte[] curValue : valueCopy) {
                valueBytes[valueBytesIndex++] = curValue;
            }
            // An empty list still reaches this call and is stored as a zero-length repeated value
            // rather than being left out.
            builder.setPropertyBytes("value", valueBytes);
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
        List<byte[]> value;
        byte[][] valueField = genericDoc.getPropertyBytesArray("value");
        if (valueField != null) {
            // A present property gives a fresh ArrayList holding each returned array in order,
            // which callers can modify.
            value = new ArrayList<>(valueField.length);
            for (int i = 0; i < valueField.length; i++) {
                value.add(valueField[i]);
            }
        } else{
            // A missing property gives Collections.emptyList(), which is immutable, unlike the
            // ArrayList from the other branch; code that adds to the field must handle both.
            value = Collections.emptyList();
        }

        SetByteArrayListField document = new SetByteArrayListField(namespace, id, value);
        return document;
    }
}
