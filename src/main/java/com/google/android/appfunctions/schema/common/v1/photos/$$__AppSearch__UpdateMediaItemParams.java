/*
 * Converts UpdateMediaItemParams objects to and from AppSearch GenericDocument form and describes
 * the matching schema type. toGenericDocument stores mediaItemId as a string and title, starred
 * and albumId as nested documents, skipping any null value. fromGenericDocument keeps the first
 * mediaItemId value and rebuilds each nested value through the mapping context. getSchema builds
 * each nested property's indexing config from a set obtained for the property before it: the
 * helper result for title, then DependencyCollector.collect results for starred and albumId.
 * getDependencyDocumentClasses lists the three nested classes.
 */
package com.google.android.appfunctions.schema.common.v1.photos;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField;

import helpers.DependencyCollector;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;


public final class $$__AppSearch__UpdateMediaItemParams implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // Only index 0 of the array is used; null or empty leaves mediaItemId_ null.
    String[] mediaItemId = document.getPropertyStringArray("mediaItemId");
    String mediaItemId_ = null;
    if (mediaItemId != null && mediaItemId.length != 0) {
      mediaItemId_ = mediaItemId[0];
    }
    SetStringField title_ = null;
    GenericDocument title = document.getPropertyDocument("title");
    if (title != null) {
      // Each nested property is converted separately with the shared mapping context, and a
      // missing one leaves its field null.
      title_ = (SetStringField) title.toDocumentClass(SetStringField.class, documentClassMap);
    }
    SetBooleanNullableField starred_ = null;
    GenericDocument starred = document.getPropertyDocument("starred");
    if (starred != null) {
      starred_ = (SetBooleanNullableField) starred.toDocumentClass(SetBooleanNullableField.class, documentClassMap);
    }
    SetStringNullableField albumId_ = null;
    GenericDocument albumId = document.getPropertyDocument("albumId");
    if (albumId != null) {
      albumId_ = (SetStringNullableField) albumId.toDocumentClass(SetStringNullableField.class, documentClassMap);
    }
    // Argument order must match the constructor: namespace, id, then mediaItemId, title, starred
    // and albumId.
    UpdateMediaItemParams _result = new UpdateMediaItemParams(namespace, id, mediaItemId_, title_, starred_, albumId_);
    return _result;
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // The three classes match the nested schema types declared for title, starred and albumId.
    return ClassListUtil.listOf(SetStringField.class, SetBooleanNullableField.class, SetStringNullableField.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams");
    // The returned set feeds the indexing config of title.
    ArraySet nestedProperties = BooleanPropertyBuilder.addAndCreateSet(builder, new StringPropertyConfig.Builder("mediaItemId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel titleIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
    PropertyConfigParcel title = new PropertyConfigParcel("title", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null, titleIndexingConfig, null, null, null);
    // Copy the collections again once the builder has been built
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String titleName = title.name;
    // ArraySet.add returns false for a name already present, which throws IllegalSchemaException.
    if (!propertyNames.add(titleName)) {
      throw new IllegalSchemaException("Property defined more than once: " + titleName);
    }
    // The set for starred's indexing config is collected from the current properties and title.
    ArraySet starredNestedProperties = DependencyCollector.collect(builder.properties, title, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel starredIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(starredNestedProperties), false);
    PropertyConfigParcel starred = new PropertyConfigParcel("starred", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField", null, starredIndexingConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String starredName = starred.name;
    // A duplicate starred name throws in the same way as title.
    if (!propertyNames.add(starredName)) {
      throw new IllegalSchemaException("Property defined more than once: " + starredName);
    }
    // albumId's indexing config is collected from the current properties and starred.
    ArraySet albumIdNestedProperties = DependencyCollector.collect(builder.properties, starred, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel albumIdIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(albumIdNestedProperties), false);
    PropertyConfigParcel albumId = new PropertyConfigParcel("albumId", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField", null, albumIdIndexingConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String albumIdName = albumId.name;
    // A duplicate albumId name throws before anything is appended.
    if (!propertyNames.add(albumIdName)) {
      throw new IllegalSchemaException("Property defined more than once: " + albumIdName);
    }
    builder.properties.add(albumId);
    return builder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
    UpdateMediaItemParams instance = (UpdateMediaItemParams) obj;
    // The schema type string must equal the one used in getSchema.
    GenericDocument.Builder builder = new GenericDocument.Builder(instance.getNamespace(), instance.getId(), "com.google.android.appfunctions.schema.common.v1.photos.UpdateMediaItemParams");
    String mediaItemId = instance.getMediaItemId();
    if (mediaItemId != null) {
      builder.setPropertyString("mediaItemId", mediaItemId);
    }
    // Getter names differ from property names: getFilename feeds title, isFavorite feeds starred
    // and getDescription feeds albumId.
    SetStringField title = instance.getFilename();
    if (title != null) {
      builder.setPropertyDocument("title", GenericDocument.fromDocumentClass(title));
    }
    SetBooleanNullableField starred = instance.isFavorite();
    if (starred != null) {
      // Each nested value is converted into its own GenericDocument before being stored.
      builder.setPropertyDocument("starred", GenericDocument.fromDocumentClass(starred));
    }
    SetStringNullableField albumId = instance.getDescription();
    if (albumId != null) {
      builder.setPropertyDocument("albumId", GenericDocument.fromDocumentClass(albumId));
    }
    return builder.build();
  }
}
