package com.google.android.appfunctions.schema.common.v1.clock;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import appsearch.AppSearchSchema2;
import appsearch.DocumentClassMap;
import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;

import appsearchconfig.DocumentMetadata;
import appsearchconfig.DocumentPropertyConfig;
import appsearchconfig.PropertyConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import schemahelper.SingletonListUtil;

import schemautil.CardinalityHelper;

/**
 * Converts SetDayPatternField, which holds a single nested DayPattern under "value".
 */
@SuppressWarnings({
    "deprecation",
    "unchecked",
})
public final class $$__AppSearch__SetDayPatternField implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    GenericDocument2 value = genericDoc.getPropertyDocument("value");
    DayPattern value1 = null;
    // With no stored "value", the field stays null instead of failing.
    if(value != null) {
      value1 = (DayPattern) value.toDocumentClass(
          DayPattern.class, documentClassMap);
    }
    return new SetDayPatternField(namespace, id, value1);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // DayPattern is a dependency because "value" nests that type.
    return SingletonListUtil.listOf(
        DayPattern.class);
  }

  @Override
  public final AppSearchSchema2 getSchema() {
    List<PropertyConfig> props = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    ArraySet uniquePropertyNames = new ArraySet(0);
    // Cardinality 3 is checked against the range 1..3; the two nullable and list variants use 2
    // and 1 instead.
    ArraySet nestedProperties = CardinalityHelper.create(0, "cardinality", 3, 1, 3);
    DocumentPropertyConfig valueConfig = new DocumentPropertyConfig(new ArrayList<>(nestedProperties),
        false);
    PropertyConfig prop_value = new PropertyConfig("value", 6, 3,
                                                   "com.google.android.appfunctions.schema.common.v1.clock.DayPattern",
                                                   null, valueConfig, null, null, null);
    String propertyName = prop_value.name;
    // The fresh set holds only this name, so this check can fail only if more properties are added
    // later.
    if(!uniquePropertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", propertyName));
    }
    props.add(prop_value);
    // No parent types are added, so the schema is built with an empty parent list.
    return new AppSearchSchema2(
        "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternField", props,
        new ArrayList<>(parentTypes));
  }

  @Override
  @SuppressWarnings("CheckReturnValue")
  public final GenericDocument2 toGenericDocument(Object newDoc) {
    SetDayPatternField data = (SetDayPatternField)newDoc;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(data.namespace,
        data.id,
                                                                "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternField");
    // A null value leaves the property unset.
    if(data.value != null) {
      builder.setPropertyDocument("value", GenericDocument2.fromDocumentClass(
          data.value));
    }
    return builder.build();
  }
}
