package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;

import helper.StringPropertyBuilder;

import property.DocumentPropertyConfig;
import property.PropertyConfig;

import restriction.PropertyRestrictions;

/**
 * Converts between SetTimeOfDayField and its stored document form, whose single property "value"
 * is a nested TimeOfDay document.
 */
public final class $$__AppSearch__SetTimeOfDayField implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) {
    // Namespace and id come from the document metadata, so a round trip keeps the same identity.
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    TimeOfDay value;
    GenericDocument2 propertyValue = genericDoc.getPropertyDocument("value");
    // A missing "value" property becomes a null field, not a default TimeOfDay.
    if (propertyValue != null) {
      value = (TimeOfDay) propertyValue.toDocumentClass(TimeOfDay.class, documentClassMap);
    } else {
      value = null;
    }
    SetTimeOfDayField result_ = new SetTimeOfDayField(namespace,id,value);
    return result_;
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object object) {
    SetTimeOfDayField dataClass = (SetTimeOfDayField) object;
    // This schema type string must match the one in getSchema, or stored documents will not match
    // the schema.
    GenericDocumentBuilder builder_ = new GenericDocumentBuilder(dataClass.namespace, dataClass.id, "com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField");
    TimeOfDay value_ = dataClass.value;
    // A null value writes no property, so reading it back gives null again.
    if (value_ != null) {
      GenericDocument2 value_converted = GenericDocument2.fromDocumentClass(value_);
      builder_.setPropertyDocument("value", value_converted);
    }
    return builder_.build();
  }

  /**
   * Returns the schema defined by the data class.
   */
  @Override
  public final AppSearchSchema2 getSchema() {
    ArrayList<PropertyConfig> properties = new ArrayList<>();
    LinkedHashSet<String> parentTypes = new LinkedHashSet<>();
    ArraySet<String> addedPropertyNames = new ArraySet<>(0);
    // The cardinality argument 3 must lie in the range 1 to 3 given after it, and it must match
    // the cardinality passed to PropertyConfig below.
    ArraySet<String> restrictions = PropertyRestrictions.create(
        0,
        "cardinality",
        3,
        1,
        3
            );
    DocumentPropertyConfig documentConfig = new DocumentPropertyConfig(new ArrayList<>(restrictions), false);
    PropertyConfig propertyConfig = new PropertyConfig("value", 6, 3,
        "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", null, documentConfig, null, null, null);
    String name = propertyConfig.name;
    // With one property a duplicate cannot occur; the check guards edits that add more properties.
    if (!addedPropertyNames.add(name)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
    }
    properties.add(propertyConfig);
    return new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField", properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // TimeOfDay is listed because the "value" property nests that document type.
    return StringPropertyBuilder.listOf(TimeOfDay.class);
  }
}
