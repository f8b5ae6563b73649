/*
 * Converts SetDateTimeListField objects to and from GenericDocument records whose "value" property
 * is a repeated nested DateTime document. getSchema declares the property with DateTime's schema
 * type and a nested indexing config, and getDependencyDocumentClasses lists DateTime as its only
 * dependency. toGenericDocument turns each list element into its own GenericDocument in order, and
 * fromGenericDocument maps each nested document back through the mapping context. A null list is
 * written as a missing property and read back as an empty list.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.AppSearchException;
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
import helpers.ClassListUtil;


public final class $$__AppSearch__SetDateTimeListField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        List<PropertyConfigParcel> properties = new ArrayList<>();
        Set<String> dependencies = new LinkedHashSet<>();
        // The top-level name set starts empty, so the duplicate check cannot fail for the single
        // "value" property.
        ArraySet propertyNames = new ArraySet(0);
        ArraySet nestedPropertyNames = CardinalityHelper.create(0, "cardinality", 1, 1, 3);

        // The helper's names are copied into a list that configures indexing of the nested
        // DateTime documents.
        PropertyConfigParcel.DocumentIndexingConfigParcel nestedConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedPropertyNames), false);
        // Cardinality argument 1 matches the helper call and is what sets this factory apart from
        // the single and nullable DateTime factories.
        PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 6, 1,
                "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, nestedConfig,
                null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + valueName);
        }
        properties.add(valueConfig);

        // The dependencies set stays empty; DateTime is reported through
        // getDependencyDocumentClasses instead.
        return new AppSearchSchema(
                "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeListField",
                properties, new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return ClassListUtil.listOf(DateTime.class);
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass)
            throws AppSearchException {
        SetDateTimeListField cls = (SetDateTimeListField) dataClass;
        GenericDocument.Builder builder =
                new GenericDocument.Builder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeListField");
        List<DateTime> valueCopy = cls.value;
        if (valueCopy != null) {
            // The array is sized from the list first and filled in iteration order, so a list of 2
            // DateTimes becomes documents at indexes 0 and 1 in the same order.
            GenericDocument[] valueDocs = new GenericDocument[valueCopy.size()];
            int valueDocsIndex = 0;
            for (DateTime curValue : valueCopy) {
                // Each element goes through DateTime's own mapping, which can throw
                // AppSearchException and abort the whole conversion.
                GenericDocument valueDoc = GenericDocument.fromDocumentClass(curValue);
                valueDocs[valueDocsIndex++] = valueDoc;
            }
            // An empty list still reaches this call and is stored as a zero-length repeated value.
            builder.setPropertyDocument("value", valueDocs);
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
        List<DateTime> value;
        GenericDocument[] valueField = genericDoc.getPropertyDocumentArray("value");
        if (valueField != null) {
            // A fresh ArrayList sized to the nested array is filled in stored order, each element
            // converted with the same mapping context as the outer document.
            value = new ArrayList<>(valueField.length);
            for (int i = 0; i < valueField.length; i++) {
                value.add((DateTime) valueField[i].toDocumentClass(DateTime.class, map));
            }
        } else{
            // A missing property gives Collections.emptyList(), which is immutable, unlike the
            // ArrayList from the other branch.
            value = Collections.emptyList();
        }

        SetDateTimeListField document = new SetDateTimeListField(namespace, id, value);
        return document;
    }
}
