/*
 * Maps the parameter object for updating a person to and from an AppSearch GenericDocument, and
 * builds its schema. The schema holds a string property "personId" plus seven nested-document
 * properties, each typed by a Set*Field wrapper whose class must appear in
 * getDependencyDocumentClasses. getSchema adds the properties one after another through a shared
 * AppSearchSchema.Builder, and each step hands the previous property to a helper whose result
 * configures the next. fromGenericDocument and toGenericDocument use the same property names and
 * treat every property as optional, skipping or returning null when one is absent.
 */
package com.google.android.appfunctions.schema.common.v1.persons;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;
import com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;


public final class $$__AppSearch__UpdatePersonParams implements DocumentClassFactory {
    @Override
    public AppSearchSchema getSchema() {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams");
        // personId is added through BooleanPropertyBuilder.addAndCreateSet together with the
        // schema builder. The set it returns becomes the indexing config of the displayName
        // property below.
        ArraySet displayNameNested = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("personId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // Throws IllegalArgumentException unless the constant 2 lies between 1 and 3. Each nested
        // property below repeats this check before passing 2 as its third argument.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel displayNameConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(displayNameNested), false);
        // displayName is typed by SetStringField, while the given, middle and family names use
        // SetStringNullableField. These type strings must equal the schema names of the classes
        // returned by getDependencyDocumentClasses.
        PropertyConfigParcel displayNameProperty = new PropertyConfigParcel("displayName", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null, displayNameConfig, null, null, null);
        // A builder that has already built a schema shares its collections, so copy them before adding.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            // Clearing the flag means later guards in this method skip the copy unless the builder
            // is marked built again.
            schemaBuilder.built = false;
        }
        // The builder's own name set is captured once. Every later check adds to this same set, so
        // a name reused anywhere below raises IllegalSchemaException.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String displayNameName = displayNameProperty.name;
        if (!propertyNames.add(displayNameName)) {
            throw new IllegalSchemaException("Property defined more than once: " + displayNameName);
        }
        // The displayName property and the builder's property list go to
        // DependencyCollector.collect, and the returned set seeds the next property's indexing
        // config. Each later step repeats this hand-off, so reordering the properties changes
        // which set each one receives.
        ArraySet givenNameNested = DependencyCollector.collect(schemaBuilder.properties, displayNameProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel givenNameConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(givenNameNested), false);
        PropertyConfigParcel givenNameProperty = new PropertyConfigParcel("givenName", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, givenNameConfig, null, null, null);
        // This repeats the copy-before-modify guard for the givenName step. The same block recurs
        // before every later property.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String givenNameName = givenNameProperty.name;
        if (!propertyNames.add(givenNameName)) {
            throw new IllegalSchemaException("Property defined more than once: " + givenNameName);
        }
        // middleName is configured from the set collected after givenName, following the same
        // chain.
        ArraySet middleNameNested = DependencyCollector.collect(schemaBuilder.properties, givenNameProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel middleNameConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(middleNameNested), false);
        PropertyConfigParcel middleNameProperty = new PropertyConfigParcel("middleName", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, middleNameConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String middleNameName = middleNameProperty.name;
        if (!propertyNames.add(middleNameName)) {
            throw new IllegalSchemaException("Property defined more than once: " + middleNameName);
        }
        ArraySet familyNameNested = DependencyCollector.collect(schemaBuilder.properties, middleNameProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel familyNameConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(familyNameNested), false);
        PropertyConfigParcel familyNameProperty = new PropertyConfigParcel("familyName", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, familyNameConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String familyNameName = familyNameProperty.name;
        if (!propertyNames.add(familyNameName)) {
            throw new IllegalSchemaException("Property defined more than once: " + familyNameName);
        }
        ArraySet externalUriNested = DependencyCollector.collect(schemaBuilder.properties, familyNameProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel externalUriConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(externalUriNested), false);
        // externalUri is typed by SetUriNullableField, the only URI wrapper among the
        // dependencies.
        PropertyConfigParcel externalUriProperty = new PropertyConfigParcel("externalUri", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField", null, externalUriConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String externalUriName = externalUriProperty.name;
        if (!propertyNames.add(externalUriName)) {
            throw new IllegalSchemaException("Property defined more than once: " + externalUriName);
        }
        ArraySet phoneNumbersNested = DependencyCollector.collect(schemaBuilder.properties, externalUriProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel phoneNumbersConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(phoneNumbersNested), false);
        // phoneNumbers and emailAddresses nest the list wrappers, so each stores one document
        // whose own "value" property carries the individual entries.
        PropertyConfigParcel phoneNumbersProperty = new PropertyConfigParcel("phoneNumbers", 6, 2, "com.google.android.appfunctions.schema.common.v1.persons.SetPersonPhoneNumberListField", null, phoneNumbersConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String phoneNumbersName = phoneNumbersProperty.name;
        if (!propertyNames.add(phoneNumbersName)) {
            throw new IllegalSchemaException("Property defined more than once: " + phoneNumbersName);
        }
        ArraySet emailAddressesNested = DependencyCollector.collect(schemaBuilder.properties, phoneNumbersProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel emailAddressesConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(emailAddressesNested), false);
        PropertyConfigParcel emailAddressesProperty = new PropertyConfigParcel("emailAddresses", 6, 2, "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField", null, emailAddressesConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String emailAddressesName = emailAddressesProperty.name;
        if (!propertyNames.add(emailAddressesName)) {
            throw new IllegalSchemaException("Property defined more than once: " + emailAddressesName);
        }
        // This is the only direct append to the property list in this method. The earlier
        // properties are passed to the helper calls instead.
        schemaBuilder.properties.add(emailAddressesProperty);
        return schemaBuilder.build();
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() {
        // Lists the five distinct wrapper classes nested in the schema. SetStringNullableField
        // appears once even though it types three properties.
        ArrayList arrayList = new ArrayList();
        arrayList.add(SetStringField.class);
        arrayList.add(SetStringNullableField.class);
        arrayList.add(SetUriNullableField.class);
        arrayList.add(SetPersonPhoneNumberListField.class);
        arrayList.add(SetPersonEmailAddressListField.class);
        return arrayList;
    }

    @Override
    public Object fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // Only the first stored string is kept as personId. A missing property or an empty array
        // leaves it null.
        String[] propertyStringArray = genericDocument.getPropertyStringArray("personId");
        String str = null;
        if (propertyStringArray != null && propertyStringArray.length != 0) {
            str = propertyStringArray[0];
        }
        // An absent nested document gives a null field rather than an error. A present one is
        // mapped through documentClassMap to its wrapper class, and a failure there surfaces as
        // AppSearchException.
        GenericDocument displayNameDocument = genericDocument.getPropertyDocument("displayName");
        SetStringField displayName = displayNameDocument != null ? (SetStringField) displayNameDocument.toDocumentClass(SetStringField.class, documentClassMap) : null;
        GenericDocument givenNameDocument = genericDocument.getPropertyDocument("givenName");
        SetStringNullableField givenName = givenNameDocument != null ? (SetStringNullableField) givenNameDocument.toDocumentClass(SetStringNullableField.class, documentClassMap) : null;
        GenericDocument middleNameDocument = genericDocument.getPropertyDocument("middleName");
        SetStringNullableField middleName = middleNameDocument != null ? (SetStringNullableField) middleNameDocument.toDocumentClass(SetStringNullableField.class, documentClassMap) : null;
        GenericDocument familyNameDocument = genericDocument.getPropertyDocument("familyName");
        SetStringNullableField familyName = familyNameDocument != null ? (SetStringNullableField) familyNameDocument.toDocumentClass(SetStringNullableField.class, documentClassMap) : null;
        GenericDocument externalUriDocument = genericDocument.getPropertyDocument("externalUri");
        SetUriNullableField externalUri = externalUriDocument != null ? (SetUriNullableField) externalUriDocument.toDocumentClass(SetUriNullableField.class, documentClassMap) : null;
        GenericDocument phoneNumbersDocument = genericDocument.getPropertyDocument("phoneNumbers");
        SetPersonPhoneNumberListField phoneNumbers = phoneNumbersDocument != null ? (SetPersonPhoneNumberListField) phoneNumbersDocument.toDocumentClass(SetPersonPhoneNumberListField.class, documentClassMap) : null;
        GenericDocument emailAddressesDocument = genericDocument.getPropertyDocument("emailAddresses");
        SetPersonEmailAddressListField emailAddresses = emailAddressesDocument != null ? (SetPersonEmailAddressListField) emailAddressesDocument.toDocumentClass(SetPersonEmailAddressListField.class, documentClassMap) : null;
        // The constructor takes namespace, id and personId, then the seven nested fields in the
        // order the schema declares them.
        return new UpdatePersonParams(namespace, id, str, displayName, givenName, middleName, familyName, externalUri, phoneNumbers, emailAddresses);
    }

    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        UpdatePersonParams updatePersonParams = (UpdatePersonParams) obj;
        // The type string must equal the name used in getSchema for the document to match that
        // schema.
        GenericDocument.Builder builder = new GenericDocument.Builder(updatePersonParams.getNamespace(), updatePersonParams.getId(), "com.google.android.appfunctions.schema.common.v1.persons.UpdatePersonParams");
        String str = updatePersonParams.getPersonId();
        // A null personId leaves the string property unset, which fromGenericDocument then reads
        // back as null.
        if (str != null) {
            builder.setPropertyString("personId", str);
        }
        // Each wrapper below is converted and written only when non-null. A null one simply leaves
        // its property out of the document.
        SetStringField setStringField = updatePersonParams.getDisplayName();
        if (setStringField != null) {
            builder.setPropertyDocument("displayName", GenericDocument.fromDocumentClass(setStringField));
        }
        SetStringNullableField setStringNullableField = updatePersonParams.getMiddleName();
        if (setStringNullableField != null) {
            builder.setPropertyDocument("givenName", GenericDocument.fromDocumentClass(setStringNullableField));
        }
        SetStringNullableField setStringNullableField2 = updatePersonParams.getNickname();
        if (setStringNullableField2 != null) {
            builder.setPropertyDocument("middleName", GenericDocument.fromDocumentClass(setStringNullableField2));
        }
        SetStringNullableField setStringNullableField3 = updatePersonParams.getFamilyName();
        if (setStringNullableField3 != null) {
            builder.setPropertyDocument("familyName", GenericDocument.fromDocumentClass(setStringNullableField3));
        }
        SetUriNullableField setUriNullableField = updatePersonParams.getImageUri();
        if (setUriNullableField != null) {
            builder.setPropertyDocument("externalUri", GenericDocument.fromDocumentClass(setUriNullableField));
        }
        // A list wrapper is written as a single nested document, and its own factory turns the
        // inner list into an array of documents.
        SetPersonPhoneNumberListField setPersonPhoneNumberListField = updatePersonParams.getPhoneNumbers();
        if (setPersonPhoneNumberListField != null) {
            builder.setPropertyDocument("phoneNumbers", GenericDocument.fromDocumentClass(setPersonPhoneNumberListField));
        }
        SetPersonEmailAddressListField setPersonEmailAddressListField = updatePersonParams.getEmailAddresses();
        if (setPersonEmailAddressListField != null) {
            builder.setPropertyDocument("emailAddresses", GenericDocument.fromDocumentClass(setPersonEmailAddressListField));
        }
        // Properties that were never set are absent from the built document rather than stored as
        // empty values.
        return builder.build();
    }
}
