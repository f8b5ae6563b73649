/*
 * Maps an UpdateTaskCategoryParams object to an AppSearch GenericDocument and back, and describes
 * the schema that such documents follow. On read, fromGenericDocument takes the namespace and id
 * from the document metadata, keeps the first "taskCategoryId" string, and turns the nested
 * "title" and "taskIds" documents back into SetStringField and SetStringListField objects.
 * toGenericDocument does the reverse and writes only fields that are non-null. getSchema registers
 * the three property names in the same order as the constructor arguments, and
 * getDependencyDocumentClasses names the two nested classes that the nested documents need.
 */
package com.google.android.appfunctions.schema.common.v1.tasks;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.google.android.appfunctions.schema.common.v1.types.SetStringField;
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DependencyCollector;


/**
 * Converts UpdateTaskCategoryParams to and from a GenericDocument whose schema type is the fully
 * qualified class name; property names here must match those declared in getSchema.
 */
public final class $$__AppSearch__UpdateTaskCategoryParams implements DocumentClassFactory {
  /**
   * Builds the object from metadata plus three optional properties; a property missing from the
   * document becomes null in the result, not an error.
   */
  @Override
  public final Object fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;

    String taskCategoryId = null;
    // Only the first value is kept, so ["a", "b"] yields "a", while a missing property or an empty
    // array leaves taskCategoryId null.
    String[] retVal_2 = genericDoc.getPropertyStringArray("taskCategoryId");
    if (retVal_2 != null && retVal_2.length != 0) {
      taskCategoryId = retVal_2[0];
    }
    SetStringField titlePatch_2 = null;
    GenericDocument titlePatch = genericDoc.getPropertyDocument("title");
    if (titlePatch != null) {
      // The mapping context passed in is reused here, so this nested conversion resolves classes
      // the same way as the outer one.
      titlePatch_2 = (SetStringField) titlePatch.toDocumentClass(SetStringField.class,
          documentClassMap);
    }
    SetStringListField taskIdsPatch_2 = null;
    GenericDocument taskIdsPatch = genericDoc.getPropertyDocument("taskIds");
    if (taskIdsPatch != null) {
      taskIdsPatch_2 = (SetStringListField) taskIdsPatch.toDocumentClass(SetStringListField.class,
          documentClassMap);
    }
    // The argument order must match the UpdateTaskCategoryParams constructor: namespace, id,
    // category id, then the title and taskIds patches.
    UpdateTaskCategoryParams document_1  = new UpdateTaskCategoryParams(namespace, id, taskCategoryId, titlePatch_2, taskIdsPatch_2);

    return document_1;
  }

  @Override
  public final List getDependencyDocumentClasses() {
    // Exactly the two classes converted as nested documents are listed, SetStringField for "title"
    // and SetStringListField for "taskIds".
    return ClassListUtil.listOf(SetStringField.class, SetStringListField.class);
  }

  @Override
  public final AppSearchSchema getSchema() {
    // The schema type string must equal the type passed to GenericDocument.Builder in
    // toGenericDocument, or written documents will not match this schema.
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams");
    // STRING: taskCategoryId
    ArraySet titleNestedProperties = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder, new StringPropertyConfig.Builder("taskCategoryId").setCardinality(3).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    // DOCUMENT: title
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The set returned for the taskCategoryId step is copied into a new list and becomes the
    // nested-property list of the title indexing config.
    PropertyConfigParcel.DocumentIndexingConfigParcel titleIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(titleNestedProperties), false);
    // The schema type argument names SetStringField by its full class name, which ties "title" to
    // the class that fromGenericDocument converts it into.
    PropertyConfigParcel titlePropertyConfig = new PropertyConfigParcel("title", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringField", null,
        titleIndexingConfig, null, null, null);
    // A schema that was already built shares its collections, so copy them before changing
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    // Both duplicate checks in this method share this name set, so "title" and "taskIds" must
    // differ from each other and from names that are already registered.
    ArraySet propertyNames = schemaBuilder.propertyNames;
    String titleName = titlePropertyConfig.name;
    // add returns false for a repeated name, so a second "title" throws "Property defined more
    // than once: title".
    if (!propertyNames.add(titleName)) {
      throw new IllegalSchemaException("Property defined more than once: " + titleName);
    }
    // The title config and the current properties list go to the helper, and the set it returns
    // becomes the nested-property list for taskIds.
    ArraySet taskIdsNestedProperties = DependencyCollector.collect(schemaBuilder.properties, titlePropertyConfig, 0);
    // DOCUMENT: taskIds
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel taskIdsIndexingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(taskIdsNestedProperties), false);
    PropertyConfigParcel taskIdsPropertyConfig = new PropertyConfigParcel("taskIds", 6, 2, "com.google.android.appfunctions.schema.common.v1.types.SetStringListField",
        null, taskIdsIndexingConfig, null, null, null);
    // The unshare guard runs again before the second registration, so the properties list is a
    // private copy whenever it is about to be changed.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String taskIdsName = taskIdsPropertyConfig.name;
    if (!propertyNames.add(taskIdsName)) {
      throw new IllegalSchemaException("Property defined more than once: " + taskIdsName);
    }
    // Only the taskIds config is appended to the properties list directly in this method.
    schemaBuilder.properties.add(taskIdsPropertyConfig);
    return schemaBuilder.build();
  }

  @Override
  public final GenericDocument toGenericDocument(Object obj) throws AppSearchException {
    UpdateTaskCategoryParams sampleObj = (UpdateTaskCategoryParams) obj;
    // A missing namespace or id is passed on exactly as the object reports it; this method
    // performs no validation of its own.
    GenericDocument.Builder builder = new GenericDocument.Builder(sampleObj.getNamespace(), sampleObj.getId(), "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams");
    String taskCategoryId_2 = sampleObj.getTaskCategoryId();
    // Null fields are skipped, so they come back as null after a round trip through
    // fromGenericDocument.
    if (taskCategoryId_2 != null) {
      builder.setPropertyString("taskCategoryId",taskCategoryId_2);
    }

    SetStringField titlePatch_2 = sampleObj.getTitlePatch();
    if (titlePatch_2 != null) {
      // Each patch is turned into its own nested GenericDocument, which is the form
      // getPropertyDocument reads back on the other side.
      builder.setPropertyDocument("title",GenericDocument.fromDocumentClass(titlePatch_2));
    }

    SetStringListField taskIdsPatch_2 = sampleObj.getTaskIdsPatch();
    if (taskIdsPatch_2 != null) {
      builder.setPropertyDocument("taskIds",GenericDocument.fromDocumentClass(taskIdsPatch_2));
    }

    return builder.build();
  }
}
