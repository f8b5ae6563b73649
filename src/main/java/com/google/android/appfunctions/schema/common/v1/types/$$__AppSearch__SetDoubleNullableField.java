/*
 * Maps SetDoubleNullableField objects to and from GenericDocument records with a double property
 * named "value" that may be absent. getSchema declares the property, toGenericDocument writes it
 * only when the boxed field is non-null, and fromGenericDocument reads the stored array so that
 * absence can be told apart from zero. A null field therefore survives a round trip as null.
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

public final class $$__AppSearch__SetDoubleNullableField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        List<PropertyConfigParcel> properties = new ArrayList<>();
        Set<String> dependencies = new LinkedHashSet<>();
        // Cardinality argument 2 here matches the property config below; the data type argument is
        // the same as in the other double factories.
        ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 2, 1, 3);

        PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 3, 2, null, null, null, null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + valueName);
        }
        properties.add(valueConfig);

        // The dependencies set stays empty, so the schema lists no dependency types.
        return new AppSearchSchema(
                "com.google.android.appfunctions.schema.common.v1.types.SetDoubleNullableField",
                properties, new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass)
            {
        SetDoubleNullableField cls = (SetDoubleNullableField) dataClass;
        GenericDocument.Builder builder =
                new GenericDocument.Builder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetDoubleNullableField");
        Double valueCopy = cls.value;
        if (valueCopy != null) {
            // Unboxing is safe here because the null case was excluded just above.
            double valueCopyUnboxed = valueCopy;
            builder.setPropertyDouble("value", valueCopyUnboxed);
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
        Double value;
        // The array getter is used rather than the single-value getter, which returns 0.0 for a
        // missing property; here a document with no "value" gives a null array and so a null
        // field.
        double[] valueField = genericDoc.getPropertyDoubleArray("value");
        if (valueField == null || valueField.length == 0) {
            value = null;
        } else {
            // Only the first stored double is used; any others are ignored.
            value = valueField[0];
        }

        SetDoubleNullableField document = new SetDoubleNullableField(namespace, id, value);
        return document;
    }
}
