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
 * Converts SetDayPatternNullableField, which holds an optional nested DayPattern under "value".
 */
@SuppressWarnings({
    "deprecation",
    "unchecked",
})
public final class $$__AppSearch__SetDayPatternNullableField implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc, DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    GenericDocument2 value = genericDoc.getPropertyDocument("value");
    DayPattern value1 = null;
    // An absent "value" gives a null field instead of an error.
    if(value != null) {
      value1 = (DayPattern) value.toDocumentClass(
          DayPattern.class, documentClassMap);
    }
    return new SetDayPatternNullableField(namespace, id, value1);
  }

  @Override
  public final List getDependencyDocumentClasses() {
    return SingletonListUtil.listOf(
        DayPattern.class);
  }

  @Override
  public final AppSearchSchema2 getSchema() {
    List<PropertyConfig> props = new ArrayList<>();
    LinkedHashSet parentTypes = new LinkedHashSet<>();
    ArraySet uniquePropertyNames = new ArraySet(0);
    // Cardinality 2 is range-checked against 1..3, which separates this optional form from
    // SetDayPatternField's 3.
    ArraySet nestedProperties = CardinalityHelper.create(0, "cardinality", 2, 1, 3);
    DocumentPropertyConfig valueConfig = new DocumentPropertyConfig(new ArrayList<>(nestedProperties),
        false);
    PropertyConfig prop_value = new PropertyConfig("value", 6, 2,
                                                   "com.google.android.appfunctions.schema.common.v1.clock.DayPattern",
                                                   null, valueConfig, null, null, null);
    String propertyName = prop_value.name;
    if(!uniquePropertyNames.add(propertyName)) {
      throw new IllegalSchemaException(
          ErrorMessages.concat("Property defined more than once: ", propertyName));
    }
    props.add(prop_value);
    // The schema contains only "value" and declares no parent types.
    return new AppSearchSchema2(
        "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField", props,
        new ArrayList<>(parentTypes));
  }

  @Override
  @SuppressWarnings("CheckReturnValue")
  public final GenericDocument2 toGenericDocument(Object newDoc) {
    SetDayPatternNullableField data = (SetDayPatternNullableField)newDoc;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(data.namespace,
        data.id,
                                                                "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField");
    // Nothing is written when the value is null, so reading back also gives null.
    if(data.value != null) {
      builder.setPropertyDocument("value", GenericDocument2.fromDocumentClass(
          data.value));
    }
    return builder.build();
  }
}
