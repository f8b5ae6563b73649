/*
 * Converts between a CreatePersonParams object and an AppSearch GenericDocument with the
 * CreatePersonParams schema type, and supplies that type's schema. fromGenericDocument reads four
 * single-value strings, one nested Uri document and two arrays of nested phone and email
 * documents, turning each nested document into its class through the mapping context.
 * toGenericDocument writes the same property names back and skips null values. getSchema declares
 * those properties with their cardinalities, and getDependencyDocumentClasses names the three
 * embedded classes. Namespace and id travel in the document metadata, not as declared properties.
 */
package com.google.android.appfunctions.schema.common.v1.persons;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.Uri;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.DocumentClassFactory;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Has no fields, so each method works only on its arguments and on builders it creates, and one
 * instance can serve any number of conversions.
 */
public final class $$__AppSearch__CreatePersonParams implements DocumentClassFactory {
  /**
   * Rebuilds the object from a stored document. Each string property keeps only its first value: a
   * stored ["Ann", "Anne"] gives "Ann", and a missing or empty array gives null. Converting a
   * nested document can throw AppSearchException, which passes straight to the caller.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from the metadata parcel, so they round-trip even though getSchema
    // declares no property for them.
    GenericDocumentParcel metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String prop0;
    String[] v0 = document.getPropertyStringArray("displayName");
    if (v0 == null || v0.length == 0) {
      prop0 = (String) null;
    } else {
      prop0 = (String) v0[0];
    }
    String prop1;
    String[] v1 = document.getPropertyStringArray("givenName");
    if (v1 == null || v1.length == 0) {
      prop1 = (String) null;
    } else {
      prop1 = (String) v1[0];
    }
    String prop2;
    String[] v2 = document.getPropertyStringArray("middleName");
    if (v2 == null || v2.length == 0) {
      prop2 = (String) null;
    } else {
      prop2 = (String) v2[0];
    }
    String prop3;
    String[] v3 = document.getPropertyStringArray("familyName");
    if (v3 == null || v3.length == 0) {
      prop3 = (String) null;
    } else {
      prop3 = (String) v3[0];
    }
    Uri prop4;
    // A missing externalUri document leaves the Uri null; a present one is mapped to the Uri class
    // through documentClassMap.
    GenericDocument genericDocument = document.getPropertyDocument("externalUri");
    if (genericDocument != null) {
      Object javaClass = genericDocument.toDocumentClass(Uri.class, documentClassMap);
      prop4 = (Uri) javaClass;
    } else {
      prop4 = (Uri) null;
    }
    List<PersonPhoneNumber> prop5;
    GenericDocument[] genericDocuments = document.getPropertyDocumentArray("phoneNumbers");
    // An absent array becomes Collections.emptyList(), which is immutable, so callers cannot add
    // to it. A present array of n documents becomes an ArrayList of n converted entries in stored
    // order.
    if (genericDocuments == null) {
      prop5 = Collections.emptyList();
    } else {
      prop5 = new ArrayList<>(genericDocuments.length);
      for (int i = 0; i < genericDocuments.length; i++) {
        Object javaClass = genericDocuments[i].toDocumentClass(PersonPhoneNumber.class, documentClassMap);
        prop5.add((PersonPhoneNumber) javaClass);
      }
    }
    List<PersonEmailAddress> prop6;
    GenericDocument[] genericDocuments0 = document.getPropertyDocumentArray("emailAddresses");
    if (genericDocuments0 == null) {
      prop6 = Collections.emptyList();
    } else {
      prop6 = new ArrayList<>(genericDocuments0.length);
      for (int i = 0; i < genericDocuments0.length; i++) {
        Object javaClass = genericDocuments0[i].toDocumentClass(PersonEmailAddress.class, documentClassMap);
        prop6.add((PersonEmailAddress) javaClass);
      }
    }
    // Arguments go in the order namespace, id, the four strings in property order, then the Uri
    // and the two lists.
    return new CreatePersonParams(namespace, id, prop0, prop1, prop2, prop3, prop4, prop5, prop6);
  }

  /**
   * Names the document classes this type embeds, the same ones converted in fromGenericDocument
   * and declared as nested types in getSchema.
   */
  @Override
  public final List getDependencyDocumentClasses() {
    return ClassListUtil.listOf(Uri.class, PersonPhoneNumber.class, PersonEmailAddress.class);
  }

