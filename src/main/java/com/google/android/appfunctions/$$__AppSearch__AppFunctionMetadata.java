package com.google.android.appfunctions;

import androidx.appsearch.exceptions.IllegalSchemaException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.exceptions.AppSearchException;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * AppSearch document converter for {@link AppFunctionMetadata}.
 */
public final class $$__AppSearch__AppFunctionMetadata implements DocumentClassFactory {
  @Override
  public  List getDependencyDocumentClasses() {
    // Lists the two document classes stored in the parameters and returnType properties.
    return ClassListUtil.listOf(AppFunctionParameterMetadata.class, AppFunctionDataTypeMetadata.class);
  }

  @Override
  public  GenericDocument toGenericDocument(
      java.lang.Object obj) throws AppSearchException {
    AppFunctionMetadata derivedObj = (AppFunctionMetadata) obj;
    GenericDocument.Builder builder = new GenericDocument.Builder(derivedObj.getNamespace(), derivedObj.getId(), "AppFunctionMetadata");
    boolean enabledByDefault = derivedObj.getEnabledByDefault();
    // The boolean is wrapped in a one-element array for the varargs setter; the stored value is
    // the same as passing it directly.
    boolean enabledByDefaultArray[] = new boolean[1];
    enabledByDefaultArray[0] = enabledByDefault;
    builder.setPropertyBoolean("enabledByDefault", enabledByDefaultArray);
    String description = derivedObj.getDescription();
    if (description != null) {
      builder.setPropertyString("description", description);
    }
    List<AppFunctionParameterMetadata> parameters = derivedObj.getParameters();
    if (parameters != null) {
      // Each parameter becomes its own GenericDocument in list order. A null list leaves the
      // property unset, while an empty list stores an empty array.
      GenericDocument[] parametersConverted = new GenericDocument[parameters.size()];
      int i = 0;
      for (AppFunctionParameterMetadata item : parameters) {
        parametersConverted[i++] = GenericDocument.fromDocumentClass(item);
      }
      builder.setPropertyDocument("parameters", parametersConverted);
    }
    AppFunctionDataTypeMetadata returnType = derivedObj.getReturnType();
    if (returnType != null) {
      // Nested conversion can throw AppSearchException, so this method declares it.
      builder.setPropertyDocument("returnType", GenericDocument.fromDocumentClass(returnType));
    }
    return builder.build();
  }

  @Override
  public  Object fromGenericDocument(GenericDocument document,
      DocumentClassMappingContext documentClassMap2) throws AppSearchException {
    GenericDocumentParcel documentMetadata = document.metadata;
    String namespace = documentMetadata.namespace;
    String id = documentMetadata.id;
    // An absent enabledByDefault property reads back as false.
    boolean enabledByDefault = document.getPropertyBoolean(("enabledByDefault"));
    String description;
    String descriptionCopy[] = document.getPropertyStringArray(("description"));
    if (descriptionCopy == null || descriptionCopy.length == 0) {
      description = null;
    } else {
      description = descriptionCopy[0];
    }
    // Starts as an empty list, so a document without parameters yields an empty list. An object
    // saved with null parameters therefore comes back with an empty list.
    List<AppFunctionParameterMetadata> parameters = Collections.<AppFunctionParameterMetadata>emptyList();
    GenericDocument[] parametersCopy = document.getPropertyDocumentArray(("parameters"));
    if (parametersCopy != null) {
      parameters = new ArrayList(parametersCopy.length);
      for (int i = 0; i < parametersCopy.length; i++) {
        // Each nested document is converted with the same mapping context, so nested types resolve
        // through the same class map.
        parameters.add(parametersCopy[i].<AppFunctionParameterMetadata>toDocumentClass(AppFunctionParameterMetadata.class, documentClassMap2));
      }
    }
    AppFunctionDataTypeMetadata returnType;
    // A missing returnType document leaves the field null; otherwise it is converted with the
    // shared mapping context.
    GenericDocument returnTypeCopy = document.getPropertyDocument(("returnType"));
    if (returnTypeCopy == null) {
      returnType = null;
    } else {
      returnType = returnTypeCopy.<AppFunctionDataTypeMetadata>toDocumentClass(AppFunctionDataTypeMetadata.class, documentClassMap2);
    }
    return new AppFunctionMetadata(namespace, id, enabledByDefault, description, parameters, returnType);
  }

  @Override
  public  AppSearchSchema getSchema() {
    final AppSearchSchema.Builder builder = new AppSearchSchema.Builder("AppFunctionMetadata");
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel enabledByDefaultConfig = new PropertyConfigParcel("enabledByDefault", 4, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    androidx.collection.ArraySet propertyNames = builder.propertyNames;
    String enabledByDefaultName = enabledByDefaultConfig.name;
    if (!propertyNames.add(enabledByDefaultName)) {
      throw new IllegalSchemaException("Property defined more than once: " + enabledByDefaultName);
    }
    // The helper receives enabledByDefaultConfig, the description name and the builder. Its
    // returned set is copied into the nested-property list of the parameters config.
    androidx.collection.ArraySet enabledByDefaultConverted = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, enabledByDefaultConfig, "description", 2, 0), 0, 0, builder, 0);
    // parameters holds a list of documents, so its cardinality value differs from the 2 used for
    // the single-valued properties; the check accepts 1 through 3.
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel parametersDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(enabledByDefaultConverted), false);
    // The fourth argument names the nested schema type, which must equal the type name that
    // AppFunctionParameterMetadata's converter writes.
    PropertyConfigParcel parametersConfig = new PropertyConfigParcel("parameters", 6, 1, "AppFunctionParameterMetadata", null, parametersDocumentConfig, null, null, null);
    // Copies the property list and parent types first if the builder was already built, as for
    // enabledByDefault.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String parametersName = parametersConfig.name;
    if (!propertyNames.add(parametersName)) {
      throw new IllegalSchemaException("Property defined more than once: " + parametersName);
    }
    // parameters is not appended directly here; this helper receives the property list and the
    // config, and its returned set seeds the returnType indexing config.
    final androidx.collection.ArraySet parametersConverted = DependencyCollector.collect(builder.properties, parametersConfig, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel returnTypeDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList(parametersConverted), false);
    // returnType is a single nested document of schema type AppFunctionDataTypeMetadata.
    PropertyConfigParcel returnTypeConfig = new PropertyConfigParcel("returnType", 6, 2, "AppFunctionDataTypeMetadata", null, returnTypeDocumentConfig, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String returnTypeName = returnTypeConfig.name;
    if (!propertyNames.add(returnTypeName)) {
      throw new IllegalSchemaException("Property defined more than once: " + returnTypeName);
    }
    // returnType is the only property appended directly before the schema is built.
    builder.properties.add(returnTypeConfig);
    return builder.build();
  }
}
