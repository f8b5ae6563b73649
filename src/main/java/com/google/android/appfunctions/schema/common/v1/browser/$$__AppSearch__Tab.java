/*
 * Maps Tab objects to and from AppSearch GenericDocuments and builds the schema they are stored
 * under. getSchema declares a string title property and a nested-document url property whose
 * schema type is the Uri schema. getDependencyDocumentClasses returns Uri for that reason.
 * toGenericDocument writes only non-null fields, and fromGenericDocument reads them back, leaving
 * absent ones null, so a Tab with no title or url round-trips with both still null.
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

import com.google.android.appfunctions.schema.common.v1.types.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.ClassListUtil;


public final class $$__AppSearch__Tab implements DocumentClassFactory {
  @Override
  public final List getDependencyDocumentClasses() {
    // Uri is listed because the url property in getSchema names Uri's schema type as its nested
    // document type.
    return ClassListUtil.listOf(Uri.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder newSchemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.browser.Tab");
    // The helper receives the title config; the set it returns is copied into the url property's
    // indexing config below.
    ArraySet nestedProperties = BooleanPropertyBuilder.addAndCreateSet(newSchemaBuilder, new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    // Checks that the value 3 given to the url property as its cardinality lies between 1 and 3,
    // throwing IllegalArgumentException otherwise.
    Preconditions.checkArgumentInRange(3, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel urlConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
    PropertyConfigParcel urlProperty = new PropertyConfigParcel("url", 6, 3, "com.google.android.appfunctions.schema.common.v1.types.Uri", null, urlConfig, null, null, null);
    // A builder that was already built gets fresh copies of its collections before it changes again.
    if (newSchemaBuilder.built) {
      newSchemaBuilder.properties = new ArrayList<>(newSchemaBuilder.properties);
      newSchemaBuilder.parentTypes = new LinkedHashSet<>(newSchemaBuilder.parentTypes);
      newSchemaBuilder.built = false;
    }
    ArraySet propertyNames = newSchemaBuilder.propertyNames;
    String urlName = urlProperty.name;
    // ArraySet.add returns false when the name is already present, so a second property named url
    // throws here instead of being added twice.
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
    String title = null;
    String[] titleArr = dataClass.getPropertyStringArray("title");
    // Only the first stored title is kept; a missing property and an empty array both leave title
    // null.
    if (titleArr != null && titleArr.length != 0) {
      title = titleArr[0];
    }
    Uri url = null;
    GenericDocument urlDocument = dataClass.getPropertyDocument("url");
    if (urlDocument != null) {
      // The nested document becomes a Uri through the same mapping context the caller passed in.
      url = (Uri) urlDocument.toDocumentClass(Uri.class, relations);
    }
    return new Tab(namespace, id, title, url);
  }

  @Override
  public final GenericDocument toGenericDocument(Object document) throws AppSearchException {
    // An argument that is not a Tab fails here with ClassCastException.
    Tab dataClass = (Tab) document;
    GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.browser.Tab");
    // Null fields are skipped rather than stored, so the document simply lacks that property.
    if (dataClass.getTitle() != null) {
      builder.setPropertyString("title", dataClass.getTitle());
    }
    if (dataClass.getUrl() != null) {
      builder.setPropertyDocument("url", GenericDocument.fromDocumentClass(dataClass.getUrl()));
    }
    return builder.build();
  }
}
