/*
 * Converts TimeOfDayRange objects to and from AppSearch GenericDocuments and builds their schema.
 * The two nested TimeOfDay documents are stored as "startTime" and "endTime". Each end of the
 * range is converted separately and may be missing independently. getSchema builds an
 * AppSearchSchema.Builder step by step. It registers "startTime" first, then derives the "endTime"
 * restrictions from a DependencyCollector call that receives the start property.
 * getDependencyDocumentClasses names TimeOfDay, the schema type both properties refer to.
 */
package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import helpers.CardinalityHelper;
import helpers.ClassListUtil;
import helpers.DependencyCollector;


public final class $$__AppSearch__TimeOfDayRange implements DocumentClassFactory {
  /**
   * Reads "startTime" and "endTime" one after the other. Each is converted to a TimeOfDay via
   * documentClassMap, or left null when absent. Nothing checks that start comes before end.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    TimeOfDay start;
    GenericDocument propertyValue = genericDoc.getPropertyDocument("startTime");
    if (propertyValue != null) {
      start = (TimeOfDay) propertyValue.toDocumentClass(TimeOfDay.class, documentClassMap);
    } else {
      start = null;
    }
    TimeOfDay end;
    GenericDocument propertyValue_1 = genericDoc.getPropertyDocument("endTime");
    if (propertyValue_1 != null) {
      end = (TimeOfDay) propertyValue_1.toDocumentClass(TimeOfDay.class, documentClassMap);
    } else {
      end = null;
    }
    TimeOfDayRange result_ = new TimeOfDayRange(namespace,id,start,end);
    return result_;
  }

  @Override
  public final GenericDocument toGenericDocument(Object object) throws AppSearchException {
    // A ClassCastException follows if the object is not a TimeOfDayRange.
    TimeOfDayRange dataClass = (TimeOfDayRange) object;
    // This type name must match the one passed to AppSearchSchema.Builder in getSchema.
    GenericDocument.Builder builder_ = new GenericDocument.Builder(dataClass.getNamespace(), dataClass.getId(), "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange");
    TimeOfDay start_ = dataClass.getStart();
    // A null start is written by omitting "startTime", which reads back as null.
    if (start_ != null) {
      GenericDocument start_converted = GenericDocument.fromDocumentClass(start_);
      builder_.setPropertyDocument("startTime", start_converted);
    }
    TimeOfDay end_ = dataClass.getEnd();
    // The end is handled on its own, so a range may carry only a start, only an end, or neither.
    if (end_ != null) {
      GenericDocument end_converted = GenericDocument.fromDocumentClass(end_);
      builder_.setPropertyDocument("endTime", end_converted);
    }
    return builder_.build();
  }

  /**
   * Returns the schema defined by the data class.
   */
  @Override
  public final AppSearchSchema getSchema() {
    // Both property configs are added to or registered with this builder, and build at the end
    // produces the schema.
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange");
    // Cardinality 2 must lie in the range 1 to 3; the same value is passed to PropertyConfigParcel
    // below.
    ArraySet<String> startRestrictions = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
    // The startRestrictions set is copied into an ArrayList for the indexing config of
    // "startTime".
    PropertyConfigParcel.DocumentIndexingConfigParcel startConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(startRestrictions), false);
    PropertyConfigParcel startProperty = new PropertyConfigParcel("startTime", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", null, startConfig, null, null, null);
    // Copy the collections before changing them once the builder has been built
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      // The built flag is cleared after copying so later steps treat the builder as open again.
      schemaBuilder.built = false;
    }
    // This set is shared by both properties below, so a name clash between startTime and endTime
    // would be caught at the second add.
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String startName = startProperty.name;
    // The startTime name is registered before endTime is built, which fixes the order of the
    // duplicate checks.
    if (!propertyNames.add(startName)) {
      throw new IllegalSchemaException("Property defined more than once: " + startName);
    }
    // The set returned here becomes the indexing restrictions of "endTime". It receives the
    // current property list and startProperty, so it depends on the steps above having run.
    ArraySet<String> endRestrictions = DependencyCollector.collect(schemaBuilder.properties, startProperty, 0);
    // This checks the same cardinality constant that is passed to the endTime PropertyConfigParcel
    // below.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The endRestrictions set is copied into an ArrayList for the endTime indexing config.
    PropertyConfigParcel.DocumentIndexingConfigParcel endConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(endRestrictions), false);
    PropertyConfigParcel endProperty = new PropertyConfigParcel("endTime", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", null, endConfig, null, null, null);
    // The built check is repeated before properties is touched again, the same way as for
    // startTime.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String endName = endProperty.name;
    // If endTime reused the startTime name, add would return false here and an
    // IllegalSchemaException would be thrown.
    if (!propertyNames.add(endName)) {
      throw new IllegalSchemaException("Property defined more than once: " + endName);
    }
    // endProperty is appended only after its name check succeeds.
    schemaBuilder.properties.add(endProperty);
    return schemaBuilder.build();
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // TimeOfDay is the schema type that both nested property configs name.
    return ClassListUtil.listOf(TimeOfDay.class);
  }
}
