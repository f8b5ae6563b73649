/*
 * Maps TimeDurationDataDocument objects to and from GenericDocument under
 * ContextualInsightData:TimeDuration and builds that schema. The RankingMeta schema uses this type
 * for its nested time-frame properties. The schema holds two integer properties, startTimeMillis
 * and endTimMillis, plus the string dailyTime. Both long fields are always written. dailyTime is
 * written only when non-null.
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

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.PropertyListUtil;


public final class $$__AppSearch__TimeDurationDataDocument implements DocumentClassFactory {
  /**
   * This value must equal the schema type named by the nested properties that hold time durations,
   * such as those in the ranking schema.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:TimeDuration";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Only scalar properties here, so no nested document classes are needed.
    return Collections.emptyList();
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // startTimeMillis is a single optional long: data type 2, cardinality 2 within 1..3, and
    // integer indexing type 0 within 0..1. Both values are checked before the config is made.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel startTimeMillis = new PropertyConfigParcel("startTimeMillis", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // A builder that has already built must copy its collections before changing them
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    ArraySet propertyNames = builder.propertyNames;
    String startName = startTimeMillis.name;
    if (!propertyNames.add(startName)) {
      throw new IllegalSchemaException("Property defined more than once: " + startName);
    }
    // startTimeMillis is appended directly, while endTimMillis is handed on at the end together
    // with the dailyTime name.
    builder.properties.add(startTimeMillis);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // The property is named endTimMillis, exactly as spelled. Both conversion methods use this
    // same key, so any rename must change all three places.
    PropertyConfigParcel endTimMillis = new PropertyConfigParcel("endTimMillis", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String endName = endTimMillis.name;
    if (!propertyNames.add(endName)) {
      throw new IllegalSchemaException("Property defined more than once: " + endName);
    }
    // ListBuilderHelper.addAndCreate receives the property list, the endTimMillis config and the
    // name dailyTime. Its result goes with the schema builder to PropertyListUtil.addAndBuild,
    // which returns the finished schema.
    return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(builder.properties, endTimMillis, "dailyTime", 2, 0), 0, 0, builder);
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    return toGenericDocument((TimeDurationDataDocument) document);
  }

  public GenericDocument toGenericDocument(TimeDurationDataDocument targetDoc) throws AppSearchException {
    GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(targetDoc.namespace, targetDoc.id, SCHEMA_NAME);
    {
      long startTimeMillis;
      startTimeMillis = targetDoc.startTimeMillis;
      // Primitive longs have no null state, so unlike the string field both times are written
      // unconditionally, including 0.
      genericDocumentBuilder.setPropertyLong("startTimeMillis", startTimeMillis);
    }

    {
      long endTimMillis;
      endTimMillis = targetDoc.endTimMillis;
      genericDocumentBuilder.setPropertyLong("endTimMillis", endTimMillis);
    }

    {
      String dailyTime;
      dailyTime = targetDoc.dailyTime;
      // dailyTime is written only when present, so a null value round-trips as null.
      if (dailyTime != null) {
        genericDocumentBuilder.setPropertyString("dailyTime", dailyTime);
      }
    }

    return genericDocumentBuilder.build();
  }

  @Override
  public TimeDurationDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong yields 0 when the property is absent, so a document without times reads back
    // as 0 rather than failing.
    long startTimeMillis = genericDoc.getPropertyLong("startTimeMillis");
    long endTimMillis = genericDoc.getPropertyLong("endTimMillis");
    String dailyTime = null;
    {
      // Only the first stored value is read; a missing or empty array leaves dailyTime null.
      String[] propertyArray = genericDoc.getPropertyStringArray("dailyTime");
      if (propertyArray != null && propertyArray.length != 0) {
        dailyTime = propertyArray[0];
      }
    }
    return new TimeDurationDataDocument(namespace, id, startTimeMillis, endTimMillis, dailyTime);
  }
}
