/*
 * Maps CameraGroupDataDocument objects to and from AppSearch GenericDocuments under the schema
 * type in SCHEMA_NAME. getSchema declares the insight text properties, a nested
 * refreshDocumentAction of the PotentialAction type, and a cameras property holding nested
 * ContextualInsightData:StCamera documents. Each hand-built property name is checked against the
 * builder's name set. toGenericDocument writes the non-null fields and one GenericDocument per
 * camera. fromGenericDocument reads the same keys back, keeping the first value of each string
 * array and converting every stored camera document in order.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DocumentPropertyBuilder;

import helpers.ClassListUtil;


/**
 * Generated code class. Do not modify.
 */
public final class $$__AppSearch__CameraGroupDataDocument implements DocumentClassFactory {
  /**
   * Schema type name used by getSchema and getSchemaName and set on each document that
   * toGenericDocument builds.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:CameraGroup";

  /**
   * Lists the document classes this schema relies on, including StCameraDataDocument for the
   * cameras elements and PotentialActionDataDocument for refreshDocumentAction.
   */
  @Override
  public List<java.lang.Class<?>> getDependencyDocumentClasses() throws
      androidx.appsearch.exceptions.AppSearchException {
    return ClassListUtil.listOf(
    com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument.class,
    com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument.class,
    com.samsung.android.sdk.aisuggestion.schema.smartthings.StCameraDataDocument.class

    );
  }

  /**
   * Adds properties in a fixed order, each hand-built one after a range check, a built-flag reset
   * and a duplicate-name check. The last one, cameras, is appended straight to the property list
   * before builder.build() runs.
   */
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.setDescription("");

    // Checks the cardinality constant against the inclusive range 1 to 3; a value outside it would
    // throw IllegalArgumentException.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel property0 =
        new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // If the builder is already built, fresh copies of the property list and parent-type set are
    // swapped in before anything is added, and the flag is cleared.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // The same name set is reused for each later duplicate check here. A false result from add
    // means the name was already declared.
    ArraySet<String> _propertySet0 = builder.propertyNames;
    String _propertyName0 = property0.name;
    if (!_propertySet0.add(_propertyName0)) {
      throw new IllegalSchemaException("Property defined more than once: " + _propertyName0);
    }
    // Adds property0 and the string properties that follow it, in order
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, property0, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    ArraySet<String> _propertySet1 = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The name set is copied into a new ArrayList, so the nested config for refreshDocumentAction
    // keeps its own list.
    PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig0 = new PropertyConfigParcel.DocumentIndexingConfigParcel(
        new ArrayList<>(_propertySet1),
        false);
    PropertyConfigParcel property1 =
        new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null,
            documentPropertyConfig0, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String _propertyName1 = property1.name;
    if (!_propertySet0.add(_propertyName1)) {
      throw new IllegalSchemaException("Property defined more than once: " + _propertyName1);
    }
    // The set produced alongside contentCategory becomes the indexed nested names for cameras.
    ArraySet<String> _propertySet2 = DocumentPropertyBuilder.build(
        ListBuilderHelper.addAndCreate(builder.properties, property1, "contentCategory", 2, 0), 0, 0, builder, 0);
    // cameras is the only property here checked with cardinality 1 instead of 2, and both
    // conversion methods treat it as a list of documents, not a single value.
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig1 = new PropertyConfigParcel.DocumentIndexingConfigParcel(
        new ArrayList<>(_propertySet2),
        false);
    PropertyConfigParcel property2 =
        new PropertyConfigParcel("cameras", 6, 1, "ContextualInsightData:StCamera", null,
            documentPropertyConfig1, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String _propertyName2 = property2.name;
    if (!_propertySet0.add(_propertyName2)) {
      throw new IllegalSchemaException("Property defined more than once: " + _propertyName2);
    }
    // Appended directly after the duplicate check; builder.build() then makes the schema from
    // everything collected.
    builder.properties.add(property2);
    AppSearchSchema schema = builder.build();
    return schema;
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * The cast throws ClassCastException for anything other than a CameraGroupDataDocument, then the
   * typed overload converts it.
   */
  @Override
  public GenericDocument toGenericDocument(Object dataClass) throws
      androidx.appsearch.exceptions.AppSearchException {
    CameraGroupDataDocument document = (CameraGroupDataDocument) dataClass;
    return toGenericDocument(document);
  }

  /**
   * Rebuilds a CameraGroupDataDocument from namespace and id in the metadata plus each property
   * read by key. Nested documents are converted with documentClassMap, and a missing single value
   * becomes null.
   */
  @Override
  public CameraGroupDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws
      androidx.appsearch.exceptions.AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // Read into a primitive long, so schemaVersion cannot be null.
    long versionPrimitive0 = genericDoc.getPropertyLong("schemaVersion");

    String[] stringArray0 = genericDoc.getPropertyStringArray("reasonDescription");
    String reasonDescriptionCoerced = null;
    // A missing or empty array gives null; otherwise only index 0 is kept, so {"x", "y"} gives
    // "x". The other string keys follow the same rule.
    if (stringArray0 == null || stringArray0.length == 0) {
      reasonDescriptionCoerced = null;
    } else {
      reasonDescriptionCoerced = stringArray0[0];
    }

    String[] stringArray1 = genericDoc.getPropertyStringArray("insightMessageTitle");
    String insightMessageTitleCoerced = null;
    if (stringArray1 == null || stringArray1.length == 0) {
      insightMessageTitleCoerced = null;
    } else {
      insightMessageTitleCoerced = stringArray1[0];
    }

    String[] stringArray2 = genericDoc.getPropertyStringArray("insightMessageDescription");
    String insightMessageDescriptionCoerced = null;
    if (stringArray2 == null || stringArray2.length == 0) {
      insightMessageDescriptionCoerced = null;
    } else {
      insightMessageDescriptionCoerced = stringArray2[0];
    }

    GenericDocument docRefreshDocumentAction = genericDoc.getPropertyDocument("refreshDocumentAction");
    PotentialActionDataDocument refreshDocumentActionCoerced = null;
    // Converted only when present, using the same mapping context as the outer document.
    if (docRefreshDocumentAction != null) {
      refreshDocumentActionCoerced = docRefreshDocumentAction.toDocumentClass(
          PotentialActionDataDocument.class,
          documentClassMap);
    }

    String[] stringArray3 = genericDoc.getPropertyStringArray("contentCategory");
    String contentCategoryCoerced = null;
    if (stringArray3 == null || stringArray3.length == 0) {
      contentCategoryCoerced = null;
    } else {
      contentCategoryCoerced = stringArray3[0];
    }

    // A missing cameras array leaves the immutable Collections.emptyList(), so the result is never
    // null. Otherwise each stored document is converted in order; three stored cameras give a
    // three-element ArrayList.
    GenericDocument[] docs4 = genericDoc.getPropertyDocumentArray("cameras");
    List<StCameraDataDocument> camerasConverted = Collections.emptyList();
    if (docs4 != null) {
      camerasConverted = new ArrayList<>(docs4.length);
      for (int i=0;i<docs4.length;++i) {
        StCameraDataDocument elem = docs4[i].toDocumentClass(
            StCameraDataDocument.class,
            documentClassMap);
        camerasConverted.add(elem);
      }
    }

    // The constructor does not take id, schemaVersion, refreshDocumentAction or contentCategory,
    // so these are assigned as fields after construction.
    CameraGroupDataDocument _instance = new CameraGroupDataDocument(namespace, reasonDescriptionCoerced, insightMessageTitleCoerced, insightMessageDescriptionCoerced, camerasConverted);
    _instance.id = id;long schemaVersion = versionPrimitive0;
    _instance.schemaVersion = schemaVersion;
    _instance.refreshDocumentAction = refreshDocumentActionCoerced;
    _instance.contentCategory = contentCategoryCoerced;
    return _instance;
  }

