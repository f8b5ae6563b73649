/*
 * Converts an object holding at most one PersonPhoneNumber to and from an AppSearch
 * GenericDocument, and describes the schema for that document type. The schema's only property,
 * "value", is a nested PersonPhoneNumber document, and both conversion methods use the same name.
 * A null phone number is written by omitting the property, and an omitted property reads back as
 * null.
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


public final class $$__AppSearch__SetPersonPhoneNumberNullableField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        ArrayList properties = new ArrayList();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ArraySet propertyNames = new ArraySet(0);
        // This single-value form passes 2 here and in the CardinalityHelper call, where the list
        // variant passes 1. The type string must match the PersonPhoneNumber schema name.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("value", 6, 2, "com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(CardinalityHelper.create(0, "cardinality", 2, 1, 3)), false), null, null, null);
        // A repeated property name raises IllegalSchemaException before the property is added.
        if (!propertyNames.add(propertyConfig.name)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyConfig.name);
        }
        properties.add(propertyConfig);
        // The parent-type set is never filled, so the schema receives an empty list.
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField", properties, new ArrayList(linkedHashSet));
    }

    @Override
    public Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // A missing "value" gives null, and the ternary passes that through without converting. A
        // present document is mapped through documentClassMap.
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("value");
        return new SetPersonPhoneNumberNullableField(namespace, id, propertyDocument != null ? (PersonPhoneNumber) propertyDocument.toDocumentClass(PersonPhoneNumber.class, documentClassMap) : null);
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        SetPersonPhoneNumberNullableField setPersonPhoneNumberNullableField = (SetPersonPhoneNumberNullableField) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(setPersonPhoneNumberNullableField.getNamespace(), setPersonPhoneNumberNullableField.getId(), "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField");
        // Conversion happens only for a non-null number. Leaving "value" unset is how null is
        // represented.
        PersonPhoneNumber personPhoneNumber = setPersonPhoneNumberNullableField.getPhoneNumber();
        if (personPhoneNumber != null) {
            builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(personPhoneNumber));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // PersonPhoneNumber is the one nested class the schema refers to.
        return ClassListUtil.listOf(PersonPhoneNumber.class);
    }
}
