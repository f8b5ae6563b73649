/*
 * Converts SetDoubleListField objects to and from GenericDocument records whose "value" property
 * holds a repeated double. getSchema declares the property, toGenericDocument copies the list into
 * a primitive double array in order, and fromGenericDocument boxes the stored array back into a
 * list. A null list is written as a missing property and read back as an empty list.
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

public final class $$__AppSearch__SetDoubleListField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        List<PropertyConfigParcel> properties = new ArrayList<>();
        Set<String> dependencies = new LinkedHashSet<>();
        // The cardinality argument 1 here and in the config below sets this factory apart from the
        // single and nullable double factories.
        ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 1, 1, 3);

        PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 3, 1, null, null, null, null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + valueName);
        }
        properties.add(valueConfig);

        return new AppSearchSchema(
                "com.google.android.appfunctions.schema.common.v1.types.SetDoubleListField",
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
        SetDoubleListField cls = (SetDoubleListField) dataClass;
        GenericDocument.Builder builder =
                new GenericDocument.Builder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetDoubleListField");
        List<Double> valueCopy = cls.value;
        if (valueCopy != null) {
            // The array is sized from the list first and filled in iteration order.
            double[] valueArray = new double[valueCopy.size()];
            int valueArrayIndex = 0;
            // Each Double is unboxed here, so list elements must be non-null; a null element
            // throws NullPointerException and no document is built.
            for (double curValue : valueCopy) {
                valueArray[valueArrayIndex++] = curValue;
            }
            // An empty list still reaches this call and is stored as a zero-length repeated value.
            builder.setPropertyDouble("value", valueArray);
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
        List<Double> value;
        double[] valueField = genericDoc.getPropertyDoubleArray("value");
        if (valueField != null) {
            // A present property gives a fresh ArrayList, each double boxed in stored order; for a
            // stored array of 1.5 and 2.0 the list holds 1.5 then 2.0.
            value = new ArrayList<>(valueField.length);
            for (int i = 0; i < valueField.length; i++) {
                value.add(valueField[i]);
            }
        } else{
            // A missing property gives Collections.emptyList(), which is immutable, unlike the
            // ArrayList from the other branch.
            value = Collections.emptyList();
        }

        SetDoubleListField document = new SetDoubleListField(namespace, id, value);
        return document;
    }
}
