package com.samsung.android.sdk.aisuggestion.schema.core;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import search.AppSearchSchema2;
import search.DocumentClassMap;
import search.DocumentConverter;
import search.ErrorMessages;
import search.GenericDocument2;
import search.GenericDocumentBuilder;
import search.SchemaBuilder;

import helpers.ClassListUtil;
import helpers.DependencyCollector;

import model.DocumentMetadata;
import model.DocumentPropertyConfig;
import model.PropertyConfig;

/**
 * Converts RemoteViewsDataDocument under "ContextualInsightData:RemoteViews"; the property order
 * is remoteViews, then imageBindings, then actionBindings.
 */
public final class $$__AppSearch__RemoteViewsDataDocument implements DocumentConverter {
  public static final String SCHEMA_NAME = "ContextualInsightData:RemoteViews";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // The image and action converters are returned because the two binding properties nest their
    // schemas.
    return ClassListUtil.toClassList(ImageResourceDataDocument.class,PotentialActionDataDocument.class);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public AppSearchSchema2 getSchema() throws AppSearchException {
    SchemaBuilder builder = new SchemaBuilder(SCHEMA_NAME);
    ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
    // Type code 5 is used with cardinality 2, and remoteViews is stored as a single byte array
    // instead of a repeated one.
    PropertyConfig remoteViews = new PropertyConfig("remoteViews", 5, 2, null, null, null, null, null, null);
    // A builder that has already built must copy its collections before changing them
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String remoteViewsName = remoteViews.name;
    if (!propertyNames.add(remoteViewsName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", remoteViewsName));
    }
    ArraySet imageNested = DependencyCollector.addToListAndCreateSet(builder.propertyConfigs, remoteViews, 0);
    ValidationUtil.checkArgumentInRange(1, 1, 3, "cardinality");
    // Here the flag is false, so a non-empty nested set is allowed and no emptiness check is done,
    // unlike in RankingMeta.
    DocumentPropertyConfig imageIndexing = new DocumentPropertyConfig(new ArrayList<>(imageNested), false);
    // The nested schema name must equal ImageResourceDataDocument's schema name or building will
    // fail.
    PropertyConfig imageBindings = new PropertyConfig("imageBindings", 6, 1, "ContextualInsightData:ImageResource", null, imageIndexing, null, null, null);
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String imageName = imageBindings.name;
    if (!propertyNames.add(imageName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", imageName));
    }
    // Appends imageBindings and returns the nested set used for actionBindings.
    ArraySet actionNested = DependencyCollector.addToListAndCreateSet(builder.propertyConfigs, imageBindings, 0);
    ValidationUtil.checkArgumentInRange(1, 1, 3, "cardinality");
    DocumentPropertyConfig actionIndexing = new DocumentPropertyConfig(new ArrayList<>(actionNested), false);
    PropertyConfig actionBindings = new PropertyConfig("actionBindings", 6, 1, "ContextualInsightData:PotentialAction", null, actionIndexing, null, null, null);
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String actionName = actionBindings.name;
    if (!propertyNames.add(actionName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", actionName));
    }
    builder.propertyConfigs.add(actionBindings);
    return builder.build();
  }

  @Override
  public GenericDocument2 toGenericDocument(Object document) throws AppSearchException {
    return toGenericDocument((RemoteViewsDataDocument) document);
  }

  public GenericDocument2 toGenericDocument(RemoteViewsDataDocument targetDoc) throws AppSearchException {
    GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(targetDoc.namespace, targetDoc.id, SCHEMA_NAME);
    {
      byte[] remoteViews;
      remoteViews = targetDoc.remoteViews;
      if (remoteViews != null) {
        // The single byte array is wrapped as a one-element byte[][], since the property API takes
        // repeated values.
        genericDocumentBuilder.setPropertyBytes("remoteViews", new byte[][]{remoteViews});
      }
    }

    {
      List<ImageResourceDataDocument> imageBindings;
      imageBindings = targetDoc.imageBindings;
      if (imageBindings != null) {
        GenericDocument2[] documents;
        documents = new GenericDocument2[imageBindings.size()];
        int index = 0;
        for (ImageResourceDataDocument item: imageBindings) {
          documents[index] = GenericDocument2.fromDocumentObject(item);
          index++;
        }
        genericDocumentBuilder.setPropertyDocument("imageBindings", documents);
      }
    }

    {
      List<PotentialActionDataDocument> actionBindings;
      actionBindings = targetDoc.actionBindings;
      if (actionBindings != null) {
        GenericDocument2[] documents;
        documents = new GenericDocument2[actionBindings.size()];
        int index = 0;
        for (PotentialActionDataDocument item: actionBindings) {
          documents[index] = GenericDocument2.fromDocumentObject(item);
          index++;
        }
        genericDocumentBuilder.setPropertyDocument("actionBindings", documents);
      }
    }

    return genericDocumentBuilder.build();
  }

  @Override
  public RemoteViewsDataDocument fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) throws AppSearchException {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    byte[] remoteViews = null;
    {
      byte[][] propertyArray = genericDoc.getPropertyBytesArray("remoteViews");
      // Only the first entry is read and any extra entries are dropped; a missing or empty
      // property leaves remoteViews null.
      if (propertyArray != null && propertyArray.length != 0) {
        remoteViews = propertyArray[0];
      }
    }
    List<ImageResourceDataDocument> imageBindings = null;
    {
      GenericDocument2[] propertyArray = genericDoc.getPropertyDocumentArray("imageBindings");
      if (propertyArray != null) {
        imageBindings = new ArrayList<>(propertyArray.length);
        for (int i = 0; i < propertyArray.length; i++) {
          imageBindings.add(propertyArray[i].toDocumentObject(ImageResourceDataDocument.class, documentClassMap));
        }
      }
    }
    List<PotentialActionDataDocument> actionBindings = null;
    {
      GenericDocument2[] propertyArray = genericDoc.getPropertyDocumentArray("actionBindings");
      if (propertyArray != null) {
        actionBindings = new ArrayList<>(propertyArray.length);
        for (int i = 0; i < propertyArray.length; i++) {
          actionBindings.add(propertyArray[i].toDocumentObject(PotentialActionDataDocument.class, documentClassMap));
        }
      }
    }
    return new RemoteViewsDataDocument(namespace, id, remoteViews, imageBindings, actionBindings);
  }
}
