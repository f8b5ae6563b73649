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
 * Converts SetPersonPhoneNumberField, holding one PersonPhoneNumber under "value".
 */
public final class $$__AppSearch__SetPersonPhoneNumberField implements DocumentConverter {
    @Override
    public AppSearchSchema2 getSchema() {
        ArrayList properties = new ArrayList();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ArraySet propertyNames = new ArraySet(0);
        // This type uses cardinality 3 while the nullable variant uses 2, though both read and
        // write a single document; the value is repeated in the annotation and must stay in step.
        PropertyConfig propertyConfig = new PropertyConfig("value", 6, 3, "com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber", null, new DocumentPropertyConfig(new ArrayList(AlarmIntentFactory.createCardinalityAnnotations(0, "cardinality", 3, 1, 3)), false), null, null, null);
        if (!propertyNames.add(propertyConfig.name)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", propertyConfig.name));
        }
        properties.add(propertyConfig);
        return new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField", properties, new ArrayList(linkedHashSet));
    }

    @Override
    public Object fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) {
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        GenericDocument2 propertyDocument = genericDocument.getPropertyDocument("value");
        // A missing "value" property gives a null phone number instead of an error.
        return new SetPersonPhoneNumberField(namespace, id, propertyDocument != null ? (PersonPhoneNumber) propertyDocument.toDocumentClass(PersonPhoneNumber.class, documentClassMap) : null);
    }

    @Override
    public GenericDocument2 toGenericDocument(Object obj) {
        SetPersonPhoneNumberField setPersonPhoneNumberField = (SetPersonPhoneNumberField) obj;
        GenericDocumentBuilder builder = new GenericDocumentBuilder(setPersonPhoneNumberField.namespace, setPersonPhoneNumberField.id, "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberField");
        PersonPhoneNumber personPhoneNumber = setPersonPhoneNumberField.phoneNumber;
        // A null phone number is left out of the document, so it reads back as null.
        if (personPhoneNumber != null) {
            builder.setPropertyDocument("value", GenericDocument2.fromDocumentClass(personPhoneNumber));
        }
        return builder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // PersonPhoneNumber is listed so the nested type named in the schema is registered too.
        return StringPropertyBuilder.listOf(PersonPhoneNumber.class);
    }
}
