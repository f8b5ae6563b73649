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
 * Converts SetPersonPhoneNumberNullableField, holding at most one PersonPhoneNumber under "value".
 */
public final class $$__AppSearch__SetPersonPhoneNumberNullableField implements DocumentConverter {
    @Override
    public AppSearchSchema2 getSchema() {
        ArrayList properties = new ArrayList();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ArraySet propertyNames = new ArraySet(0);
        // Cardinality 2 is written in both the config and the annotation; change them together.
        PropertyConfig propertyConfig = new PropertyConfig("value", 6, 2, "com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber", null, new DocumentPropertyConfig(new ArrayList(AlarmIntentFactory.createCardinalityAnnotations(0, "cardinality", 2, 1, 3)), false), null, null, null);
        if (!propertyNames.add(propertyConfig.name)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", propertyConfig.name));
        }
        properties.add(propertyConfig);
        return new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField", properties, new ArrayList(linkedHashSet));
    }

    @Override
    public Object fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        GenericDocument2 propertyDocument = genericDocument.getPropertyDocument("value");
        // An absent "value" property yields a null phone number.
        return new SetPersonPhoneNumberNullableField(namespace, id, propertyDocument != null ? (PersonPhoneNumber) propertyDocument.toDocumentClass(PersonPhoneNumber.class, documentClassMap) : null);
    }

    @Override
    public GenericDocument2 toGenericDocument(Object obj) {
        SetPersonPhoneNumberNullableField setPersonPhoneNumberNullableField = (SetPersonPhoneNumberNullableField) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(setPersonPhoneNumberNullableField.namespace, setPersonPhoneNumberNullableField.id, "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberNullableField");
        PersonPhoneNumber personPhoneNumber = setPersonPhoneNumberNullableField.phoneNumber;
        // Null is written as no property, so it round-trips to null.
        if (personPhoneNumber != null) {
            builder.setPropertyDocument("value", GenericDocument2.fromDocumentClass(personPhoneNumber));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // PersonPhoneNumber is listed so the nested type named by "value" is registered.
        return StringPropertyBuilder.listOf(PersonPhoneNumber.class);
    }
}
