/*
 * Maps UpdateBookmarkParams objects to and from AppSearch GenericDocuments and builds their
 * schema. The schema holds a string bookmarkId plus two nested-document properties: name, typed as
 * SetStringField, and url, typed as SetUriField, so both classes are returned as dependencies. The
 * values from getNameUpdate and getUrlUpdate are written under the keys name and url, and
 * fromGenericDocument reads those same keys back. Null or absent fields stay null in both
 * directions.
 */
package com.google.android.appfunctions.schema.common.v1.browser;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetUriField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;


public final class $$__AppSearch__UpdateBookmarkParams implements DocumentClassFactory {
  @Override
  public final List getDependencyDocumentClasses() {
    // Both nested property types are listed so that their schemas are known alongside this one.
    return ClassListUtil.listOf(SetStringField.class, SetUriField.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder newSchemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.browser.UpdateBookmarkParams");
    // Adds bookmarkId through the helper; the set it returns is copied into the name property's
    // indexing config.
    ArraySet nestedProperties = BooleanPropertyBuilder.addAndCreateSet(newSchemaBuilder, new StringPropertyConfig.Builder("bookmarkId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    // Validates the value 2 used as the name property's cardinality against the range 1 to 3; a
    // value outside it throws IllegalArgumentException.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel nameConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
    PropertyConfigParcel nameProperty = new PropertyConfigParcel("name", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null, nameConfig, null, null, null);
    // A builder that was already built gets fresh copies of its collections before it changes again.
    if (newSchemaBuilder.built) {
      newSchemaBuilder.properties = new ArrayList<>(newSchemaBuilder.properties);
      newSchemaBuilder.parentTypes = new LinkedHashSet<>(newSchemaBuilder.parentTypes);
      newSchemaBuilder.built = false;
    }
    ArraySet propertyNames = newSchemaBuilder.propertyNames;
    String nameName = nameProperty.name;
    // A duplicate name throws here, before the url property is built.
    if (!propertyNames.add(nameName)) {
      throw new IllegalSchemaException("Property defined more than once: " + nameName);
    }
    // Collects a set from the builder's current properties and the name property; copied into a
    // list, that set becomes url's nested indexing config.
    ArraySet urlNestedProperties = DependencyCollector.collect(newSchemaBuilder.properties, nameProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel urlConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(urlNestedProperties), false);
    PropertyConfigParcel urlProperty = new PropertyConfigParcel("url", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetUriField", null, urlConfig, null, null, null);
    // Repeats the copy-on-write guard before the builder is changed again for url.
    if (newSchemaBuilder.built) {
      newSchemaBuilder.properties = new ArrayList<>(newSchemaBuilder.properties);
      newSchemaBuilder.parentTypes = new LinkedHashSet<>(newSchemaBuilder.parentTypes);
      newSchemaBuilder.built = false;
    }
    String urlName = urlProperty.name;
    // The same propertyNames set is reused, so url clashing with any name already added to it
    // throws.
    if (!propertyNames.add(urlName)) {
      throw new IllegalSchemaException("Property defined more than once: " + urlName);
    }
    newSchemaBuilder.properties.add(urlProperty);
    return newSchemaBuilder.build();
  }

  @Override
  public final Object fromGenericDocument(GenericDocument dataClass, DocumentClassMappingContext relations) throws AppSearchException {
    String namespace = dataClass.metadata.namespace;
    String id = dataClass.metadata.id;
    String bookmarkId = null;
    String[] bookmarkIdArr = dataClass.getPropertyStringArray("bookmarkId");
    // Only the first bookmarkId value is kept; a null or empty array leaves it null.
    if (bookmarkIdArr != null && bookmarkIdArr.length != 0) {
      bookmarkId = bookmarkIdArr[0];
    }
    SetStringField name = null;
    GenericDocument nameDocument = dataClass.getPropertyDocument("name");
    if (nameDocument != null) {
      // Nested documents are converted with the caller's mapping context; a missing name document
      // leaves that update null.
      name = (SetStringField) nameDocument.toDocumentClass(SetStringField.class, relations);
    }
    SetUriField url = null;
    GenericDocument urlDocument = dataClass.getPropertyDocument("url");
    if (urlDocument != null) {
      url = (SetUriField) urlDocument.toDocumentClass(SetUriField.class, relations);
    }
    // Arguments are passed in the order namespace, id, bookmarkId, name, url, matching the
    // constructor call.
    return new UpdateBookmarkParams(namespace, id, bookmarkId, name, url);
  }

  @Override
  public final GenericDocument toGenericDocument(Object document) throws AppSearchException {
    // An argument of any other type fails here with ClassCastException.
    UpdateBookmarkParams dataClass = (UpdateBookmarkParams) document;
    GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.browser.UpdateBookmarkParams");
    if (dataClass.getBookmarkId() != null) {
      builder.setPropertyString("bookmarkId", dataClass.getBookmarkId());
    }
    // getNameUpdate is stored under the key name, the same key fromGenericDocument reads.
    if (dataClass.getNameUpdate() != null) {
      builder.setPropertyDocument("name", GenericDocument.fromDocumentClass(dataClass.getNameUpdate()));
    }
    // The url update is written only when present, mirroring the null check on the read side.
    if (dataClass.getUrlUpdate() != null) {
      builder.setPropertyDocument("url", GenericDocument.fromDocumentClass(dataClass.getUrlUpdate()));
    }
    return builder.build();
  }
}
