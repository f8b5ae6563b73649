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
 * Converts between SetUriField and its stored form, whose single "value" property is a nested Uri
 * document.
 */
public final class $$__AppSearch__SetUriField implements DocumentConverter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) {
    // Identity comes from the metadata, so a round trip keeps the same namespace and id.
    String namespace = genericDoc.metadata.namespace;
    String id = genericDoc.metadata.id;
    Uri value;
    GenericDocument2 propertyValue = genericDoc.getPropertyDocument("value");
    // A missing property yields a null field, not an empty Uri.
    if (propertyValue != null) {
      value = (Uri) propertyValue.toDocumentClass(Uri.class, documentClassMap);
    } else {
      value = null;
    }
    SetUriField result_ = new SetUriField(namespace,id,value);
    return result_;
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object object) {
    SetUriField dataClass = (SetUriField) object;
    GenericDocumentBuilder builder_ = new GenericDocumentBuilder(dataClass.namespace, dataClass.id, "com.google.android.appfunctions.schema.common.v1.types.SetUriField");
    Uri value_ = dataClass.value;
    // A null value writes no property, so reading it back gives null.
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
    // Cardinality 3 must lie in the range 1 to 3 and match the value passed to PropertyConfig
    // below.
    ArraySet<String> restrictions = PropertyRestrictions.create(
        0,
        "cardinality",
        3,
        1,
        3
            );
    DocumentPropertyConfig documentConfig = new DocumentPropertyConfig(new ArrayList<>(restrictions), false);
    PropertyConfig propertyConfig = new PropertyConfig("value", 6, 3,
        "com.google.android.appfunctions.schema.common.v1.types.Uri", null, documentConfig, null, null, null);
    String name = propertyConfig.name;
    // With one property a duplicate cannot occur; the check guards edits that add more.
    if (!addedPropertyNames.add(name)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name));
    }
    properties.add(propertyConfig);
    return new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.types.SetUriField", properties,
        new ArrayList<>(parentTypes));
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Uri is listed because "value" nests that document type.
    return StringPropertyBuilder.listOf(Uri.class);
  }
}
