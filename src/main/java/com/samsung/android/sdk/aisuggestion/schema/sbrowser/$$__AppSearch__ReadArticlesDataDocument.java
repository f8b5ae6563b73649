package com.samsung.android.sdk.aisuggestion.schema.sbrowser;

import app.appsearch.util.ValidationUtil;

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

import docs.DocumentClassMap;
import docs.DocumentConverter;
import docs.ErrorMessages;
import docs.GenericDocument2;
import docs.GenericDocumentBuilder;
import docs.AppSearchSchema2;
import docs.SchemaBuilder;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.PropertyListUtil;

import config.DocumentMetadata;
import config.IndexingConfig;
import config.PropertyConfig;
import config.DocumentPropertyConfig;

/**
 * Generated code class. Do not modify.
 */
public final class $$__AppSearch__ReadArticlesDataDocument implements DocumentConverter {
  /**
   * Stored as the schema type of every document this class writes; changing it makes documents
   * already stored under the old name unreadable through this converter.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:ReadArticles";

  @Override
  public List<java.lang.Class<?>> getDependencyDocumentClasses() throws
      androidx.appsearch.exceptions.AppSearchException {
    // Both classes are needed because this schema embeds AppDomainData properties and holds
    // PotentialAction documents in refreshDocumentAction and runAction.
    return ClassListUtil.listOf(
    com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument.class,
    com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument.class

    );
  }

  @Override
  public AppSearchSchema2 getSchema() throws AppSearchException {
    // Properties are added in a fixed order, and a name seen twice stops the build with
    // IllegalSchemaException instead of silently replacing the earlier entry.
    SchemaBuilder builder = new SchemaBuilder(SCHEMA_NAME);
    builder.prepare();

    ValidationUtil.checkRange(2, 1, 3, "cardinality");
    ValidationUtil.checkRange(0, 0, 1, "indexingType");
    PropertyConfig property0 =
        new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
    // Takes private copies of the property list and dependency set before the first write, so
    // lists shared with another builder are never changed; the flag is cleared so the copy happens
    // once.
    if (builder.copyOnWrite) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.dependencies = new LinkedHashSet<>(builder.dependencies);
      builder.copyOnWrite = false;
    }
    ArraySet<String> _propertySet0 = builder.propertyNames;
    String _propertyName0 = property0.name;
    // ArraySet.add returns false for a name already present, so a duplicate property name fails
    // here before it reaches the list.
    if (!_propertySet0.add(_propertyName0)) {
      throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", _propertyName0));
    }
    // Adds property0 and the string properties that follow it, in order
    builder.addProperty(ConfigLogHelper.finishAndStart(ListBuilderHelper.appendAndStart(builder.properties, property0, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    ArraySet<String> _propertySet1 = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
    ValidationUtil.checkRange(2, 1, 3, "cardinality");
    // The names collected from the string properties just added become the indexable nested paths
    // of the PotentialAction document, so they must be gathered before property1 is built.
    DocumentPropertyConfig documentPropertyConfig0 = new DocumentPropertyConfig(
        new ArrayList<>(_propertySet1),
        false);
    // Type 6 with a schema type name marks a nested document property; the referenced schema must
    // also be registered, which is why it is in the dependency list.
    PropertyConfig property1 =
        new PropertyConfig("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null,
            documentPropertyConfig0, null, null, null);
    if (builder.copyOnWrite) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.dependencies = new LinkedHashSet<>(builder.dependencies);
      builder.copyOnWrite = false;
    }
    String _propertyName1 = property1.name;
    // The same name set as property0 is reused, so uniqueness holds across the whole schema and
    // not only per block.
    if (!_propertySet0.add(_propertyName1)) {
      throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", _propertyName1));
    }
    builder.addProperty(ConfigLogHelper.finishAndStart(ListBuilderHelper.appendAndStart(builder.properties, property1, "contentCategory", 2, 0), 0, 0, builder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    PropertyAdder.add(new StringPropertyConfig.Builder("url").setCardinality(2).setTokenizerType(0), 0, 0, builder);
    ValidationUtil.checkRange(2, 1, 3, "cardinality");
    // Type 5 with no indexing config holds raw bytes, so the icon is stored but cannot be
    // searched.
    PropertyConfig property2 = new PropertyConfig("icon", 5, 2, null, null, null, null, null, null);
    if (builder.copyOnWrite) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.dependencies = new LinkedHashSet<>(builder.dependencies);
      builder.copyOnWrite = false;
    }
    String _propertyName2 = property2.name;
    if (!_propertySet0.add(_propertyName2)) {
      throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", _propertyName2));
    }
    // The names collected by this call are used only for runAction, so refreshDocumentAction and
    // runAction each index their own set of paths.
    ArraySet<String> _propertySet2 = DocumentPropertyBuilder.build(
        ListBuilderHelper.appendAndStart(builder.properties, property2, "category", 2, 0), 0, 0, builder, 0);
    ValidationUtil.checkRange(2, 1, 3, "cardinality");
    DocumentPropertyConfig documentPropertyConfig1 = new DocumentPropertyConfig(
        new ArrayList<>(_propertySet2),
        false);
    PropertyConfig property3 =
        new PropertyConfig("runAction", 6, 2, "ContextualInsightData:PotentialAction", null,
            documentPropertyConfig1, null, null, null);
    if (builder.copyOnWrite) {
      builder.properties = new ArrayList<>(builder.properties);
      builder.dependencies = new LinkedHashSet<>(builder.dependencies);
      builder.copyOnWrite = false;
    }
    String _propertyName3 = property3.name;
    if (!_propertySet0.add(_propertyName3)) {
      throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", _propertyName3));
    }
    // Appends runAction followed by domainTitle and builds the schema; domainTitle is the last
    // property, so nothing can be added after this call.
    return PropertyListUtil.build(
        ListBuilderHelper.appendAndStart(builder.properties, property3, "domainTitle", 2, 0), 0, 0, builder);
  }

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument2 toGenericDocument(Object dataClass) throws
      androidx.appsearch.exceptions.AppSearchException {
    // Throws ClassCastException when the object is not a ReadArticlesDataDocument; callers are
    // expected to pick the converter by class.
    ReadArticlesDataDocument document = (ReadArticlesDataDocument) dataClass;
    return toGenericDocument(document);
  }

  @Override
  public ReadArticlesDataDocument fromGenericDocument(GenericDocument2 genericDoc,
      DocumentClassMap documentClassMap) throws
      androidx.appsearch.exceptions.AppSearchException {
    DocumentMetadata metadata = genericDoc.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // A document with no stored schemaVersion still yields a value here, since the result is a
    // primitive long.
    long versionPrimitive0 = genericDoc.getPropertyLong("schemaVersion");

    String[] stringArray0 = genericDoc.getPropertyStringArray("reasonDescription");
    String reasonDescriptionCoerced = null;
    // A missing or empty property becomes null; when a property holds more than one value, only
    // the first is kept. For example, ["a","b"] gives "a".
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

    GenericDocument2 docRefreshDocumentAction = genericDoc.getPropertyDocument("refreshDocumentAction");
    PotentialActionDataDocument refreshDocumentActionCoerced = null;
    // A null nested document leaves the field null instead of failing, and the map is passed down
    // so the nested conversion can find its own converter.
    if (docRefreshDocumentAction != null) {
      refreshDocumentActionCoerced = docRefreshDocumentAction.toDocument(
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
    // Only the first byte array is kept; the writer always stores a single array wrapped in a
    // one-element array.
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

    GenericDocument2 docRunAction = genericDoc.getPropertyDocument("runAction");
    PotentialActionDataDocument runActionCoerced = null;
    if (docRunAction != null) {
      runActionCoerced = docRunAction.toDocument(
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

    // refreshDocumentAction and contentCategory are not constructor arguments, so they are set on
    // the instance after it is built.
    ReadArticlesDataDocument _instance = new ReadArticlesDataDocument(namespace, reasonDescriptionCoerced, insightMessageTitleCoerced, insightMessageDescriptionCoerced, titleCoerced, urlCoerced, byteArray0Coerced, categoryCoerced, runActionCoerced, domainTitleCoerced);
    // The id is set after construction because the constructor takes only the namespace.
    _instance.id = id;long schemaVersion = versionPrimitive0;
    _instance.schemaVersion = schemaVersion;
    _instance.refreshDocumentAction = refreshDocumentActionCoerced;
    _instance.contentCategory = contentCategoryCoerced;
    return _instance;
  }

  public GenericDocument2 toGenericDocument(ReadArticlesDataDocument
       dataClass) throws androidx.appsearch.exceptions.AppSearchException {
    String namespace = dataClass.namespace;
    GenericDocumentBuilder genericDocumentBuilder = new GenericDocumentBuilder(namespace, dataClass.id, SCHEMA_NAME);
    // schemaVersion is always written, even when it is zero, while every other property is skipped
    // when null.
    genericDocumentBuilder.putPropertyLong("schemaVersion", dataClass.schemaVersion); 
    String reasonDescription = dataClass.reasonDescription;
    if (reasonDescription != null) {
      genericDocumentBuilder.putPropertyString("reasonDescription", reasonDescription);
    }
    String insightMessageTitle = dataClass.insightMessageTitle;
    if (insightMessageTitle != null) {
      genericDocumentBuilder.putPropertyString("insightMessageTitle", insightMessageTitle);
    }
    String insightMessageDescription = dataClass.insightMessageDescription;
    if (insightMessageDescription != null) {
      genericDocumentBuilder.putPropertyString("insightMessageDescription", insightMessageDescription);
    }
    PotentialActionDataDocument refreshDocumentAction = dataClass.refreshDocumentAction;
    if (refreshDocumentAction != null) {
      // A nested object is turned into its own GenericDocument2 here, so its class must have a
      // registered converter.
      genericDocumentBuilder.putPropertyDocument("refreshDocumentAction", GenericDocument2.fromObject(refreshDocumentAction));
    }
    String contentCategory = dataClass.contentCategory;
    if (contentCategory != null) {
      genericDocumentBuilder.putPropertyString("contentCategory", contentCategory);
    }
    String titleCoerced = dataClass.getTitle();
    if (titleCoerced != null) {
      genericDocumentBuilder.putPropertyString("title", titleCoerced);
    }
    String urlCoerced = dataClass.getUrl();
    if (urlCoerced != null) {
      genericDocumentBuilder.putPropertyString("url", urlCoerced);
    }
    byte[] byteArrayCoerced = dataClass.getIcon();
    if (byteArrayCoerced != null) {
      // A single icon is wrapped as a one-element array, matching the first-element read in
      // fromGenericDocument.
      genericDocumentBuilder.putPropertyBytes("icon", new byte[][]{byteArrayCoerced});
    }
    String categoryCoerced = dataClass.getCategory();
    if (categoryCoerced != null) {
      genericDocumentBuilder.putPropertyString("category", categoryCoerced);
    }
    PotentialActionDataDocument runActionCoerced = dataClass.getRunAction();
    if (runActionCoerced != null) {
      genericDocumentBuilder.putPropertyDocument("runAction", GenericDocument2.fromObject(runActionCoerced));
    }
    String domainTitleCoerced = dataClass.getDomainTitle();
    if (domainTitleCoerced != null) {
      genericDocumentBuilder.putPropertyString("domainTitle", domainTitleCoerced);
    }
    return genericDocumentBuilder.build();
  }
}
