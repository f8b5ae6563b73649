package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import o.AppSearchSchema2;
import o.DocumentClassMap;
import o.DocumentConverter;
import o.ErrorMessages;
import o.GenericDocument2;
import o.GenericDocumentBuilder;

import t.PropertyConfig;

import u.AlarmIntentFactory;

/**
 * Converts SetFloatField to and from a generic document; the float is stored in a double property.
 */
public final class $$__AppSearch__SetFloatField implements DocumentConverter {
    @Override
    public AppSearchSchema2 getSchema() {
        List<PropertyConfig> properties = new ArrayList<>();
        Set<Class<?>> dependencies = new LinkedHashSet<>();
        ArraySet propertyNames = AlarmIntentFactory.createCheckedSet(0, "cardinality", 3, 1, 3);

        // The double property type is used here because the document has no float property.
        PropertyConfig valueConfig = new PropertyConfig("value", 3, 3, null, null, null, null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    ErrorMessages.concat("Property defined more than once: ", valueName));
        }
        properties.add(valueConfig);

        return new AppSearchSchema2(
                "com.google.android.appfunctions.schema.common.v1.types.SetFloatField", properties,
                new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public GenericDocument2 toGenericDocument(Object dataClass)
            {
        SetFloatField cls = (SetFloatField) dataClass;
        GenericDocumentBuilder builder =
                new GenericDocumentBuilder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetFloatField");
        float valueCopy = cls.value;
        // Widening float to double is exact, so 0.1f is stored as the double nearest 0.1f, not as
        // 0.1.
        builder.setPropertyDouble("value", valueCopy);

        return builder.build();
    }

    @Override
    public Object fromGenericDocument(GenericDocument2 genericDoc,
            DocumentClassMap map
            )
            {
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        // Narrowing back to float returns the original value for anything written by this
        // converter.
        float value = (float) genericDoc.getPropertyDouble("value");

        SetFloatField document = new SetFloatField(namespace, id, value);
        return document;
    }
}