  /**
   * Always writes schemaVersion and writes each other property only when its value is non-null.
   * Each camera becomes its own nested GenericDocument.
   */
  public GenericDocument toGenericDocument(CameraGroupDataDocument
       dataClass) throws androidx.appsearch.exceptions.AppSearchException {
    String namespace = dataClass.namespace;
    GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(namespace, dataClass.id, SCHEMA_NAME);
    long schemaVersionConverted = dataClass.schemaVersion;
    genericDocumentBuilder.setPropertyLong("schemaVersion", schemaVersionConverted);
    String reasonDescription = dataClass.reasonDescription;
    if (reasonDescription != null) {
      genericDocumentBuilder.setPropertyString("reasonDescription", reasonDescription);
    }
    String insightMessageTitle = dataClass.insightMessageTitle;
    if (insightMessageTitle != null) {
      genericDocumentBuilder.setPropertyString("insightMessageTitle", insightMessageTitle);
    }
    String insightMessageDescription = dataClass.insightMessageDescription;
    if (insightMessageDescription != null) {
      genericDocumentBuilder.setPropertyString("insightMessageDescription", insightMessageDescription);
    }
    PotentialActionDataDocument refreshDocumentAction = dataClass.refreshDocumentAction;
    if (refreshDocumentAction != null) {
      genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
    }
    String contentCategory = dataClass.contentCategory;
    if (contentCategory != null) {
      genericDocumentBuilder.setPropertyString("contentCategory", contentCategory);
    }
    List<StCameraDataDocument> camerasCoerced = dataClass.getCameras();
    // A null list writes nothing, while an empty list writes a zero-length document array. Either
    // way fromGenericDocument returns an empty list, so null does not survive a round trip.
    if (camerasCoerced != null) {
        GenericDocument[] docsArray = new GenericDocument[camerasCoerced.size()];
        int docsArrayIdx = 0;
        // Each camera is converted into the slot at the same index, so stored order matches list
        // order.
        for (StCameraDataDocument itemCameras: camerasCoerced) {
          docsArray[docsArrayIdx++] = GenericDocument.fromDocumentClass(itemCameras);
        }
        genericDocumentBuilder.setPropertyDocument("cameras", docsArray);
      }
    return genericDocumentBuilder.build();
  }
}
