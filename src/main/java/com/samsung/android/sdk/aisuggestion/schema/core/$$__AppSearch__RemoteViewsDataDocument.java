/*
 * Maps RemoteViewsDataDocument objects to and from GenericDocument under
 * ContextualInsightData:RemoteViews, and builds that schema. The schema has one optional bytes
 * property plus two repeated nested-document properties, typed as ImageResource and
 * PotentialAction. Both of those classes are declared as dependencies for that reason. getSchema
 * adds the properties in a fixed order and checks for duplicate names through the builder's name
 * set before build. The two conversion methods use the same three property names; a null field on
 * the way out is read back as null.
 */
package com.samsung.android.sdk.aisuggestion.schema.core;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DependencyCollector;


public final class $$__AppSearch__RemoteViewsDataDocument implements DocumentClassFactory {
  public static final String SCHEMA_NAME = "ContextualInsightData:RemoteViews";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // getSchema names the nested types ContextualInsightData:ImageResource and
    // ContextualInsightData:PotentialAction, so both document classes are returned here.
    return ClassListUtil.listOf(ImageResourceDataDocument.class,PotentialActionDataDocument.class);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // remoteViews is a single optional value (cardinality 2, inside the allowed 1..3), stored as a
    // bytes property (data type 5) with no nested or indexing config.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel remoteViews = new PropertyConfigParcel("remoteViews", 5, 2, null, null, null, null, null, null);
    // A builder that has already built must copy its collections before changing them
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The builder's name set is shared by the duplicate-name checks for all three properties in
    // this method.
    ArraySet propertyNames = builder.propertyNames;
    String remoteViewsName = remoteViews.name;
    if (!propertyNames.add(remoteViewsName)) {
      throw new IllegalSchemaException("Property defined more than once: " + remoteViewsName);
    }
    // The property list and the remoteViews config go to DependencyCollector.collect. The returned
    // set becomes the nested paths of the imageBindings indexing config.
    ArraySet imageNested = DependencyCollector.collect(builder.properties, remoteViews, 0);
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    // shouldIndexNestedProperties is false here, so the collected paths are kept whatever their
    // count, and unlike the ranking schema no emptiness check precedes it.
    PropertyConfigParcel.DocumentIndexingConfigParcel imageIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(imageNested), false);
    PropertyConfigParcel imageBindings = new PropertyConfigParcel("imageBindings", 6, 1, "ContextualInsightData:ImageResource", null, imageIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String imageName = imageBindings.name;
    if (!propertyNames.add(imageName)) {
      throw new IllegalSchemaException("Property defined more than once: " + imageName);
    }
    ArraySet actionNested = DependencyCollector.collect(builder.properties, imageBindings, 0);
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel actionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(actionNested), false);
    // actionBindings is a repeated nested-document property limited to the PotentialAction type.
    // Its nested paths come from collecting over the list and the imageBindings config.
    PropertyConfigParcel actionBindings = new PropertyConfigParcel("actionBindings", 6, 1, "ContextualInsightData:PotentialAction", null, actionIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String actionName = actionBindings.name;
    if (!propertyNames.add(actionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + actionName);
    }
    // Only actionBindings is appended directly before build returns the finished schema.
    builder.properties.add(actionBindings);
    return builder.build();
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    return toGenericDocument((RemoteViewsDataDocument) document);
  }

  public GenericDocument toGenericDocument(RemoteViewsDataDocument targetDoc) throws AppSearchException {
    GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(targetDoc.namespace, targetDoc.id, SCHEMA_NAME);
    {
      byte[] remoteViews;
      remoteViews = targetDoc.remoteViews;
      if (remoteViews != null) {
        // Bytes properties hold arrays of byte arrays, so the single value is wrapped in a
        // one-element byte[][]. fromGenericDocument unwraps element 0.
        genericDocumentBuilder.setPropertyBytes("remoteViews", new byte[][]{remoteViews});
      }
    }

    {
      List<ImageResourceDataDocument> imageBindings;
      imageBindings = targetDoc.imageBindings;
      if (imageBindings != null) {
        GenericDocument[] documents;
        documents = new GenericDocument[imageBindings.size()];
        int index = 0;
        // Converted in iteration order, so the i-th image binding lands at index i of the property
        // array.
        for (ImageResourceDataDocument item: imageBindings) {
          documents[index] = GenericDocument.fromDocumentClass(item);
          index++;
        }
        genericDocumentBuilder.setPropertyDocument("imageBindings", documents);
      }
    }

    {
      List<PotentialActionDataDocument> actionBindings;
      actionBindings = targetDoc.actionBindings;
      if (actionBindings != null) {
        GenericDocument[] documents;
        documents = new GenericDocument[actionBindings.size()];
        int index = 0;
        for (PotentialActionDataDocument item: actionBindings) {
          documents[index] = GenericDocument.fromDocumentClass(item);
          index++;
        }
        genericDocumentBuilder.setPropertyDocument("actionBindings", documents);
      }
    }

    return genericDocumentBuilder.build();
  }

  @Override
  public RemoteViewsDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    byte[] remoteViews = null;
    {
      byte[][] propertyArray = genericDoc.getPropertyBytesArray("remoteViews");
      // A missing property or an empty array both leave remoteViews null. Elements after the first
      // are ignored.
      if (propertyArray != null && propertyArray.length != 0) {
        remoteViews = propertyArray[0];
      }
    }
    List<ImageResourceDataDocument> imageBindings = null;
    {
      GenericDocument[] propertyArray = genericDoc.getPropertyDocumentArray("imageBindings");
      if (propertyArray != null) {
        imageBindings = new ArrayList<>(propertyArray.length);
        for (int i = 0; i < propertyArray.length; i++) {
          // Each stored nested document is mapped back through the shared mapping context, keeping
          // stored order.
          imageBindings.add(propertyArray[i].toDocumentClass(ImageResourceDataDocument.class, documentClassMap));
        }
      }
    }
    List<PotentialActionDataDocument> actionBindings = null;
    {
      GenericDocument[] propertyArray = genericDoc.getPropertyDocumentArray("actionBindings");
      if (propertyArray != null) {
        actionBindings = new ArrayList<>(propertyArray.length);
        for (int i = 0; i < propertyArray.length; i++) {
          actionBindings.add(propertyArray[i].toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
        }
      }
    }
    // Namespace and id are taken from the parcel metadata, so a round trip keeps the document's
    // identity.
    return new RemoteViewsDataDocument(namespace, id, remoteViews, imageBindings, actionBindings);
  }
}
