/*
 * Converts UpdatePersonalPlaylistParams to and from GenericDocument form and builds its AppSearch
 * schema. The playlist id is a plain string. The title and item ids are nested documents of the
 * SetStringField and SetStringListField classes: they are read through the caller's mapping
 * context and written through fromDocumentClass. getSchema records each nested property's name in
 * the builder's name set before going on, so a repeated name fails with IllegalSchemaException.
 */
package com.google.android.appfunctions.schema.common.v1.music;
import androidx.appsearch.exceptions.AppSearchException;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;



public final class $$__AppSearch__UpdatePersonalPlaylistParams implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(
      GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String playlistId;
    // A missing or empty "playlistId" array gives null; otherwise the first entry is used and any
    // further entries are ignored.
    String[] playlistIdCopy = genericDoc.getPropertyStringArray("playlistId");
    if (playlistIdCopy == null || playlistIdCopy.length == 0) {
      playlistId = null;
    } else {
      playlistId = playlistIdCopy[0];
    }
    SetStringField title;
    GenericDocument titleCopy = genericDoc.getPropertyDocument("title");
    // An absent nested "title" gives null rather than an empty wrapper, so a field that was not
    // sent can be told apart from one that was sent.
    if (titleCopy == null) {
      title = null;
    } else {
      title = titleCopy.toDocumentClass(SetStringField.class, documentClassMap);
    }
    SetStringListField itemIds;
    GenericDocument itemIdsCopy = genericDoc.getPropertyDocument("itemIds");
    // A missing "itemIds" gives null here, not an empty list, because this property holds one
    // nested document rather than a string array.
    if (itemIdsCopy == null) {
      itemIds = null;
    } else {
      itemIds = itemIdsCopy.toDocumentClass(SetStringListField.class, documentClassMap);
    }
    return new UpdatePersonalPlaylistParams(namespace, id, playlistId, title, itemIds);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder =
        new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.music.UpdatePersonalPlaylistParams");
    // The "playlistId" config and the builder are passed here, and the set that comes back is
    // copied below as title's nested indexing list.
    ArraySet titleNested = BooleanPropertyBuilder.addAndCreateSet(builder, new StringPropertyConfig.Builder("playlistId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel titleIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(titleNested), false);
    PropertyConfigParcel title = new PropertyConfigParcel("title", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null, titleIndexing, null, null,
        null);
    // An already built builder gets fresh copies before it is changed.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String titleName = title.name;
    // Only the name is recorded here; the title parcel goes with builder.properties into the
    // collect call, whose result becomes the nested indexing list for itemIds.
    if (!propertyNames.add(titleName)) {
      throw new IllegalSchemaException("Property defined more than once: " + titleName);
    }
    ArraySet itemIdsNested = DependencyCollector.collect(builder.properties, title, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel itemIdsIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(itemIdsNested), false);
    PropertyConfigParcel itemIds = new PropertyConfigParcel("itemIds", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.SetStringListField", null, itemIdsIndexing, null,
        null, null);
    // The check is made again because collect received builder.properties in between; putting in
    // new lists leaves any earlier holder of the old ones unchanged.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String itemIdsName = itemIds.name;
    // The name goes into the same set as title's, so the two names must differ, or
    // IllegalSchemaException is thrown before itemIds is appended.
    if (!propertyNames.add(itemIdsName)) {
      throw new IllegalSchemaException("Property defined more than once: " + itemIdsName);
    }
    builder.properties.add(itemIds);
    return builder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
    UpdatePersonalPlaylistParams document = (UpdatePersonalPlaylistParams) dataClass;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(document.getNamespace(), document.getId(), "com.google.android.appfunctions.schema.common.v1.music.UpdatePersonalPlaylistParams");
    if (document.getPlaylistId() != null) {
      builder.setPropertyString("playlistId", document.getPlaylistId());
    }
    if (document.getTitle() != null) {
      // Each nested value becomes its own GenericDocument, so its schema type must match the type
      // string given in getSchema.
      builder.setPropertyDocument("title", GenericDocument.fromDocumentClass(document.getTitle()));
    }
    if (document.getItemIds() != null) {
      builder.setPropertyDocument("itemIds", GenericDocument.fromDocumentClass(document.getItemIds()));
    }
    return builder.build();
  }

  @Override
  public final List<Class<?>> getDependencyDocumentClasses() {
    // These are the two nested classes used by title and itemIds.
    return ClassListUtil.listOf(SetStringField.class,SetStringListField.class);
  }
}
