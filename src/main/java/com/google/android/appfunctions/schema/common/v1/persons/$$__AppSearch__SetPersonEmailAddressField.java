package com.google.android.appfunctions.schema.common.v1.persons;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.ErrorMessages;
import appsearch.GenericDocument2;
import appsearch.AppSearchSchema2;
import appsearch.BaseRecordWriter;
import appsearch.DocumentClassMap;
import appsearch.GenericDocumentBuilder;

import schema.StringPropertyBuilder;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.PropertyConfig;

import util.AlarmIntentFactory;

/**
 * Wraps a single PersonEmailAddress in a "value" document property.
 */
public final class $$__AppSearch__SetPersonEmailAddressField implements BaseRecordWriter {
  @Override
  public final Object fromGenericDocument(GenericDocument2 document, DocumentClassMap documentClassMap) {
    DocumentMetadata metadata = document.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    PersonEmailAddress prop0;
    GenericDocument2 genericDocument = document.getDocument("value");
    // A missing value document becomes a null field.
    if (genericDocument != null) {
      Object javaClass = genericDocument.toDocumentClass(PersonEmailAddress.class, documentClassMap);
      prop0 = (PersonEmailAddress) javaClass;
    } else {
      prop0 = (PersonEmailAddress) null;
    }
    return new SetPersonEmailAddressField(namespace, id, prop0);
  }

  /**
   * PersonEmailAddress must be registered too, because value nests it.
   */
  @Override
  public final List getDependencyDocumentClasses() {
    return StringPropertyBuilder.collect(PersonEmailAddress.class);
  }

  @Override
  public final AppSearchSchema2 getSchema() {
    // The schema is assembled by hand from fresh collections, so there is no built-builder state
    // to copy.
    ArrayList<PropertyConfig> properties = new ArrayList<>();
    LinkedHashSet<String> dependencies = new LinkedHashSet<>();
    ArraySet<String> definedProperties = new ArraySet<>(0);
    ArraySet valueNested = AlarmIntentFactory.newNestedSet(0, "cardinality", 3, 1, 3);
    DocumentPropertyConfig valueConfig = new DocumentPropertyConfig(new ArrayList<>(valueNested), false);
    // value uses cardinality 3 and refers to the PersonEmailAddress schema type by its full name.
    PropertyConfig prop0Property = new PropertyConfig("value", 6, 3, "com.google.android.appfunctions.schema.common.v1.persons.PersonEmailAddress",
        null, valueConfig, null, null, null);
    String name0 = prop0Property.name;
    if (!definedProperties.add(name0)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", name0));
    }
    properties.add(prop0Property);
    // dependencies stays empty, so the schema declares no parent types.
    AppSearchSchema2 finalSchema = new AppSearchSchema2("com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField", properties, new ArrayList<>(dependencies));
    return finalSchema;
  }

  @Override
  public final GenericDocument2 toGenericDocument(Object dataClass) {
    SetPersonEmailAddressField obj = (SetPersonEmailAddressField) dataClass;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(obj.namespace, obj.id, "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField");
    // A null value is left out, which reads back as null.
    if (obj.value != null) {
      builder.putDocument("value", GenericDocument2.fromDocumentClass(obj.value));
    }
    return builder.build();
  }
}
