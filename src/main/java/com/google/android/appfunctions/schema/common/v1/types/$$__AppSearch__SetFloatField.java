/*
 * Converts SetFloatField objects to and from GenericDocument records holding one "value" property
 * stored as a double. getSchema declares the same data type and cardinality arguments as the
 * double factory, toGenericDocument widens the float to a double when writing, and
 * fromGenericDocument narrows it back when reading. Float-to-double widening is exact, so every
 * float value, including NaN and infinities, round-trips unchanged.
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

public final class $$__AppSearch__SetFloatField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        List<PropertyConfigParcel> properties = new ArrayList<>();
        Set<String> dependencies = new LinkedHashSet<>();
        // The helper supplies the starting name set; the duplicate check throws only if it already
        // holds "value".
        ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 3, 1, 3);

        // There is no separate float data type, so the same argument 3 as the double factory is
        // used.
        PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 3, 3, null, null, null, null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + valueName);
        }
        properties.add(valueConfig);

        // The dependencies set stays empty, so the schema lists no dependency types.
        return new AppSearchSchema(
                "com.google.android.appfunctions.schema.common.v1.types.SetFloatField", properties,
                new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass)
            {
        SetFloatField cls = (SetFloatField) dataClass;
        GenericDocument.Builder builder =
                new GenericDocument.Builder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetFloatField");
        float valueCopy = cls.value;
        // The float is widened to a double without loss; 0.1f is stored as 0.10000000149011612,
        // the exact value of that float.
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
        // Casting back to float restores the original exactly, so 0.10000000149011612 becomes 0.1f
        // again; a missing property reads as 0.0 and becomes 0.0f.
        float value = (float) genericDoc.getPropertyDouble("value");

        SetFloatField document = new SetFloatField(namespace, id, value);
        return document;
    }
}
