/*
 * Describes a daily billing report to AppSearch and converts it between
 * SAssistantDailyBillingReportDataDocument and GenericDocument. The schema holds an integer
 * schemaVersion, several optional strings, and optional nested PotentialAction and ImageResource
 * documents. It ends with billItems, a repeated list of nested SAssistantDailyBill documents.
 * toGenericDocument always writes schemaVersion, but writes the other properties only when they
 * are non-null, and it turns each bill item into its own GenericDocument. fromGenericDocument
 * reverses the process. It passes most values to the constructor and assigns id, schemaVersion,
 * refreshDocumentAction and contentCategory directly to fields afterwards.
 * getDependencyDocumentClasses names four nested document classes.
 */
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DocumentPropertyBuilder;
import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Converts SAssistantDailyBillingReportDataDocument to and from AppSearch generic documents.
 */
public final class $$__AppSearch__SAssistantDailyBillingReportDataDocument implements DocumentClassFactory {
  /**
   * The report schema is registered under this type name; the bill-item schema it nests is named
   * separately in that class.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantDailyBillingReport";

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Each property is added to this builder in turn, and the order of the calls below fixes the
    // schema's property order.
    final AppSearchSchema.Builder _builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // The schema description is set to an empty string.
    _builder.setDescription("");
    // The literal 2 is checked against the cardinality range 1..3, matching the optional
    // cardinality used for schemaVersion below.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Indexing type 0 lies within 0..1, and schemaVersion uses PropertyConfigParcel.IntegerIndexingConfigParcel(0).
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // In AppSearch, 2 as data type means a long value, so schemaVersion is an optional integer
    // property. Its IntegerIndexingConfigParcel(0) is the indexing type checked just above.
    PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // Copy the builder's collections if a schema was already built from them
    if (_builder.built) {
      _builder.properties = new ArrayList<>(_builder.properties);
      _builder.parentTypes = new LinkedHashSet<>(_builder.parentTypes);
      _builder.built = false;
    }
    ArraySet propertyNames = _builder.propertyNames;
    String schemaVersionName = schemaVersionConfig.name;
    // A second property with the same name throws IllegalSchemaException here, before anything is
    // appended to the property list.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // The helpers add the previous property to the builder and start the following ones
    _builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(_builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, _builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The insightMessageDescription string property is set up here, with optional cardinality and
    // no tokenizer, like the other string properties.
    ArraySet refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, _builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
    // refreshDocumentAction is an optional document property (6) whose nested schema type is
    // PotentialAction.
    PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null,
        null);
    // This is the same copy-on-write guard as above: it runs only if a schema was already built
    // from these collections.
    if (_builder.built) {
      _builder.properties = new ArrayList<>(_builder.properties);
      _builder.parentTypes = new LinkedHashSet<>(_builder.parentTypes);
      _builder.built = false;
    }
    String refreshDocumentActionName = refreshDocumentActionConfig.name;
    if (!propertyNames.add(refreshDocumentActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
    }
    // The refreshDocumentAction config is appended here, and this chain also yields the string
    // properties contentCategory and cardType.
    _builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(_builder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, _builder, "cardType").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The expenseAmount string property is set up here; it comes right before expenseIcon in the
    // schema order.
    ArraySet expenseIconNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("expenseAmount").setCardinality(2).setTokenizerType(0), 0, 0, _builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel expenseIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(expenseIconNested), false);
    // expenseIcon is an optional nested ImageResource document.
    PropertyConfigParcel expenseIconConfig = new PropertyConfigParcel("expenseIcon", 6, 2, "ContextualInsightData:ImageResource", null, expenseIconIndexing, null, null, null);
    if (_builder.built) {
      _builder.properties = new ArrayList<>(_builder.properties);
      _builder.parentTypes = new LinkedHashSet<>(_builder.parentTypes);
      _builder.built = false;
    }
    String expenseIconName = expenseIconConfig.name;
    if (!propertyNames.add(expenseIconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + expenseIconName);
    }
    // This appends expenseIcon, creates the expenseName and incomeAmount string properties, and
    // returns the nested-name set used for incomeIcon.
    ArraySet incomeIconNested = BooleanPropertyBuilder.addAndCreateSet(_builder, ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(_builder.properties, expenseIconConfig, "expenseName", 2, 0), 0, 0, _builder, "incomeAmount").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(),
        0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel incomeIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(incomeIconNested), false);
    // incomeIcon is an optional nested ImageResource document, configured the same way as
    // expenseIcon.
    PropertyConfigParcel incomeIconConfig = new PropertyConfigParcel("incomeIcon", 6, 2, "ContextualInsightData:ImageResource", null, incomeIconIndexing, null, null, null);
    if (_builder.built) {
      _builder.properties = new ArrayList<>(_builder.properties);
      _builder.parentTypes = new LinkedHashSet<>(_builder.parentTypes);
      _builder.built = false;
    }
    String incomeIconName = incomeIconConfig.name;
    if (!propertyNames.add(incomeIconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + incomeIconName);
    }
    // This appends incomeIcon, adds the incomeName string property, and collects the nested-name
    // set for goToDetail.
    ArraySet goToDetailNested = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(_builder.properties, incomeIconConfig, "incomeName", 2, 0), 0, 0, _builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel goToDetailIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(goToDetailNested), false);
    // goToDetail is an optional nested PotentialAction document, like refreshDocumentAction.
    PropertyConfigParcel goToDetailConfig = new PropertyConfigParcel("goToDetail", 6, 2, "ContextualInsightData:PotentialAction", null, goToDetailIndexing, null, null, null);
    if (_builder.built) {
      _builder.properties = new ArrayList<>(_builder.properties);
      _builder.parentTypes = new LinkedHashSet<>(_builder.parentTypes);
      _builder.built = false;
    }
    String goToDetailName = goToDetailConfig.name;
    if (!propertyNames.add(goToDetailName)) {
      throw new IllegalSchemaException("Property defined more than once: " + goToDetailName);
    }
    // Appends goToDetail and returns the nested-name set that billItems uses.
    ArraySet billItemsNested = DependencyCollector.collect(_builder.properties, goToDetailConfig, 0);
    // This time the literal 1 is checked, which is AppSearch's repeated cardinality, because
    // billItems holds a list.
    Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel billItemsIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(billItemsNested), false);
    // billItems is repeated (1) and document-typed (6). Its schema type is the string the
    // bill-item factory uses as its SCHEMA_NAME, so the two must stay equal or the nested type
    // will not resolve.
    PropertyConfigParcel billItemsConfig = new PropertyConfigParcel("billItems", 6, 1, "ContextualInsightData:SAssistantDailyBill", null, billItemsIndexing, null, null, null);
    if (_builder.built) {
      _builder.properties = new ArrayList<>(_builder.properties);
      _builder.parentTypes = new LinkedHashSet<>(_builder.parentTypes);
      _builder.built = false;
    }
    String billItemsName = billItemsConfig.name;
    if (!propertyNames.add(billItemsName)) {
      throw new IllegalSchemaException("Property defined more than once: " + billItemsName);
    }
    // billItems goes straight onto the property list as the last property; its name was already
    // reserved by the duplicate check above.
    _builder.properties.add(billItemsConfig);
    // The builder produces the final schema, with properties in the order they were added.
    return _builder.build();
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws
      AppSearchException {
    // The cast fails with ClassCastException for any other document type.
    return toGenericDocument((SAssistantDailyBillingReportDataDocument) document);
  }

  public GenericDocument toGenericDocument(SAssistantDailyBillingReportDataDocument document) throws
      AppSearchException {
    // Namespace and id are read straight from the document's fields, not through getters.
    GenericDocument.Builder _builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
    // schemaVersion is a primitive long, so it is written on every call, even when its value is 0.
    _builder.setPropertyLong("schemaVersion", new long[] {document.schemaVersion});
    String reasonDescription = document.reasonDescription;
    // Null strings are left out of the GenericDocument entirely, and they read back as null.
    if (reasonDescription != null) {
      _builder.setPropertyString("reasonDescription", reasonDescription);
    }
    String insightMessageTitle = document.insightMessageTitle;
    if (insightMessageTitle != null) {
      _builder.setPropertyString("insightMessageTitle", insightMessageTitle);
    }
    String insightMessageDescription = document.insightMessageDescription;
    if (insightMessageDescription != null) {
      _builder.setPropertyString("insightMessageDescription", insightMessageDescription);
    }
    PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
    if (refreshDocumentAction != null) {
      // A nested action is stored only when it is present, and it is converted through its own
      // document class mapping.
      _builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
    }
    String contentCategory = document.contentCategory;
    if (contentCategory != null) {
      _builder.setPropertyString("contentCategory", contentCategory);
    }
    String cardType = document.getCardType();
    if (cardType != null) {
      _builder.setPropertyString("cardType", cardType);
    }
    String expenseAmount = document.getExpenseAmount();
    if (expenseAmount != null) {
      _builder.setPropertyString("expenseAmount", expenseAmount);
    }
    ImageResourceDataDocument expenseIcon = document.getExpenseIcon();
    if (expenseIcon != null) {
      _builder.setPropertyDocument("expenseIcon", GenericDocument.fromDocumentClass(expenseIcon));
    }
    String expenseName = document.getExpenseName();
    if (expenseName != null) {
      _builder.setPropertyString("expenseName", expenseName);
    }
    String incomeAmount = document.getIncomeAmount();
    if (incomeAmount != null) {
      _builder.setPropertyString("incomeAmount", incomeAmount);
    }
    ImageResourceDataDocument incomeIcon = document.getIncomeIcon();
    if (incomeIcon != null) {
      _builder.setPropertyDocument("incomeIcon", GenericDocument.fromDocumentClass(incomeIcon));
    }
    String incomeName = document.getIncomeName();
    if (incomeName != null) {
      _builder.setPropertyString("incomeName", incomeName);
    }
    PotentialActionDataDocument goToDetail = document.getGoToDetail();
    if (goToDetail != null) {
      _builder.setPropertyDocument("goToDetail", GenericDocument.fromDocumentClass(goToDetail));
    }
    List<SAssistantDailyBillDataDocument> billItems = document.getBillItems();
    // A null list writes no billItems property. A non-null list, even an empty one, writes an
    // array with one entry per item.
    if (billItems != null) {
      int _billItemsLength = billItems.size();
      GenericDocument[] _billItemsCopy = new GenericDocument[_billItemsLength];
      int _billItemsIndex = 0;
      // Items are copied in iteration order, and the index advances by one per item, so a list of
      // three fills slots 0, 1 and 2.
      for (SAssistantDailyBillDataDocument _item : billItems) {
        _billItemsCopy[_billItemsIndex] = GenericDocument.fromDocumentClass(_item);
        ++_billItemsIndex;
      }
      _builder.setPropertyDocument("billItems", _billItemsCopy);
    }
    return _builder.build();
  }

  @Override
  public SAssistantDailyBillingReportDataDocument fromGenericDocument(
      GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws
      AppSearchException {
    // Identity comes from the GenericDocument metadata, not from any property.
    final String namespace = genericDoc.metadata.namespace;
    final String id = genericDoc.metadata.id;
    // getPropertyLong returns 0 when schemaVersion is missing, so an absent value and a stored 0
    // read back the same way.
    long schemaVersion = (genericDoc.getPropertyLong("schemaVersion"));
    String[] reasonDescriptionCopy = genericDoc.getPropertyStringArray("reasonDescription");
    String reasonDescription;
    // An absent or empty array gives null; otherwise the first value wins, so ["a","b"] gives "a".
    if (reasonDescriptionCopy == null || reasonDescriptionCopy.length == 0) {
      reasonDescription = null;
    } else {
      reasonDescription = reasonDescriptionCopy[0];
    }
    String[] insightMessageTitleCopy = genericDoc.getPropertyStringArray("insightMessageTitle");
    String insightMessageTitle;
    if (insightMessageTitleCopy == null || insightMessageTitleCopy.length == 0) {
      insightMessageTitle = null;
    } else {
      insightMessageTitle = insightMessageTitleCopy[0];
    }
    String[] insightMessageDescriptionCopy = genericDoc.getPropertyStringArray("insightMessageDescription");
    String insightMessageDescription;
    if (insightMessageDescriptionCopy == null || insightMessageDescriptionCopy.length == 0) {
      insightMessageDescription = null;
    } else {
      insightMessageDescription = insightMessageDescriptionCopy[0];
    }
    GenericDocument refreshDocumentActionCopy = genericDoc.getPropertyDocument("refreshDocumentAction");
    PotentialActionDataDocument refreshDocumentAction;
    if (refreshDocumentActionCopy != null) {
      // The shared mapping context is passed down, so the nested PotentialAction is built by its
      // registered factory.
      refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      refreshDocumentAction = null;
    }
    String[] contentCategoryCopy = genericDoc.getPropertyStringArray("contentCategory");
    String contentCategory;
    if (contentCategoryCopy == null || contentCategoryCopy.length == 0) {
      contentCategory = null;
    } else {
      contentCategory = contentCategoryCopy[0];
    }
    String[] cardTypeCopy = genericDoc.getPropertyStringArray("cardType");
    String cardType;
    if (cardTypeCopy == null || cardTypeCopy.length == 0) {
      cardType = null;
    } else {
      cardType = cardTypeCopy[0];
    }
    String[] expenseAmountCopy = genericDoc.getPropertyStringArray("expenseAmount");
    String expenseAmount;
    if (expenseAmountCopy == null || expenseAmountCopy.length == 0) {
      expenseAmount = null;
    } else {
      expenseAmount = expenseAmountCopy[0];
    }
    GenericDocument expenseIconCopy = genericDoc.getPropertyDocument("expenseIcon");
    ImageResourceDataDocument expenseIcon;
    if (expenseIconCopy != null) {
      expenseIcon = (ImageResourceDataDocument) expenseIconCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    } else {
      expenseIcon = null;
    }
    String[] expenseNameCopy = genericDoc.getPropertyStringArray("expenseName");
    String expenseName;
    if (expenseNameCopy == null || expenseNameCopy.length == 0) {
      expenseName = null;
    } else {
      expenseName = expenseNameCopy[0];
    }
    String[] incomeAmountCopy = genericDoc.getPropertyStringArray("incomeAmount");
    String incomeAmount;
    if (incomeAmountCopy == null || incomeAmountCopy.length == 0) {
      incomeAmount = null;
    } else {
      incomeAmount = incomeAmountCopy[0];
    }
    GenericDocument incomeIconCopy = genericDoc.getPropertyDocument("incomeIcon");
    ImageResourceDataDocument incomeIcon;
    if (incomeIconCopy != null) {
      incomeIcon = (ImageResourceDataDocument) incomeIconCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    } else {
      incomeIcon = null;
    }
    String[] incomeNameCopy = genericDoc.getPropertyStringArray("incomeName");
    String incomeName;
    if (incomeNameCopy == null || incomeNameCopy.length == 0) {
      incomeName = null;
    } else {
      incomeName = incomeNameCopy[0];
    }
    GenericDocument goToDetailCopy = genericDoc.getPropertyDocument("goToDetail");
    PotentialActionDataDocument goToDetail;
    if (goToDetailCopy != null) {
      goToDetail = (PotentialActionDataDocument) goToDetailCopy.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
    } else {
      goToDetail = null;
    }
    // If billItems is missing, the field becomes an empty list, never null.
    java.util.List<SAssistantDailyBillDataDocument> billItems = Collections.emptyList();
    GenericDocument[] billItemsCopy = genericDoc.getPropertyDocumentArray("billItems");
    if (billItemsCopy != null) {
      // The list is presized to the array length, and elements are added in stored order.
      billItems = new ArrayList<>(billItemsCopy.length);
      for (int i = 0; i < billItemsCopy.length; i++) {
        SAssistantDailyBillDataDocument element;
        // Each element is converted with the same mapping context, which relies on the bill-item
        // factory being registered.
        element = (SAssistantDailyBillDataDocument) billItemsCopy[i].toDocumentClass(SAssistantDailyBillDataDocument.class, documentClassMap);
        billItems.add(element);
      }
    }
    // The constructor takes namespace and most fields, but not id, schemaVersion,
    // refreshDocumentAction or contentCategory.
    SAssistantDailyBillingReportDataDocument _instance = new SAssistantDailyBillingReportDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardType, expenseAmount, expenseIcon, expenseName, incomeAmount, incomeIcon, incomeName, goToDetail, billItems);
    // These four values are assigned directly after construction, since the constructor has no
    // parameters for them.
    _instance.id = id;
    _instance.schemaVersion = schemaVersion;
    _instance.refreshDocumentAction = refreshDocumentAction;
    _instance.contentCategory = contentCategory;
    return _instance;
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // This returns the four nested document classes in a fixed order: AppDomain, PotentialAction,
    // ImageResource and the bill-item class.
    List<Class<?>> deps = new ArrayList<>();
    deps.add(AppDomainDataDocument.class);
    deps.add(PotentialActionDataDocument.class);
    deps.add(ImageResourceDataDocument.class);
    deps.add(SAssistantDailyBillDataDocument.class);
    return deps;
  }
}