  /**
   * Builds the schema for this type. In the AppSearch constants used here, data type 6 is a nested
   * document; cardinality 1 is repeated, 2 optional and 3 required; and 0 for tokenizer, indexing
   * and joinable type means none. So displayName is required, externalUri is optional, and both
   * lists are repeated.
   */
  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.persons.CreatePersonParams");
    // Adds the string properties displayName, givenName, middleName and familyName
    builder.addProperty(new StringPropertyConfig.Builder("displayName").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("givenName").setCardinality(2).setTokenizerType(0), 0, 0, builder, "middleName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    ArraySet externalUriNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("familyName").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    // Checks the externalUri cardinality 2 against the allowed range 1 to 3. A value outside that
    // range would throw IllegalArgumentException before the parcel is built.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The helper's set is copied into a new list, so later changes to that set do not reach the
    // parcel.
    PropertyConfigParcel.DocumentIndexingConfigParcel externalUriConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(externalUriNested), false);
    // Declares externalUri as data type 6 with cardinality 2, typed by the Uri schema; the
    // trailing null slots leave the other config parcels unset.
    PropertyConfigParcel prop4 = new PropertyConfigParcel("externalUri", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, externalUriConfig,
        null, null, null);
    // Copy the collections of an already built builder before changing them
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // This is the builder's own name set, not a copy, so each name added here is also seen by the
    // later duplicate checks.
    ArraySet definedProperties = builder.propertyNames;
    String name4 = prop4.name;
    // ArraySet.add returns false when the name is already present, so a second externalUri stops
    // schema building with IllegalSchemaException.
    if (!definedProperties.add(name4)) {
      throw new IllegalSchemaException("Property defined more than once: " + name4);
    }
    ArraySet phoneNumbersNested = DependencyCollector.collect(builder.properties, prop4, 0);
    // Range check for the phoneNumbers cardinality 1 (repeated).
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel phoneNumbersConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(phoneNumbersNested), false);
    // phoneNumbers is a repeated nested document of the PersonPhoneNumber schema type, matching
    // the list read in fromGenericDocument.
    PropertyConfigParcel prop5 = new PropertyConfigParcel("phoneNumbers", 6, 1,
        "com.google.android.appfunctions.schema.common.v1.persons.PersonPhoneNumber", null, phoneNumbersConfig, null, null,
        null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name5 = prop5.name;
    // Same duplicate rule for phoneNumbers, using the shared name set.
    if (!definedProperties.add(name5)) {
      throw new IllegalSchemaException("Property defined more than once: " + name5);
    }
    ArraySet emailAddressesNested = DependencyCollector.collect(builder.properties, prop5, 0);
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel emailAddressesConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(emailAddressesNested), false);
    // emailAddresses is a repeated nested document of the PersonEmailAddress schema type.
    PropertyConfigParcel prop6 = new PropertyConfigParcel("emailAddresses", 6, 1,
        "com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress", null, emailAddressesConfig, null, null,
        null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name6 = prop6.name;
    if (!definedProperties.add(name6)) {
      throw new IllegalSchemaException("Property defined more than once: " + name6);
    }
    // build marks the builder as built, which is the state the copy steps above test for.
    builder.properties.add(prop6);
    return builder.build();
  }

  /**
   * Writes the object as a document with the CreatePersonParams schema type. Each null value is
   * skipped rather than stored; for example, a null image Uri leaves externalUri absent, and
   * reading it back gives null again.
   */
  @Override
  public final GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
    CreatePersonParams obj = (CreatePersonParams) dataClass;
    GenericDocument.Builder builder = new GenericDocument.Builder(obj.getNamespace(), obj.getId(), "com.google.android.appfunctions.schema.common.v1.persons.CreatePersonParams");
    if (obj.getDisplayName() != null) {
      builder.setPropertyString("displayName", obj.getDisplayName());
    }
    if (obj.getMiddleName() != null) {
      builder.setPropertyString("givenName", obj.getMiddleName());
    }
    if (obj.getNickname() != null) {
      builder.setPropertyString("middleName", obj.getNickname());
    }
    if (obj.getFamilyName() != null) {
      builder.setPropertyString("familyName", obj.getFamilyName());
    }
    if (obj.getImageUri() != null) {
      builder.setPropertyDocument("externalUri", GenericDocument.fromDocumentClass(obj.getImageUri()));
    }
    // The array is sized from size() and filled in iteration order, so list element i becomes
    // array element i. A non-null empty list stores an empty array. A null list leaves the
    // property unset, and it reads back as an empty list, not null.
    if (obj.getPhoneNumbers() != null) {
      GenericDocument[] genericDocuments = new GenericDocument[obj.getPhoneNumbers().size()];
      int index = 0;
      for (Object item : obj.getPhoneNumbers()) {
        // An element of any other class fails this cast with ClassCastException.
        genericDocuments[index] = GenericDocument.fromDocumentClass((PersonPhoneNumber) item);
        index++;
      }
      builder.setPropertyDocument("phoneNumbers", genericDocuments);
    }
    if (obj.getEmailAddresses() != null) {
      GenericDocument[] genericDocuments = new GenericDocument[obj.getEmailAddresses().size()];
      int index = 0;
      for (Object item : obj.getEmailAddresses()) {
        genericDocuments[index] = GenericDocument.fromDocumentClass((PersonEmailAddress) item);
        index++;
      }
      builder.setPropertyDocument("emailAddresses", genericDocuments);
    }
    return builder.build();
  }
}
