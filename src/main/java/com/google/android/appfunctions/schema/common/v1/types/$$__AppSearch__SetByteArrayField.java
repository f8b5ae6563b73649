/*
 * Maps SetByteArrayField objects to and from AppSearch GenericDocument records that hold one
 * byte-array property named "value". getSchema describes that single property, toGenericDocument
 * writes the object's namespace, id and bytes, and fromGenericDocument reads them back into a new
 * object. The schema and both conversions must agree on the property name "value" and on the
 * schema type string, or documents written by one side will not match the other.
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

public final class $$__AppSearch__SetByteArrayField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        List<PropertyConfigParcel> properties = new ArrayList<>();
        Set<String> dependencies = new LinkedHashSet<>();
        // The helper returns the starting set of property names; the duplicate check below throws
        // only if that set already holds "value".
        ArraySet propertyNames = CardinalityHelper.create(0, "cardinality", 3, 1, 3);

        // The second and third constructor arguments give the data type and cardinality; the third
        // matches the third argument passed to the helper above, and the nullable factory's schema
        // differs from this one only in those two places.
        PropertyConfigParcel valueConfig = new PropertyConfigParcel("value", 5, 3, null, null, null, null, null, null);
        String valueName = valueConfig.name;
        if (!propertyNames.add(valueName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + valueName);
        }
        properties.add(valueConfig);

        // Nothing is ever added to the dependencies set, so the schema lists no dependency types.
        return new AppSearchSchema(
                "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayField",
                properties, new ArrayList<>(dependencies));
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // No nested document classes are used, so there is nothing to register before this schema.
        return Collections.emptyList();
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass)
            {
        SetByteArrayField cls = (SetByteArrayField) dataClass;
        GenericDocument.Builder builder =
                new GenericDocument.Builder(cls.namespace, cls.id,
                        "com.google.android.appfunctions.schema.common.v1.types.SetByteArrayField");
        // Only the reference is taken; a null array leaves the property unset rather than storing
        // an empty value.
        byte[] valueCopy = cls.value;
        if (valueCopy != null) {
            // The setter takes a repeated value, so the single array is wrapped as a one-element
            // array of arrays.
            builder.setPropertyBytes("value", new byte[][]{valueCopy});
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
        byte[] value;
        byte[][] valueField = genericDoc.getPropertyBytesArray("value");
        // A missing property and an empty one both give a null field, so a document written from a
        // null value reads back as null.
        if (valueField == null || valueField.length == 0) {
            value = null;
        } else {
            // Any arrays after the first are ignored.
            value = valueField[0];
        }

        SetByteArrayField document = new SetByteArrayField(namespace, id, value);
        return document;
    }
}
