package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.appsearch.util.ValidationUtil;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.SchemaBuilder;

import helper.DependencyCollector;
import helper.StringPropertyBuilder;

import property.DocumentPropertyConfig;
import property.PropertyConfig;

import restriction.PropertyRestrictions;

/**
 * Converts between TimeOfDayRange and a document with optional nested TimeOfDay properties
 * "startTime" and "endTime".
 */
public final class $$__AppSearch__TimeOfDayRange implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    // Either end may be missing and is then null on its own; no check is made that start comes
    // before end.
    TimeOfDay start;
    GenericDocument2 propertyValue = genericDoc.getPropertyDocument("startTime");
    if (propertyValue != null) {
      start = (TimeOfDay) propertyValue.toDocumentClass(TimeOfDay.class, documentClassMap);
    } else {
      start = null;
    }
    TimeOfDay end;
    GenericDocument2 propertyValue_1 = genericDoc.getPropertyDocument("endTime");
    if (propertyValue_1 != null) {
      end = (TimeOfDay) propertyValue_1.toDocumentClass(TimeOfDay.class, documentClassMap);
    } else {
      end = null;
    }
    TimeOfDayRange result_ = new TimeOfDayRange(namespace,id,start,end);
    return result_;
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object object) {
    TimeOfDayRange dataClass = (TimeOfDayRange) object;
    // The schema type string must match the one in getSchema.
    GenericDocumentBuilder builder_ = new GenericDocumentBuilder(dataClass.namespace, dataClass.id, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange");
    TimeOfDay start_ = dataClass.start;
    // Each null end writes no property, so a half-open range survives a round trip.
    if (start_ != null) {
      GenericDocument2 start_converted = GenericDocument2.fromDocumentClass(start_);
      builder_.setPropertyDocument("startTime", start_converted);
    }
    TimeOfDay end_ = dataClass.end;
    if (end_ != null) {
      GenericDocument2 end_converted = GenericDocument2.fromDocumentClass(end_);
      builder_.setPropertyDocument("endTime", end_converted);
    }
    return builder_.build();
  }

  /**
   * Returns the schema defined by the data class.
   */
  @Override
  public final AppSearchSchema2 getSchema() {
    SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange");
    // Cardinality 2 must lie in the range 1 to 3; the same value is passed to PropertyConfig
    // below.
    ArraySet<String> startRestrictions = PropertyRestrictions.create(0, "cardinality", 2, 1, 3);
    DocumentPropertyConfig startConfig = new DocumentPropertyConfig(new ArrayList<>(startRestrictions), false);
    PropertyConfig startProperty = new PropertyConfig("startTime", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", null, startConfig, null, null, null);
    // Copy the collections before changing them once the builder has been built
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    ArraySet<String> propertyNames = schemaBuilder.propertyNames;
    String startName = startProperty.name;
    // The name is recorded before the property is added, so a duplicate fails before the list
    // changes.
    if (!propertyNames.add(startName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", startName));
    }
    // startProperty is handed to DependencyCollector.addAndNewSet along with the builder's
    // property list, and the returned set becomes the restrictions for endTime.
    ArraySet<String> endRestrictions = DependencyCollector.addAndNewSet(schemaBuilder.properties, startProperty, 0);
    // This checks the same cardinality constant that is passed to the endTime PropertyConfig
    // below.
    ValidationUtil.checkInRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig endConfig = new DocumentPropertyConfig(new ArrayList<>(endRestrictions), false);
    PropertyConfig endProperty = new PropertyConfig("endTime", 6, 2,
        "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", null, endConfig, null, null, null);
    // A second copy guard, in case the builder was built between the two properties.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String endName = endProperty.name;
    if (!propertyNames.add(endName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", endName));
    }
    schemaBuilder.properties.add(endProperty);
    // Both properties must be present before build, since later additions go to copied lists.
    return schemaBuilder.build();
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // TimeOfDay is listed because both ends nest that document type.
    return StringPropertyBuilder.listOf(TimeOfDay.class);
  }
}
