/*
 * Maps SetDateTimeNullableField objects to and from GenericDocument records whose "value" property
 * is an optional nested DateTime document. getSchema declares the property with DateTime's schema
 * type and a nested indexing config, and getDependencyDocumentClasses lists DateTime so its schema
 * goes with this one. toGenericDocument writes the nested document only for a non-null field, and
 * fromGenericDocument returns null when it is missing. The code matches the SetDateTimeField
 * factory except for passing 2 as the cardinality argument.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__SetDateTimeNullableField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        List<PropertyConfigParcel> properties = new ArrayList<>();
        Set<String> dependencies = new LinkedHashSet<>();
        // The top-level name set starts empty, so the duplicate check cannot fail for the single
        // property.
        ArraySet propertyNames = new ArraySet(0);
        // This helper's names configure indexing inside the nested DateTime, not the top-level
        // properties.
        ArraySet nestedPropertyNames = CardinalityHelper.create(0, "cardinality", 2, 1, 3);

        PropertyConfigParcel.DocumentIndexingConfigParcel nestedConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedPropertyNames), false);
        // Cardinality argument 2 here matches the helper call above.
        PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, nestedConfig,
                null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + valueName);
        }
        properties.add(valueConfig);

        // The dependencies set stays empty; DateTime is reported by getDependencyDocumentClasses
        // instead.
        return new AppSearchSchema(
                "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField",
                properties, new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return ClassListUtil.listOf(DateTime.class);
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass)
            throws AppSearchException {
        SetDateTimeNullableField cls = (SetDateTimeNullableField) dataClass;
        GenericDocument.Builder builder =
                new GenericDocument.Builder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField");
        DateTime valueCopy = cls.value;
        if (valueCopy != null) {
            // DateTime's own mapping builds the nested document and may throw AppSearchException.
            builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(valueCopy));
        }

        return builder.build();
    }

    @Override
    public Object fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext map
            )
            throws AppSearchException {
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        DateTime value;
        GenericDocument valueField = genericDoc.getPropertyDocument("value");
        // A missing nested document maps back to a null field.
        if (valueField == null) {
            value = null;
        } else {
            // The mapping context is passed down so the nested document is converted with the same
            // context.
            value = (DateTime) valueField.toDocumentClass(DateTime.class, map);
        }

        SetDateTimeNullableField document = new SetDateTimeNullableField(namespace, id, value);
        return document;
    }
}
