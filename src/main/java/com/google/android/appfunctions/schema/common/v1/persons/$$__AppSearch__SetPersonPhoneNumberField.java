/*
 * Converts an object holding one PersonPhoneNumber to and from an AppSearch GenericDocument, and
 * builds the schema for that document type. The schema has one property, "value", holding a nested
 * PersonPhoneNumber document. The conversion methods read and write that same name. When the phone
 * number is null the property is omitted, and an omitted property reads back as null.
 */
package com.google.android.appfunctions.schema.common.v1.persons;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;

import helpers.CardinalityHelper;
import helpers.ClassListUtil;


public final class $$__AppSearch__SetPersonPhoneNumberField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        ArrayList properties = new ArrayList();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ArraySet propertyNames = new ArraySet(0);
        // This factory passes 3 where the nullable phone factory passes 2 and the list factory
        // passes 1. It passes the same value to CardinalityHelper. The type string must equal the
        // PersonPhoneNumber schema name.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("value", 6, 3, "com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(CardinalityHelper.create(0, "cardinality", 3, 1, 3)), false), null, null, null);
        // A repeated name raises IllegalSchemaException instead of adding a second "value"
        // property.
        if (!propertyNames.add(propertyConfig.name)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyConfig.name);
        }
        properties.add(propertyConfig);
        // The parent-type set stays empty, so the schema is built with an empty list there.
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField", properties, new ArrayList(linkedHashSet));
    }

    @Override
    public Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // A missing "value" gives null here, and the ternary passes that through as a null phone
        // number. A present document is mapped through documentClassMap.
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("value");
        return new SetPersonPhoneNumberField(namespace, id, propertyDocument != null ? (PersonPhoneNumber) propertyDocument.toDocumentClass(PersonPhoneNumber.class, documentClassMap) : null);
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        SetPersonPhoneNumberField setPersonPhoneNumberField = (SetPersonPhoneNumberField) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(setPersonPhoneNumberField.getNamespace(), setPersonPhoneNumberField.getId(), "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField");
        // The getter here is getValue, whereas the nullable variant reads getPhoneNumber. Either
        // way, null skips the property entirely.
        PersonPhoneNumber personPhoneNumber = setPersonPhoneNumberField.getValue();
        if (personPhoneNumber != null) {
            builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(personPhoneNumber));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // This returns the single nested class that the "value" property refers to.
        return ClassListUtil.listOf(PersonPhoneNumber.class);
    }
}
