/*
 * Converts between WeatherInsightContentDataDocument objects and AppSearch GenericDocument records
 * of type "ContextualInsightData:WeatherInsightContent", and declares that type's schema. Three
 * long values (schemaVersion, insightType, order) are always written. The four strings (key,
 * title, text, url) are written only when non-null and read back as their first element or null.
 * getSchema registers each name once, rejecting duplicates, and its last call returns the built
 * schema.
 */
package com.samsung.android.sdk.aisuggestion.schema.weather;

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
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyAdder;
import helpers.PropertyListUtil;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;


public final class $$__AppSearch__WeatherInsightContentDataDocument implements DocumentClassFactory {
  /**
   * Used as the record type in toGenericDocument; getSchema repeats the same text as a literal,
   * and both must stay equal.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:WeatherInsightContent";

  /**
   * Returns the schema name of the document class.
   */
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    // Any argument that is not a WeatherInsightContentDataDocument fails this cast with a
    // ClassCastException.
    return toGenericDocument((WeatherInsightContentDataDocument) document);
  }

  public GenericDocument toGenericDocument(WeatherInsightContentDataDocument typedDoc) throws AppSearchException {
    GenericDocument.Builder builder = new GenericDocument.Builder(typedDoc.getNamespace(), typedDoc.getId(), SCHEMA_NAME);

    long prop_field1 = typedDoc.getSchemaVersion();
    builder.setPropertyLong("schemaVersion",prop_field1);
    String prop_field2 = typedDoc.getKey();
    // A null key adds no property, so the record then has no "key" and fromGenericDocument
    // restores null.
    if (prop_field2 != null) {
      builder.setPropertyString("key",prop_field2);
    }
    long prop_field3 = typedDoc.getInsightType();
    builder.setPropertyLong("insightType",prop_field3);
    long prop_field4 = typedDoc.getOrder();
    builder.setPropertyLong("order",prop_field4);
    String prop_field5 = typedDoc.getTitle();
    if (prop_field5 != null) {
      builder.setPropertyString("title",prop_field5);
    }
    String prop_field6 = typedDoc.getText();
    if (prop_field6 != null) {
      builder.setPropertyString("text",prop_field6);
    }
    String prop_field7 = typedDoc.getUrl();
    if (prop_field7 != null) {
      builder.setPropertyString("url",prop_field7);
    }
    return builder.build();
  }

  @Override
  public WeatherInsightContentDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    long prop_field1 = genericDoc.getPropertyLong("schemaVersion");
    String[] prop_field2_array = genericDoc.getPropertyStringArray("key");
    String prop_field2;
    // Null or empty arrays give null; for an array holding "k1" and "k2" only "k1" is kept.
    if (prop_field2_array == null || prop_field2_array.length == 0) {
      prop_field2 = null;
    } else {
      prop_field2 = prop_field2_array[0];
    }
    long prop_field3 = genericDoc.getPropertyLong("insightType");
    long prop_field4 = genericDoc.getPropertyLong("order");
    String[] prop_field5_array = genericDoc.getPropertyStringArray("title");
    String prop_field5;
    if (prop_field5_array == null || prop_field5_array.length == 0) {
      prop_field5 = null;
    } else {
      prop_field5 = prop_field5_array[0];
    }
    String[] prop_field6_array = genericDoc.getPropertyStringArray("text");
    String prop_field6;
    if (prop_field6_array == null || prop_field6_array.length == 0) {
      prop_field6 = null;
    } else {
      prop_field6 = prop_field6_array[0];
    }
    String[] prop_field7_array = genericDoc.getPropertyStringArray("url");
    String prop_field7;
    if (prop_field7_array == null || prop_field7_array.length == 0) {
      prop_field7 = null;
    } else {
      prop_field7 = prop_field7_array[0];
    }
    // The arguments are positional. insightType and order are both long, so swapping them compiles
    // but exchanges their values.
    return new WeatherInsightContentDataDocument(namespace, id, prop_field1, prop_field2, prop_field3, prop_field4, prop_field5, prop_field6, prop_field7);
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Must match SCHEMA_NAME.
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:WeatherInsightContent");

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field1 = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The cached name set stays valid because the copy block replaces properties and parentTypes
    // but not propertyNames.
    ArraySet propertyNames = builder.propertyNames;
    String name1 = prop_field1.name;
    if (!propertyNames.add(name1)) {
      throw new IllegalSchemaException("Property defined more than once: " + name1);
    }
    // schemaVersion is handed on with builder.properties and the string name "key" rather than
    // added directly.
    PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, prop_field1, "key", 2, 0), 0, 0, builder);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field2 = new PropertyConfigParcel("insightType", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name2 = prop_field2.name;
    if (!propertyNames.add(name2)) {
      throw new IllegalSchemaException("Property defined more than once: " + name2);
    }
    // insightType is added straight to the list, so the duplicate check above is its only name
    // guard.
    builder.properties.add(prop_field2);

    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel prop_field3 = new PropertyConfigParcel("order", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String name3 = prop_field3.name;
    if (!propertyNames.add(name3)) {
      throw new IllegalSchemaException("Property defined more than once: " + name3);
    }
    // order is handed on with "title", and "text" is completed through the setter chain and added
    // via addProperty.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, prop_field3, "title", 2, 0), 0, 0, builder, "text").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // url comes last and this call returns the finished schema, so new properties must be declared
    // above it.
    return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("url").setCardinality(2).setTokenizerType(0), 0, 0, builder);
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // No nested document types are referenced, so the dependency list is empty and immutable.
    List<Class<?>> deps = Collections.emptyList();
    return deps;
  }
}
