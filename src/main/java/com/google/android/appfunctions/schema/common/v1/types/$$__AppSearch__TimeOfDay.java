package com.google.android.appfunctions.schema.common.v1.types;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.SchemaBuilder;
import appsearch.AppSearchSchema2;

import property.IndexingConfig;
import property.PropertyConfig;

/**
 * Converts between TimeOfDay and a document of four long properties. The stored names are plural
 * ("hours") while the fields are singular (hour); both sides must keep the same names.
 */
public final class $$__AppSearch__TimeOfDay implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    int hour;
    // A missing long property is taken as whatever getPropertyLong returns; no presence check is
    // made here.
    long propertyValue = genericDoc.getPropertyLong("hours");
    // The narrowing cast keeps only the low 32 bits, so a stored 4294967297 reads back as 1.
    // Values written by toGenericDocument always fit, because they start as ints.
    hour = (int) propertyValue;
    int minute;
    long propertyValue_1 = genericDoc.getPropertyLong("minutes");
    minute = (int) propertyValue_1;
    int second;
    long propertyValue_2 = genericDoc.getPropertyLong("seconds");
    second = (int) propertyValue_2;
    int nano;
    long propertyValue_3 = genericDoc.getPropertyLong("nanos");
    nano = (int) propertyValue_3;
    TimeOfDay result_ = new TimeOfDay(namespace,id,hour,minute,second,nano);
    return result_;
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object object) {
    TimeOfDay dataClass = (TimeOfDay) object;
    GenericDocumentBuilder builder_ = new GenericDocumentBuilder(dataClass.namespace, dataClass.id, "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay");
    int hour_ = dataClass.hour;
    // Each int widens to long without loss; the same property names must be used in
    // fromGenericDocument.
    builder_.setPropertyLong("hours", hour_);
    int minute_ = dataClass.minute;
    builder_.setPropertyLong("minutes", minute_);
    int second_ = dataClass.second;
    builder_.setPropertyLong("seconds", second_);
    int nano_ = dataClass.nano;
    builder_.setPropertyLong("nanos", nano_);
    return builder_.build();
  }

  /**
   * Returns the schema defined by the data class.
   */
  @Override
  public final AppSearchSchema2 getSchema() {
    // The four properties are added in order hours, minutes, seconds, nanos, and the schema keeps
    // that order.
    SchemaBuilder schemaBuilder = new SchemaBuilder("com.google.android.appfunctions.schema.common.v1.types.TimeOfDay");
    ArraySet<String> propertyNames;
    {
      // These checks fail early if the constants passed to PropertyConfig below move outside their
      // allowed ranges.
      ValidationUtil.checkInRange(3, 1, 3, "cardinality");
      ValidationUtil.checkInRange(0, 0, 1, "indexingType");
      PropertyConfig builder_ = new PropertyConfig("hours", 2, 3, null, null, null, new IndexingConfig(0), null, null);
      // Copy the collections before changing them once the builder has been built
      if (schemaBuilder.built) {
        schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
        schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
        schemaBuilder.built = false;
      }
      // propertyNames is fetched once here and reused by the later blocks, which is why they do
      // not fetch it again.
      propertyNames = schemaBuilder.propertyNames;
      String name = builder_.name;
      // A second property with the same name throws instead of being silently added twice.
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
      }
      schemaBuilder.properties.add(builder_);
    }
    {
      ValidationUtil.checkInRange(3, 1, 3, "cardinality");
      ValidationUtil.checkInRange(0, 0, 1, "indexingType");
      PropertyConfig builder_ = new PropertyConfig("minutes", 2, 3, null, null, null, new IndexingConfig(0), null, null);
      if (schemaBuilder.built) {
        schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
        schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
        schemaBuilder.built = false;
      }
      String name = builder_.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
      }
      schemaBuilder.properties.add(builder_);
    }
    {
      ValidationUtil.checkInRange(3, 1, 3, "cardinality");
      ValidationUtil.checkInRange(0, 0, 1, "indexingType");
      PropertyConfig builder_ = new PropertyConfig("seconds", 2, 3, null, null, null, new IndexingConfig(0), null, null);
      if (schemaBuilder.built) {
        schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
        schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
        schemaBuilder.built = false;
      }
      String name = builder_.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
      }
      schemaBuilder.properties.add(builder_);
    }
    {
      ValidationUtil.checkInRange(3, 1, 3, "cardinality");
      ValidationUtil.checkInRange(0, 0, 1, "indexingType");
      PropertyConfig builder_ = new PropertyConfig("nanos", 2, 3, null, null, null, new IndexingConfig(0), null, null);
      if (schemaBuilder.built) {
        schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
        schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
        schemaBuilder.built = false;
      }
      String name = builder_.name;
      if (!propertyNames.add(name)) {
        throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
      }
      schemaBuilder.properties.add(builder_);
    }
    // All four properties must be added before build, since later additions go to copied lists.
    return schemaBuilder.build();
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Only long properties are used, so no other document classes are needed.
    return Collections.emptyList();
  }
}
