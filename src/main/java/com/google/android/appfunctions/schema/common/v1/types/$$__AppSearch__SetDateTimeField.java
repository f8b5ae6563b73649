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
 * Converts SetDateTimeField to and from a generic document whose "value" property is a nested
 * DateTime document.
 */
public final class $$__AppSearch__SetDateTimeField implements DocumentConverter {
    @Override
    public AppSearchSchema2 getSchema() {
        List<PropertyConfig> properties = new ArrayList<>();
        Set<Class<?>> dependencies = new LinkedHashSet<>();
        // The top-level names start empty, so the duplicate check below only guards "value"
        // against itself.
        ArraySet propertyNames = new ArraySet(0);
        // The checked set only feeds the nested document config, not the top-level names.
        ArraySet nestedPropertyNames = AlarmIntentFactory.createCheckedSet(0, "cardinality", 3, 1, 3);

        DocumentPropertyConfig nestedConfig = new DocumentPropertyConfig(new ArrayList<>(nestedPropertyNames), false);
        // The nested schema type must be the full DateTime type name, or the schema cannot resolve
        // the nested document.
        PropertyConfig valueConfig = new PropertyConfig("value", 6, 3,
                "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, nestedConfig,
                null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    ErrorMessages.concat("Property defined more than once: ", valueName));
        }
        properties.add(valueConfig);

        return new AppSearchSchema2(
                "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField",
                properties, new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // DateTime is listed so its schema is registered together with this one.
        return StringPropertyBuilder.listOf(DateTime.class);
    }

    @Override
    public GenericDocument2 toGenericDocument(Object dataClass)
            {
        SetDateTimeField cls = (SetDateTimeField) dataClass;
        GenericDocumentBuilder builder =
                new GenericDocumentBuilder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField");
        DateTime valueCopy = cls.value;
        // A null DateTime is left out and no nested document is built.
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
        if (valueField == null) {
            value = null;
        } else {
            // The nested document is turned back into DateTime through the class map, which must
            // know DateTime.
            value = (DateTime) valueField.toDocumentClass(DateTime.class, map);
        }

        SetDateTimeField document = new SetDateTimeField(namespace, id, value);
        return document;
    }
}
