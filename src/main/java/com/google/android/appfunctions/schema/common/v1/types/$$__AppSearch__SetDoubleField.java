/*
 * Converts SetDoubleField objects to and from GenericDocument records holding one double property
 * named "value". getSchema declares that property, toGenericDocument always writes the field
 * because a primitive double cannot be null, and fromGenericDocument reads the first stored double
 * back. The float factory declares the same data type and cardinality arguments, so both store
 * their numbers the same way.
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

public final class $$__AppSearch__SetDoubleField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        List<PropertyConfigParcel> properties = new ArrayList<>();
        Set<String> dependencies = new LinkedHashSet<>();
        // The helper supplies the starting name set; the duplicate check throws only if it already
        // holds "value".
        ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 3, 1, 3);

        // Data type argument 3 is shared with the float, nullable double and double list
        // factories; cardinality argument 3 matches the helper call.
        PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 3, 3, null, null, null, null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + valueName);
        }
        properties.add(valueConfig);

        // The dependencies set stays empty, so the schema lists no dependency types.
        return new AppSearchSchema(
                "com.google.android.appfunctions.schema.common.v1.types.SetDoubleField", properties,
                new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass)
            {
        SetDoubleField cls = (SetDoubleField) dataClass;
        GenericDocument.Builder builder =
                new GenericDocument.Builder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetDoubleField");
        double valueCopy = cls.value;
        // The property is written on every call, so 0.0 is stored as a real value rather than left
        // out.
        builder.setPropertyDouble("value", valueCopy);

        return builder.build();
    }

    @Override
    public Object fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext map
            )
            {
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        // If the property is missing, GenericDocument returns 0.0, so an absent value and a stored
        // 0.0 read back the same.
        double value = genericDoc.getPropertyDouble("value");

        SetDoubleField document = new SetDoubleField(namespace, id, value);
        return document;
    }
}
