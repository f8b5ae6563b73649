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

import p.StringPropertyBuilder;

import t.DocumentPropertyConfig;
import t.PropertyConfig;

import u.AlarmIntentFactory;

/**
 * Converts SetDateTimeListField to and from a generic document whose "value" property holds a list
 * of nested DateTime documents.
 */
public final class $$__AppSearch__SetDateTimeListField implements DocumentConverter {
    @Override
    public AppSearchSchema2 getSchema() {
        List<PropertyConfig> properties = new ArrayList<>();
        Set<Class<?>> dependencies = new LinkedHashSet<>();
        ArraySet propertyNames = new ArraySet(0);
        // The cardinality here is used only for the nested config; it must match the one given to
        // the property below.
        ArraySet nestedPropertyNames = AlarmIntentFactory.createCheckedSet(0, "cardinality", 1, 1, 3);

        DocumentPropertyConfig nestedConfig = new DocumentPropertyConfig(new ArrayList<>(nestedPropertyNames), false);
        PropertyConfig valueConfig = new PropertyConfig("value", 6, 1,
                "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, nestedConfig,
                null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    ErrorMessages.concat("Property defined more than once: ", valueName));
        }
        properties.add(valueConfig);

        return new AppSearchSchema2(
                "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeListField",
                properties, new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // DateTime must be registered with this schema, because every list element is stored as a
        // DateTime document.
        return StringPropertyBuilder.listOf(DateTime.class);
    }

    @Override
    public GenericDocument2 toGenericDocument(Object dataClass)
            {
        SetDateTimeListField cls = (SetDateTimeListField) dataClass;
        GenericDocumentBuilder builder =
                new GenericDocumentBuilder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeListField");
        List<DateTime> valueCopy = cls.value;
        if (valueCopy != null) {
            // One nested document is made per list entry, in list order.
            GenericDocument2[] valueDocs = new GenericDocument2[valueCopy.size()];
            int valueDocsIndex = 0;
            for (DateTime curValue : valueCopy) {
                // Each entry is converted on its own, so a null entry in the list reaches this
                // call as null.
                GenericDocument2 valueDoc = GenericDocument2.fromDocumentClass(curValue);
                valueDocs[valueDocsIndex++] = valueDoc;
            }
            builder.setPropertyDocument("value", valueDocs);
        }

        return builder.build();
    }

    @Override
    public Object fromGenericDocument(GenericDocument2 genericDoc,
            DocumentClassMap map
            )
            {
        String namespace = genericDoc.metadata.namespace;
        String id = genericDoc.metadata.id;
        List<DateTime> value;
        // Every stored document is turned back into DateTime using the class map.
        GenericDocument2[] valueField = genericDoc.getPropertyDocumentArray("value");
        // An absent property gives an empty, immutable list instead of null.
        if (valueField != null) {
            value = new ArrayList<>(valueField.length);
            for (int i = 0; i < valueField.length; i++) {
                value.add((DateTime) valueField[i].toDocumentClass(DateTime.class, map));
            }
        } else{
            value = Collections.emptyList();
        }

        SetDateTimeListField document = new SetDateTimeListField(namespace, id, value);
        return document;
    }
}
