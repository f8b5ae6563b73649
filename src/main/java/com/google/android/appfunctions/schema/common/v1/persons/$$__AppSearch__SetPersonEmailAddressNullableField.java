package com.google.android.appfunctions.schema.common.v1.persons;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;

import util.StringPropertyBuilder;

import parcel.DocumentMetadata;
import parcel.DocumentPropertyConfig;
import parcel.PropertyConfig;

import support.AlarmIntentFactory;

/**
 * Converts SetPersonEmailAddressNullableField, holding at most one PersonEmailAddress under
 * "value".
 */
public final class $$__AppSearch__SetPersonEmailAddressNullableField implements DocumentConverter {
    @Override
    public AppSearchSchema2 getSchema() {
        ArrayList properties = new ArrayList();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ArraySet propertyNames = new ArraySet(0);
        // Cardinality 2 is used for the single optional document, in both the config and the
        // annotation; keep the two equal.
        PropertyConfig propertyConfig = new PropertyConfig("value", 6, 2, "com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress", null, new DocumentPropertyConfig(new ArrayList(AlarmIntentFactory.createCardinalityAnnotations(0, "cardinality", 2, 1, 3)), false), null, null, null);
        // Only one name is added to a fresh set, so this check guards uniqueness rather than
        // firing today.
        if (!propertyNames.add(propertyConfig.name)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", propertyConfig.name));
        }
        properties.add(propertyConfig);
        return new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressNullableField", properties, new ArrayList(linkedHashSet));
    }

    @Override
    public Object fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        GenericDocument2 propertyDocument = genericDocument.getPropertyDocument("value");
        // A missing "value" property reads back as a null email address, matching the write side
        // that skips null.
        return new SetPersonEmailAddressNullableField(namespace, id, propertyDocument != null ? (PersonEmailAddress) propertyDocument.toDocumentClass(PersonEmailAddress.class, documentClassMap) : null);
    }

    @Override
    public GenericDocument2 toGenericDocument(Object obj) {
        SetPersonEmailAddressNullableField setPersonEmailAddressNullableField = (SetPersonEmailAddressNullableField) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(setPersonEmailAddressNullableField.namespace, setPersonEmailAddressNullableField.id, "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressNullableField");
        PersonEmailAddress personEmailAddress = setPersonEmailAddressNullableField.emailAddress;
        // A null email address writes no property at all, so null survives a round trip.
        if (personEmailAddress != null) {
            builder.setPropertyDocument("value", GenericDocument2.fromDocumentClass(personEmailAddress));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // PersonEmailAddress must be registered because "value" names it as its nested document
        // type.
        return StringPropertyBuilder.listOf(PersonEmailAddress.class);
    }
}
