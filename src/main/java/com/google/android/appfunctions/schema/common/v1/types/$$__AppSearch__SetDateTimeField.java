/*
 * Converts SetDateTimeField objects to and from GenericDocument records whose "value" property is
 * a nested DateTime document. getSchema declares that property with DateTime's schema type and a
 * nested indexing config, and getDependencyDocumentClasses lists DateTime as the one document
 * class this schema depends on. The conversions hand the nested object to DateTime's own document
 * mapping, so both may throw AppSearchException from that step.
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


public final class $$__AppSearch__SetDateTimeField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        List<PropertyConfigParcel> properties = new ArrayList<>();
        Set<String> dependencies = new LinkedHashSet<>();
        // The top-level name set starts empty, so the duplicate check below cannot fail for the
        // single property; the helper's set is used only for the nested config.
        ArraySet propertyNames = new ArraySet(0);
        ArraySet nestedPropertyNames = CardinalityHelper.create(0, "cardinality", 3, 1, 3);

        // The helper's names are copied into a list that configures indexing of the nested
        // document's properties.
        PropertyConfigParcel.DocumentIndexingConfigParcel nestedConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedPropertyNames), false);
        // Data type argument 6 and the fourth argument, which names DateTime's schema type, make
        // this a document property; the cardinality argument 3 matches the helper call.
        PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 6, 3,
                "com.google.android.appfunctions.schema.common.v1.types.DateTime", null, nestedConfig,
                null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + valueName);
        }
        properties.add(valueConfig);

        // The dependencies set stays empty; the DateTime dependency is reported through
        // getDependencyDocumentClasses instead.
        return new AppSearchSchema(
                "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField",
                properties, new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // Without this entry the nested DateTime schema would not be listed alongside this one.
        return ClassListUtil.listOf(DateTime.class);
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass)
            throws AppSearchException {
        SetDateTimeField cls = (SetDateTimeField) dataClass;
        GenericDocument.Builder builder =
                new GenericDocument.Builder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField");
        DateTime valueCopy = cls.value;
        if (valueCopy != null) {
            // The nested DateTime is first turned into its own GenericDocument; a null field
            // leaves the property unset.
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
        // A missing nested document reads back as a null field.
        if (valueField == null) {
            value = null;
        } else {
            // The mapping context is passed down, so the nested document is rebuilt with the same
            // context as the outer one.
            value = (DateTime) valueField.toDocumentClass(DateTime.class, map);
        }

        SetDateTimeField document = new SetDateTimeField(namespace, id, value);
        return document;
    }
}
