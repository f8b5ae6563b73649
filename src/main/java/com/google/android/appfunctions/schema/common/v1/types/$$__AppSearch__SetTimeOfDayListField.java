package com.google.android.appfunctions.schema.common.v1.types;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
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
 * Converts between SetTimeOfDayListField and its stored form, a repeated "value" property of
 * nested TimeOfDay documents.
 */
public final class $$__AppSearch__SetTimeOfDayListField implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) {
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    // An absent property gives an empty list rather than null, so callers can iterate without a
    // null check.
    List<TimeOfDay> value = Collections.emptyList();
    GenericDocument2[] propertyValues = genericDoc.getPropertyDocumentArray("value");
    if (propertyValues != null) {
      // The list is sized to the array, and its order follows the stored order.
      List<TimeOfDay> value_nested = new ArrayList<>(propertyValues.length);
      for (int i = 0; i < propertyValues.length; i++) {
        value_nested.add(
            (TimeOfDay) propertyValues[i].toDocumentClass(TimeOfDay.class, documentClassMap));
        }
      value = value_nested;
    }
    SetTimeOfDayListField result_ = new SetTimeOfDayListField(namespace,id,value);
    return result_;
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object object) {
    SetTimeOfDayListField dataClass = (SetTimeOfDayListField) object;
    GenericDocumentBuilder builder_ = new GenericDocumentBuilder(dataClass.namespace, dataClass.id, "com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayListField");
    List<TimeOfDay> value_ = dataClass.value;
    // A null list writes no property; on reading back it becomes an empty list, so null and empty
    // do not survive a round trip apart.
    if (value_ != null) {
      // The array length equals the list size, and i fills each slot in iteration order.
      GenericDocument2[] value_converted = new GenericDocument2[value_.size()];
      int i = 0;
      for (TimeOfDay element : value_) {
        value_converted[i++] = GenericDocument2.fromDocumentClass(element);
      }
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
    // Cardinality 1 here, also passed to PropertyConfig below, sets this list property apart from
    // the single-valued variants that use 2 or 3; both values must agree.
    ArraySet<String> restrictions = PropertyRestrictions.create(
        0,
        "cardinality",
        1,
        1,
        3
            );
    DocumentPropertyConfig documentConfig = new DocumentPropertyConfig(new ArrayList<>(restrictions), false);
    PropertyConfig propertyConfig = new PropertyConfig("value", 6, 1,
        "com.google.android.appfunctions.schema.common.v1.types.TimeOfDay", null, documentConfig, null, null, null);
    String name = propertyConfig.name;
    // With one property a duplicate cannot occur; the check guards edits that add more.
    if (!addedPropertyNames.add(name)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
    }
    properties.add(propertyConfig);
    return new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayListField", properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // TimeOfDay is listed because every list element is stored as a TimeOfDay document.
    return StringPropertyBuilder.listOf(TimeOfDay.class);
  }
}
