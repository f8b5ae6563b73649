/*
 * Converts UpdateAlbumParams objects to and from AppSearch GenericDocument form and describes the
 * matching schema type. toGenericDocument writes albumId as a string and title as a nested
 * SetStringField document, skipping either when null. fromGenericDocument reverses this: it keeps
 * the first albumId value and rebuilds title through the mapping context. getSchema adds albumId
 * through a helper and then the nested title property. getDependencyDocumentClasses names
 * SetStringField for that nested property.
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

import com.google.android.appfunctions.schema.common.v1.types.SetStringField;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;


public final class $$__AppSearch__UpdateAlbumParams implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(GenericDocument document, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id are read from the metadata, not from properties.
    GenericDocumentParcel metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // A null or empty array leaves albumId_ null; otherwise only the first string is used.
    String[] albumId = document.getPropertyStringArray("albumId");
    String albumId_ = null;
    if (albumId != null && albumId.length != 0) {
      albumId_ = albumId[0];
    }
    SetStringField title_ = null;
    GenericDocument title = document.getPropertyDocument("title");
    if (title != null) {
      // The nested document is converted with the same mapping context; when title is absent the
      // field stays null.
      title_ = (SetStringField) title.toDocumentClass(SetStringField.class, documentClassMap);
    }
    UpdateAlbumParams _result = new UpdateAlbumParams(namespace, id, albumId_, title_);
    return _result;
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // SetStringField is listed because title is declared with that nested schema type.
    return ClassListUtil.listOf(SetStringField.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams");
    // The set returned here is copied into the indexing config of title below.
    ArraySet nestedProperties = BooleanPropertyBuilder.addAndCreateSet(builder, new StringPropertyConfig.Builder("albumId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel indexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
    PropertyConfigParcel title = new PropertyConfigParcel("title", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null, indexingConfig, null, null, null);
    // Copy the collections again once the builder has been built
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String titleName = title.name;
    // A repeated title name makes ArraySet.add return false, which throws IllegalSchemaException.
    if (!propertyNames.add(titleName)) {
      throw new IllegalSchemaException("Property defined more than once: " + titleName);
    }
    builder.properties.add(title);
    return builder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
    UpdateAlbumParams instance = (UpdateAlbumParams) obj;
    // The schema type string must equal the one used in getSchema.
    GenericDocument.Builder builder = new GenericDocument.Builder(instance.getNamespace(), instance.getId(), "com.google.android.appfunctions.schema.common.v1.photos.UpdateAlbumParams");
    String albumId = instance.getAlbumId();
    if (albumId != null) {
      builder.setPropertyString("albumId", albumId);
    }
    SetStringField title = instance.getTitle();
    if (title != null) {
      // title is stored as a nested GenericDocument built from the SetStringField value.
      builder.setPropertyDocument("title", GenericDocument.fromDocumentClass(title));
    }
    return builder.build();
  }
}
