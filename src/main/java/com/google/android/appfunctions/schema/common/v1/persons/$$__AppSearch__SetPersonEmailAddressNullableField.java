/*
 * Converts an object holding at most one PersonEmailAddress to and from an AppSearch
 * GenericDocument, and supplies the schema for that document type. The single property "value" is
 * a nested PersonEmailAddress document. getSchema, fromGenericDocument and toGenericDocument all
 * use that name and must agree on it. A null address is stored by leaving the property unset, and
 * an unset property reads back as null, so null survives a round trip.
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


public final class $$__AppSearch__SetPersonEmailAddressNullableField implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        ArrayList properties = new ArrayList();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ArraySet propertyNames = new ArraySet(0);
        // This single-value form passes 2 both as the third argument and in the CardinalityHelper
        // call, where the list factories pass 1. The type string must match the PersonEmailAddress
        // schema name.
        PropertyConfigParcel propertyConfig = new PropertyConfigParcel("value", 6, 2, "com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress", null, new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(CardinalityHelper.create(0, "cardinality", 2, 1, 3)), false), null, null, null);
        // A repeated property name raises IllegalSchemaException before the property reaches the
        // list.
        if (!propertyNames.add(propertyConfig.name)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyConfig.name);
        }
        properties.add(propertyConfig);
        // The LinkedHashSet is never filled, so the last argument is always an empty list.
        return new AppSearchSchema("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressNullableField", properties, new ArrayList(linkedHashSet));
    }

    @Override
    public Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyDocument gives null when "value" is absent, and the ternary below turns that
        // into a null address instead of attempting a conversion.
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("value");
        return new SetPersonEmailAddressNullableField(namespace, id, propertyDocument != null ? (PersonEmailAddress) propertyDocument.toDocumentClass(PersonEmailAddress.class, documentClassMap) : null);
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        SetPersonEmailAddressNullableField setPersonEmailAddressNullableField = (SetPersonEmailAddressNullableField) obj;
        GenericDocument.Builder builder = new GenericDocument.Builder(setPersonEmailAddressNullableField.getNamespace(), setPersonEmailAddressNullableField.getId(), "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressNullableField");
        // Only a non-null address is converted and stored. Skipping the setter is what lets
        // fromGenericDocument recover null.
        PersonEmailAddress personEmailAddress = setPersonEmailAddressNullableField.getEmailAddress();
        if (personEmailAddress != null) {
            builder.setPropertyDocument("value", GenericDocument.fromDocumentClass(personEmailAddress));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // PersonEmailAddress is the only nested class referenced by the schema above, so it is the
        // only dependency returned.
        return ClassListUtil.listOf(PersonEmailAddress.class);
    }
}
