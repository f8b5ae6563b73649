/*
 * Maps ReadArticlesDataDocument objects to and from AppSearch GenericDocuments stored under the
 * schema type named by SCHEMA_NAME. getSchema declares the schema properties one after another and
 * rejects any repeated name through the builder's shared name set. Two properties,
 * refreshDocumentAction and runAction, hold nested documents of the
 * ContextualInsightData:PotentialAction type. toGenericDocument writes each non-null field under
 * its property key, and fromGenericDocument reads the same keys back, keeping only the first value
 * of each string or bytes array. The key strings appear in all three methods, so they must be
 * changed together.
 */
package com.samsung.android.sdk.aisuggestion.schema.sbrowser;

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
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;


/**
 * Generated code class. Do not modify.
 */
public final class $$__AppSearch__ReadArticlesDataDocument implements DocumentClassFactory {
  /**
   * Schema type name used by getSchema, returned by getSchemaName and given to every
   * GenericDocument that toGenericDocument builds.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:ReadArticles";

  @Override
  public List<java.lang.Class<?>> getDependencyDocumentClasses() throws
      androidx.appsearch.exceptions.AppSearchException {
    return ClassListUtil.listOf(
    com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument.class,
    com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument.class

    );
  }

  /**
   * Builds the schema by adding properties in a fixed order. Each hand-built PropertyConfigParcel
   * first passes a range check, a built-flag reset and a duplicate-name check. Any property name
   * seen twice stops the build with IllegalSchemaException.
   */
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    builder.setDescription("");

