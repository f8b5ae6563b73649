package com.google.android.appfunctions;

import androidx.appsearch.exceptions.IllegalSchemaException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import If.Preconditions;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import common.AppSearchSchema2;
import common.DocumentClassMap;
import common.DocumentConverter;
import common.ErrorMessages;
import common.GenericDocument2;
import common.GenericDocumentBuilder;
import common.SchemaBuilder;

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;

import schema.PropertyConfig;

/**
 * AppSearch document converter for {@link AppFunctionMetadata}.
 */
public final class $$__AppSearch__AppFunctionMetadata implements DocumentConverter {
  @Override
  public  List getDependencyDocumentClasses() {
    // Both nested document types must be registered with this one, since parameters and returnType
    // store them.
    return ClassListUtil.listOf(AppFunctionParameterMetadata.class, AppFunctionDataTypeMetadata.class);
  }

  @Override
  public  GenericDocument2 toGenericDocument(
      java.lang.Object obj) {
    AppFunctionMetadata derivedObj = (AppFunctionMetadata) obj;
    GenericDocumentBuilder builder = new GenericDocumentBuilder(derivedObj.namespace, derivedObj.id, "AppFunctionMetadata");
    boolean enabledByDefault = derivedObj.enabledByDefault;
    // The flag is written as a one-element array, which reads back as a single boolean.
    boolean enabledByDefaultArray[] = new boolean[1];
    enabledByDefaultArray[0] = enabledByDefault;
    builder.putBoolean("enabledByDefault", enabledByDefaultArray);
    String description = derivedObj.description;
    if (description != null) {
      builder.putString("description", description);
    }
    List<AppFunctionParameterMetadata> parameters = derivedObj.parameters;
    // A null list is not written, which reads back as an empty list, not null.
    if (parameters != null) {
      // Items are converted in list order, so parameter order survives the round trip.
      GenericDocument2[] parametersConverted = new GenericDocument2[parameters.size()];
      int i = 0;
      for (AppFunctionParameterMetadata item : parameters) {
        parametersConverted[i++] = GenericDocument2.fromDocumentClass(item);
      }
      builder.putDocument("parameters", parametersConverted);
    }
    AppFunctionDataTypeMetadata returnType = derivedObj.returnType;
    if (returnType != null) {
      builder.putDocument("returnType", GenericDocument2.fromDocumentClass(returnType));
    }
    return builder.build();
  }

  @Override
  public  Object fromGenericDocument(GenericDocument2 document,
      DocumentClassMap documentClassMap2) {
    schema.DocumentMetadata documentMetadata = document.metadata;
    String namespace = documentMetadata.namespace;
    String id = documentMetadata.id;
    boolean enabledByDefault = document.getBoolean(("enabledByDefault"));
    String description;
    String descriptionCopy[] = document.getStringArray(("description"));
    if (descriptionCopy == null || descriptionCopy.length == 0) {
      description = null;
    } else {
      description = descriptionCopy[0];
    }
    // Starts as the shared empty list so a missing property never gives null.
    List<AppFunctionParameterMetadata> parameters = Collections.<AppFunctionParameterMetadata>emptyList();
    GenericDocument2[] parametersCopy = document.getDocumentArray(("parameters"));
    if (parametersCopy != null) {
      parameters = new ArrayList(parametersCopy.length);
      for (int i = 0; i < parametersCopy.length; i++) {
        parameters.add(parametersCopy[i].<AppFunctionParameterMetadata>toDocumentClass(AppFunctionParameterMetadata.class, documentClassMap2));
      }
    }
    AppFunctionDataTypeMetadata returnType;
    // A missing returnType document reads back as null.
    GenericDocument2 returnTypeCopy = document.getDocument(("returnType"));
    if (returnTypeCopy == null) {
      returnType = null;
    } else {
      returnType = returnTypeCopy.<AppFunctionDataTypeMetadata>toDocumentClass(AppFunctionDataTypeMetadata.class, documentClassMap2);
    }
    return new AppFunctionMetadata(namespace, id, enabledByDefault, description, parameters, returnType);
  }

  @Override
  public  AppSearchSchema2 getSchema() {
    // Properties are added in order enabledByDefault, description, parameters, returnType; each
    // name may appear once.
    final SchemaBuilder builder = new SchemaBuilder("AppFunctionMetadata");
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfig enabledByDefaultConfig = new PropertyConfig("enabledByDefault", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.built = false;
    }
    androidx.collection.ArraySet propertyNames = builder.propertyNames;
    String enabledByDefaultName = enabledByDefaultConfig.name;
    if (!propertyNames.add(enabledByDefaultName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", enabledByDefaultName));
    }
    // Adds description and returns the collection whose copy becomes the parameters document
    // config.
    androidx.collection.ArraySet enabledByDefaultConverted = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.propertyConfigs, enabledByDefaultConfig, "description", 2, 0), 0, 0, builder, 0);
    // Cardinality 1 marks parameters as the only repeated property here; the others use 2.
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    schema.DocumentPropertyConfig parametersDocumentConfig = new schema.DocumentPropertyConfig(new ArrayList(enabledByDefaultConverted), false);
    PropertyConfig parametersConfig = new PropertyConfig("parameters", 6, 1, "AppFunctionParameterMetadata", null, parametersDocumentConfig, null, null, null);
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.built = false;
    }
    String parametersName = parametersConfig.name;
    if (!propertyNames.add(parametersName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", parametersName));
    }
    // Adds parameters and returns the collection whose copy feeds the returnType document config.
    final androidx.collection.ArraySet parametersConverted = DependencyCollector.collect(builder.propertyConfigs, parametersConfig, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    schema.DocumentPropertyConfig returnTypeDocumentConfig = new schema.DocumentPropertyConfig(new ArrayList(parametersConverted), false);
    PropertyConfig returnTypeConfig = new PropertyConfig("returnType", 6, 2, "AppFunctionDataTypeMetadata", null, returnTypeDocumentConfig, null, null, null);
    // The copy step runs before every addition, since any earlier build would otherwise share
    // these lists.
    if (builder.built) {
      builder.propertyConfigs = new ArrayList<>(builder.propertyConfigs);
      builder.orderedSet = new LinkedHashSet<>(builder.orderedSet);
      builder.built = false;
    }
    String returnTypeName = returnTypeConfig.name;
    if (!propertyNames.add(returnTypeName)) {
      throw new IllegalSchemaException(ErrorMessages.concat("Property defined more than once: ", returnTypeName));
    }
    // returnType is added last, after its name passed the uniqueness check.
    builder.propertyConfigs.add(returnTypeConfig);
    return builder.build();
  }
}
