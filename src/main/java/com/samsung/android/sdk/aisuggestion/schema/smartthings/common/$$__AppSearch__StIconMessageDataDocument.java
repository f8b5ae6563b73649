/*
 * Maps StIconMessageDataDocument objects to and from AppSearch GenericDocuments and supplies the
 * schema stored under SCHEMA_NAME. getSchema builds that schema from three properties:
 * schemaVersion, a nested icon document and message. It throws IllegalSchemaException when a
 * checked name repeats. getDependencyDocumentClasses names ImageResourceDataDocument so that the
 * icon's type comes with it. Both conversion methods carry namespace, id and the fields across,
 * and hand the icon to its own document class mapping.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings.common;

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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyListUtil;
import helpers.PropertyListUtil;


public final class $$__AppSearch__StIconMessageDataDocument implements DocumentClassFactory {
  public static final String SCHEMA_NAME = "ContextualInsightData:StIconMessage";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // The icon property refers to the ImageResource schema, so its document class is reported as
    // the one dependency of this type.
    return ClassListUtil.listOf(ImageResourceDataDocument.class);
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // The same literals are passed to the PropertyConfigParcel below, so these checks hold its
    // cardinality within 1..3 and its indexing type within 0..1.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // A built builder gets fresh copies of its collections before it is changed again
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    // ArraySet.add returns false when the name is already present, so a second schemaVersion fails
    // here instead of giving the schema two entries with that name.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    ArraySet nestedProperties = DependencyCollector.collect(builder.properties, schemaVersionConfig, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The nested property names gathered above are copied into a new list for the icon's document
    // indexing config, with the flag passed as false.
    PropertyConfigParcel.DocumentIndexingConfigParcel iconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
    // The icon property is typed by the ImageResource schema name, which ties it to the dependency
    // listed in getDependencyDocumentClasses.
    PropertyConfigParcel iconConfig = new PropertyConfigParcel("icon", 6, 2, "ContextualInsightData:ImageResource", null, iconIndexing, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // propertyNames was read before the copy step above, and that step replaces only properties
    // and parentTypes, so the same set still catches a duplicate icon name.
    String iconName = iconConfig.name;
    if (!propertyNames.add(iconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + iconName);
    }
    return PropertyListUtil.addAndBuild(
      ListBuilderHelper.addAndCreate(builder.properties, iconConfig, "message", 2, 0), 0, 0, builder);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws
      AppSearchException {
    // The cast throws ClassCastException for any object that is not a StIconMessageDataDocument.
    return toGenericDocument((StIconMessageDataDocument) document);
  }

  @Override
  public StIconMessageDataDocument fromGenericDocument(
      GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws
      AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
    ImageResourceDataDocument icon = null;
    GenericDocument iconGenericDoc = genericDoc.getPropertyDocument("icon");
    if (iconGenericDoc != null) {
      // The nested document is converted through the caller's mapping context; when no icon is
      // stored, the field stays null.
      icon = (ImageResourceDataDocument) iconGenericDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    }
    String message = null;
    String[] messageRawStrings = genericDoc.getPropertyStringArray("message");
    // Only the first stored string is kept, so ["Hi", "Bye"] yields "Hi"; a missing or empty array
    // leaves message null.
    if (messageRawStrings != null && messageRawStrings.length != 0) {
      message = messageRawStrings[0];
    }
    return new StIconMessageDataDocument(namespace, id, schemaVersion, icon, message);
  }

  public GenericDocument toGenericDocument(StIconMessageDataDocument dataClass)
      throws AppSearchException {
    GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), SCHEMA_NAME);
    builder.setPropertyLong("schemaVersion", dataClass.getSchemaVersion());
    ImageResourceDataDocument icon = dataClass.getIcon();
    // Null fields are skipped on write, so a document saved without an icon or message reads back
    // with those fields null through the checks in fromGenericDocument.
    if (icon != null) {
      builder.setPropertyDocument("icon", GenericDocument.fromDocumentClass(icon));
    }
    String message = dataClass.getMessage();
    if (message != null) {
      builder.setPropertyString("message", message);
    }
    return builder.build();
  }
}