    // Checks the cardinality constant 2 against the inclusive range 1 to 3 before it goes into the
    // parcel below; a value outside that range would throw IllegalArgumentException.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    PropertyConfigParcel property0 =
        new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // If the builder is already marked built, fresh copies of its property list and parent-type
    // set are swapped in and the flag is cleared. Later additions then go into new collections,
    // not the instances that existed when the flag was set.
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    // This one name set serves every later duplicate check in this method. ArraySet.add returns
    // false when the name is already present, and that result triggers the exception.
    ArraySet<String> _propertySet0 = builder.propertyNames;
    String _propertyName0 = property0.name;
    if (!_propertySet0.add(_propertyName0)) {
      throw new IllegalSchemaException("Property defined more than once: " + _propertyName0);
    }
    // Adds property0 and the string properties that follow it, in order
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, property0, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    ArraySet<String> _propertySet1 = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The returned name set is copied into a new ArrayList to become the indexed nested names for
    // refreshDocumentAction, so later changes to the set do not reach this config.
    PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig0 = new PropertyConfigParcel.DocumentIndexingConfigParcel(
        new ArrayList<>(_propertySet1),
        false);
    // The nested type is referenced only by the string ContextualInsightData:PotentialAction; its
    // Java class, PotentialActionDataDocument, appears in getDependencyDocumentClasses.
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
    // The keys contentCategory and title passed here are the same strings that toGenericDocument
    // writes and fromGenericDocument reads.
    builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, property1, "contentCategory", 2, 0), 0, 0, builder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    PropertyAdder.add(new StringPropertyConfig.Builder("url").setCardinality(2).setTokenizerType(0), 0, 0, builder);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // icon gets no indexing config, unlike schemaVersion and the nested document properties.
    // toGenericDocument stores it as a one-element bytes array.
    PropertyConfigParcel property2 = new PropertyConfigParcel("icon", 5, 2, null, null, null, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String _propertyName2 = property2.name;
    if (!_propertySet0.add(_propertyName2)) {
      throw new IllegalSchemaException("Property defined more than once: " + _propertyName2);
    }
    // The name set produced here feeds the nested indexing config of runAction, just as the
    // earlier set did for refreshDocumentAction.
    ArraySet<String> _propertySet2 = DocumentPropertyBuilder.build(
        ListBuilderHelper.addAndCreate(builder.properties, property2, "category", 2, 0), 0, 0, builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel documentPropertyConfig1 = new PropertyConfigParcel.DocumentIndexingConfigParcel(
        new ArrayList<>(_propertySet2),
        false);
    PropertyConfigParcel property3 =
        new PropertyConfigParcel("runAction", 6, 2, "ContextualInsightData:PotentialAction", null,
            documentPropertyConfig1, null, null, null);
    if (builder.built) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
      builder.built = false;
    }
    String _propertyName3 = property3.name;
    if (!_propertySet0.add(_propertyName3)) {
      throw new IllegalSchemaException("Property defined more than once: " + _propertyName3);
    }
    // runAction and the last string key, domainTitle, go to the helper, and its result is returned
    // as the finished schema.
    return PropertyListUtil.addAndBuild(
        ListBuilderHelper.addAndCreate(builder.properties, property3, "domainTitle", 2, 0), 0, 0, builder);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  /**
   * Entry point through the DocumentClassFactory interface. The cast throws ClassCastException for
   * any object that is not a ReadArticlesDataDocument; the typed overload does the actual work.
   */
  @Override
  public GenericDocument toGenericDocument(Object dataClass) throws
      androidx.appsearch.exceptions.AppSearchException {
    ReadArticlesDataDocument document = (ReadArticlesDataDocument) dataClass;
    return toGenericDocument(document);
  }

  /**
   * Rebuilds a ReadArticlesDataDocument from stored data. Namespace and id come from the document
   * metadata, each property is read by its key, and nested documents are converted with
   * documentClassMap. Absent values become null instead of failing.
   */
  @Override
  public ReadArticlesDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws
      androidx.appsearch.exceptions.AppSearchException {
    GenericDocumentParcel metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // schemaVersion is read into a primitive long, so unlike the other fields it has no null
    // state.
    long versionPrimitive0 = genericDoc.getPropertyLong("schemaVersion");

    String[] stringArray0 = genericDoc.getPropertyStringArray("reasonDescription");
    String reasonDescriptionCoerced = null;
    // A missing or empty array gives null; otherwise only the first value is kept. For example, a
    // stored array {"a", "b"} becomes "a". Every string property below follows this rule.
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
    // The nested document is converted only when present, and documentClassMap is passed along so
    // the nested conversion uses the same mapping context.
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

    String[] stringArray4 = genericDoc.getPropertyStringArray("title");
    String titleCoerced = null;
    if (stringArray4 == null || stringArray4.length == 0) {
      titleCoerced = null;
    } else {
      titleCoerced = stringArray4[0];
    }

    String[] stringArray5 = genericDoc.getPropertyStringArray("url");
    String urlCoerced = null;
    if (stringArray5 == null || stringArray5.length == 0) {
      urlCoerced = null;
    } else {
      urlCoerced = stringArray5[0];
    }

    byte[][] byteArray0 = genericDoc.getPropertyBytesArray("icon");
    byte[] byteArray0Coerced = null;
    // Bytes follow the same first-value rule: of the stored byte arrays, only index 0 is returned.
    if (byteArray0 == null || byteArray0.length == 0) {
      byteArray0Coerced = null;
    } else {
      byteArray0Coerced = byteArray0[0];
    }

    String[] stringArray6 = genericDoc.getPropertyStringArray("category");
    String categoryCoerced = null;
    if (stringArray6 == null || stringArray6.length == 0) {
      categoryCoerced = null;
    } else {
      categoryCoerced = stringArray6[0];
    }

    GenericDocument docRunAction = genericDoc.getPropertyDocument("runAction");
    PotentialActionDataDocument runActionCoerced = null;
    if (docRunAction != null) {
      runActionCoerced = docRunAction.toDocumentClass(
          PotentialActionDataDocument.class,
          documentClassMap);
    }

    String[] stringArray7 = genericDoc.getPropertyStringArray("domainTitle");
    String domainTitleCoerced = null;
    if (stringArray7 == null || stringArray7.length == 0) {
      domainTitleCoerced = null;
    } else {
      domainTitleCoerced = stringArray7[0];
    }

    // The constructor takes the namespace and most values. id, schemaVersion,
    // refreshDocumentAction and contentCategory are not constructor arguments and are assigned to
    // fields afterwards.
    ReadArticlesDataDocument _instance = new ReadArticlesDataDocument(namespace, reasonDescriptionCoerced, insightMessageTitleCoerced, insightMessageDescriptionCoerced, titleCoerced, urlCoerced, byteArray0Coerced, categoryCoerced, runActionCoerced, domainTitleCoerced);
    _instance.id = id;long schemaVersion = versionPrimitive0;
    _instance.schemaVersion = schemaVersion;
    _instance.refreshDocumentAction = refreshDocumentActionCoerced;
    _instance.contentCategory = contentCategoryCoerced;
    return _instance;
  }

  /**
   * Puts namespace, id and SCHEMA_NAME into a new builder and always sets schemaVersion. Every
   * other property is set only when its value is non-null, so a null field is simply absent and
   * reads back as null in fromGenericDocument.
   */
  public GenericDocument toGenericDocument(ReadArticlesDataDocument
       dataClass) throws androidx.appsearch.exceptions.AppSearchException {
    String namespace = dataClass.namespace;
    GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(namespace, dataClass.id, SCHEMA_NAME);
    genericDocumentBuilder.setPropertyLong("schemaVersion", dataClass.schemaVersion); 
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
      // A nested object is turned into its own GenericDocument here, so its class must have a
      // registered converter.
      genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
    }
    String contentCategory = dataClass.contentCategory;
    if (contentCategory != null) {
      genericDocumentBuilder.setPropertyString("contentCategory", contentCategory);
    }
    // From here on, values come from getters instead of direct field reads.
    String titleCoerced = dataClass.getTitle();
    if (titleCoerced != null) {
      genericDocumentBuilder.setPropertyString("title", titleCoerced);
    }
    String urlCoerced = dataClass.getUrl();
    if (urlCoerced != null) {
      genericDocumentBuilder.setPropertyString("url", urlCoerced);
    }
    byte[] byteArrayCoerced = dataClass.getIcon();
    if (byteArrayCoerced != null) {
      // The single icon array is wrapped as a one-element bytes array, which fromGenericDocument
      // unwraps by taking index 0.
      genericDocumentBuilder.setPropertyBytes("icon", new byte[][]{byteArrayCoerced});
    }
    String categoryCoerced = dataClass.getCategory();
    if (categoryCoerced != null) {
      genericDocumentBuilder.setPropertyString("category", categoryCoerced);
    }
    PotentialActionDataDocument runActionCoerced = dataClass.getRunAction();
    if (runActionCoerced != null) {
      genericDocumentBuilder.setPropertyDocument("runAction", GenericDocument.fromDocumentClass(runActionCoerced));
    }
    String domainTitleCoerced = dataClass.getDomainTitle();
    if (domainTitleCoerced != null) {
      genericDocumentBuilder.setPropertyString("domainTitle", domainTitleCoerced);
    }
    return genericDocumentBuilder.build();
  }
}
