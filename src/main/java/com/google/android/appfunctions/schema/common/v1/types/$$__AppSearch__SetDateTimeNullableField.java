package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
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
 * Converts SetDateTimeNullableField to and from a generic document whose "value" property holds at
 * most one nested DateTime document.
 */
public final class $$__AppSearch__SetDateTimeNullableField implements DocumentConverter {
    @Override
    public AppSearchSchema2 getSchema() {
        List<PropertyConfig> properties = new ArrayList<>();
        Set<Class<?>> dependencies = new LinkedHashSet<>();
        ArraySet propertyNames = new ArraySet(0);
        // The cardinality here must match the one given to the property config below.
        ArraySet nestedPropertyNames = AlarmIntentFactory.createCheckedSet(0, "cardinality", 2, 1, 3);

        DocumentPropertyConfig nestedConfig = new DocumentPropertyConfig(new ArrayList<>(nestedPropertyNames), false);
        PropertyConfig valueConfig = new PropertyConfig("value", 6, 2,
                "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, nestedConfig,
                null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    ErrorMessages.concat("Property defined more than once: ", valueName));
        }
        properties.add(valueConfig);

        return new AppSearchSchema2(
                "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField",
                properties, new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // DateTime is a dependency even though the value may be absent, since the schema still
        // names it.
        return StringPropertyBuilder.listOf(DateTime.class);
    }

    @Override
    public GenericDocument2 toGenericDocument(Object dataClass)
            {
        SetDateTimeNullableField cls = (SetDateTimeNullableField) dataClass;
        GenericDocumentBuilder builder =
                new GenericDocumentBuilder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField");
        DateTime valueCopy = cls.value;
        // A null value is left out, so reading it back yields null again.
        if (valueCopy != null) {
            builder.setPropertyDocument("value", GenericDocument2.fromDocumentClass(valueCopy));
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
        DateTime value;
        GenericDocument2 valueField = genericDoc.getPropertyDocument("value");
        // A missing nested document reads back as null; otherwise it is converted through the
        // class map.
        if (valueField == null) {
            value = null;
        } else {
            value = (DateTime) valueField.toDocumentClass(DateTime.class, map);
        }

        SetDateTimeNullableField document = new SetDateTimeNullableField(namespace, id, value);
        return document;
    }
}
