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
 * Converts SetDoubleField to and from a generic document whose "value" property holds one double.
 */
public final class $$__AppSearch__SetDoubleField implements DocumentConverter {
    @Override
    public AppSearchSchema2 getSchema() {
        List<PropertyConfig> properties = new ArrayList<>();
        Set<Class<?>> dependencies = new LinkedHashSet<>();
        // This cardinality must match the one given to the property config below.
        ArraySet propertyNames = AlarmIntentFactory.createCheckedSet(0, "cardinality", 3, 1, 3);

        PropertyConfig valueConfig = new PropertyConfig("value", 3, 3, null, null, null, null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    ErrorMessages.concat("Property defined more than once: ", valueName));
        }
        properties.add(valueConfig);

        return new AppSearchSchema2(
                "com.google.android.appfunctions.schema.common.v1.types.SetDoubleField", properties,
                new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        return Collections.emptyList();
    }

    @Override
    public GenericDocument2 toGenericDocument(Object dataClass)
            {
        SetDoubleField cls = (SetDoubleField) dataClass;
        GenericDocumentBuilder builder =
                new GenericDocumentBuilder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetDoubleField");
        double valueCopy = cls.value;
        // A primitive cannot be null, so the property is always written, zero included.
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
        // The stored value is read directly, so a document without the property yields whatever
        // this getter returns when it is missing.
        double value = genericDoc.getPropertyDouble("value");

        SetDoubleField document = new SetDoubleField(namespace, id, value);
        return document;
    }
}
