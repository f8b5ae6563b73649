/*
 * Converts CreatePersonalPlaylistParams objects to and from AppSearch GenericDocument form and
 * declares the matching schema, which has a string "title" and a string list "itemIds".
 * fromGenericDocument reads the namespace and id from the document's metadata and then reads the
 * two properties. toGenericDocument writes the same property names under the same schema type
 * string, so the names and the type string must stay the same in all three methods. Nothing nested
 * is used, so the dependency list is empty.
 */
package com.google.android.appfunctions.schema.common.v1.music;

import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;

import helpers.PropertyListUtil;


public final class $$__AppSearch__CreatePersonalPlaylistParams implements DocumentClassFactory {
  @Override
  public final Object fromGenericDocument(
      GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    String title;
    String[] titleCopy = genericDoc.getPropertyStringArray("title");
    // A missing or empty "title" array gives null; with values ["Road Trip", "Extra"] only "Road
    // Trip" is kept.
    if (titleCopy == null || titleCopy.length == 0) {
      title = null;
    } else {
      title = titleCopy[0];
    }
    java.util.List<java.lang.String> itemIds;
    String[] itemIdsCopy = genericDoc.getPropertyStringArray("itemIds");
    // A missing "itemIds" property gives an empty list rather than null; otherwise Arrays.asList
    // gives a fixed-size list, so callers cannot add or remove items.
    if (itemIdsCopy == null) {
      itemIds = java.util.Collections.emptyList();
    } else {
      itemIds = java.util.Arrays.asList(itemIdsCopy);
    }
    return new CreatePersonalPlaylistParams(namespace, id, title, itemIds);
  }

  @Override
  public final AppSearchSchema getSchema() {
    AppSearchSchema.Builder builder =
        new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.music.CreatePersonalPlaylistParams");
    // Adds the "title" and "itemIds" string properties, then builds the schema.
    builder.addProperty(new StringPropertyConfig.Builder("title").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    return PropertyListUtil.addAndBuild(
        new StringPropertyConfig.Builder("itemIds").setCardinality(1).setTokenizerType(0), 0, 0, builder);
  }

  @Override
  public final GenericDocument toGenericDocument(Object dataClass) {
    CreatePersonalPlaylistParams document = (CreatePersonalPlaylistParams) dataClass;
    GenericDocument.Builder builder =
        new GenericDocument.Builder(document.getNamespace(), document.getId(), "com.google.android.appfunctions.schema.common.v1.music.CreatePersonalPlaylistParams");
    // A null title is left out, so it is stored as an absent property and reads back as null.
    if (document.getTitle() != null) {
      builder.setPropertyString("title", document.getTitle());
    }
    if (document.getItemIds() != null) {
      builder.setPropertyString("itemIds",document.getItemIds().toArray(new java.lang.String[0]));
    }
    return builder.build();
  }

  @Override
  public final List<Class<?>> getDependencyDocumentClasses() {
    return java.util.Collections.emptyList();
  }
}
