/*
 * Describes a bill entry to AppSearch and copies it between SAssistantDailyBillDataDocument and
 * GenericDocument. getSchema declares seven optional properties in a fixed order: type, typeIcon,
 * amount, time, notes, isAuto and autoType. Of these, typeIcon and isAuto hold nested
 * ImageResource documents and the rest are strings. toGenericDocument writes only the fields that
 * are non-null. fromGenericDocument reads each property back, takes the first string value, and
 * converts nested documents through the shared mapping context. Because nested values go through
 * ImageResourceDataDocument's own mapping, that class is listed as the single dependency so its
 * schema is known alongside this one.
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
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.BooleanPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;


/**
 * Converts SAssistantDailyBillDataDocument to and from AppSearch generic documents.
 */
public final class $$__AppSearch__SAssistantDailyBillDataDocument implements DocumentClassFactory {
  /**
   * The billing report schema gives its billItems property this exact type name, so renaming it
   * means changing that reference as well.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantDailyBill";

  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    // Properties are added to this builder one at a time, and the order set here is the order they
    // appear in the built schema.
    final AppSearchSchema.Builder _builder = new AppSearchSchema.Builder(SCHEMA_NAME);
    // The helpers add the previous property to the builder and start the following ones
    ArraySet typeIconNested = BooleanPropertyBuilder.addAndCreateSet(_builder, new StringPropertyConfig.Builder("type").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
    // The literal 2 is checked against AppSearch's cardinality range 1..3. It is the same optional
    // cardinality passed to the parcel two lines below.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // The nested-name set is copied into a fresh list, so later changes to the set do not reach
    // this indexing config.
    PropertyConfigParcel.DocumentIndexingConfigParcel typeIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(typeIconNested), false);
    // Builds a document-typed (6), optional (2) property whose nested type is ImageResource. It
    // has no string, long or embedding settings, so those slots stay null.
    PropertyConfigParcel typeIconConfig = new PropertyConfigParcel("typeIcon", 6, 2, "ContextualInsightData:ImageResource", null, typeIconIndexing, null, null, null);
    // Copy the builder's collections if a schema was already built from them
    if (_builder.built) {
      _builder.properties = new ArrayList<>(_builder.properties);
      _builder.parentTypes = new LinkedHashSet<>(_builder.parentTypes);
      // The flag is cleared so that later additions in this method do not copy the collections a
      // second time.
      _builder.built = false;
    }
    ArraySet propertyNames = _builder.propertyNames;
    String typeIconName = typeIconConfig.name;
    // ArraySet.add returns false when the name is already registered. The duplicate is then
    // rejected before its config reaches the property list.
    if (!propertyNames.add(typeIconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + typeIconName);
    }
    // The typeIcon config is appended to the property list here, and this chain also yields the
    // optional untokenized, unindexed string properties named amount and time.
    _builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(_builder.properties, typeIconConfig,
        "amount", 2, 0), 0, 0, _builder, "time").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // The notes string property is set up here with the same optional, untokenized settings as the
    // other strings.
    ArraySet isAutoNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("notes").setCardinality(2).setTokenizerType(0), 0, 0, _builder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel isAutoIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(isAutoNested), false);
    // isAuto has the same shape as typeIcon: an optional nested ImageResource document with
    // default indexing.
    PropertyConfigParcel isAutoConfig = new PropertyConfigParcel("isAuto", 6, 2, "ContextualInsightData:ImageResource", null, isAutoIndexing, null, null, null);
    if (_builder.built) {
      _builder.properties = new ArrayList<>(_builder.properties);
      _builder.parentTypes = new LinkedHashSet<>(_builder.parentTypes);
      _builder.built = false;
    }
    String isAutoName = isAutoConfig.name;
    if (!propertyNames.add(isAutoName)) {
      throw new IllegalSchemaException("Property defined more than once: " + isAutoName);
    }
    // This appends isAuto, adds autoType as the last string property, and returns the finished
    // schema.
    return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(_builder.properties, isAutoConfig, "autoType", 2, 0), 0, 0, _builder);
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws
      AppSearchException {
    // Any object that is not an SAssistantDailyBillDataDocument fails this cast with
    // ClassCastException.
    return toGenericDocument((SAssistantDailyBillDataDocument) document);
  }

  public GenericDocument toGenericDocument(SAssistantDailyBillDataDocument document) throws
      AppSearchException {
    // The document's namespace and id become the GenericDocument's identity under this factory's
    // schema name.
    GenericDocument.Builder _builder = new GenericDocument.Builder(document.getNamespace(), document.getId(), SCHEMA_NAME);
    String type = document.getType();
    // A null field is skipped rather than stored. Reading the document back then yields null for
    // that field again.
    if (type != null) {
      _builder.setPropertyString("type", type);
    }
    ImageResourceDataDocument typeIcon = document.getTypeIcon();
    if (typeIcon != null) {
      // The nested icon is converted through its own document class mapping before it is attached.
      _builder.setPropertyDocument("typeIcon", GenericDocument.fromDocumentClass(typeIcon));
    }
    String amount = document.getAmount();
    if (amount != null) {
      _builder.setPropertyString("amount", amount);
    }
    String time = document.getTime();
    if (time != null) {
      _builder.setPropertyString("time", time);
    }
    String notes = document.getNotes();
    if (notes != null) {
      _builder.setPropertyString("notes", notes);
    }
    ImageResourceDataDocument isAuto = document.isAuto();
    if (isAuto != null) {
      _builder.setPropertyDocument("isAuto", GenericDocument.fromDocumentClass(isAuto));
    }
    String autoType = document.getAutoType();
    if (autoType != null) {
      _builder.setPropertyString("autoType", autoType);
    }
    return _builder.build();
  }

  @Override
  public SAssistantDailyBillDataDocument fromGenericDocument(GenericDocument genericDoc,
      DocumentClassMappingContext documentClassMap) throws AppSearchException {
    final String namespace = genericDoc.metadata.namespace;
    final String id = genericDoc.metadata.id;
    String[] typeCopy = genericDoc.getPropertyStringArray("type");
    String type;
    // An absent or empty string array maps to null; otherwise only the first value is kept, so
    // ["10","20"] becomes "10".
    if (typeCopy == null || typeCopy.length == 0) {
      type = null;
    } else {
      type = typeCopy[0];
    }
    GenericDocument typeIconCopy = genericDoc.getPropertyDocument("typeIcon");
    ImageResourceDataDocument typeIcon;
    if (typeIconCopy != null) {
      // The same mapping context is passed down, so the nested ImageResource is built with the
      // registered factories.
      typeIcon = (ImageResourceDataDocument) typeIconCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    } else {
      typeIcon = null;
    }
    String[] amountCopy = genericDoc.getPropertyStringArray("amount");
    String amount;
    if (amountCopy == null || amountCopy.length == 0) {
      amount = null;
    } else {
      amount = amountCopy[0];
    }
    String[] timeCopy = genericDoc.getPropertyStringArray("time");
    String time;
    if (timeCopy == null || timeCopy.length == 0) {
      time = null;
    } else {
      time = timeCopy[0];
    }
    String[] notesCopy = genericDoc.getPropertyStringArray("notes");
    String notes;
    if (notesCopy == null || notesCopy.length == 0) {
      notes = null;
    } else {
      notes = notesCopy[0];
    }
    GenericDocument isAutoCopy = genericDoc.getPropertyDocument("isAuto");
    ImageResourceDataDocument isAuto;
    if (isAutoCopy != null) {
      isAuto = (ImageResourceDataDocument) isAutoCopy.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
    } else {
      isAuto = null;
    }
    String[] autoTypeCopy = genericDoc.getPropertyStringArray("autoType");
    String autoType;
    if (autoTypeCopy == null || autoTypeCopy.length == 0) {
      autoType = null;
    } else {
      autoType = autoTypeCopy[0];
    }
    // Argument order here must match the constructor's parameter order, which follows the schema
    // order after namespace and id.
    SAssistantDailyBillDataDocument _instance = new SAssistantDailyBillDataDocument(namespace, id, type, typeIcon, amount, time, notes, isAuto, autoType);
    return _instance;
  }

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Only ImageResourceDataDocument is listed, since every nested property in this schema uses
    // that type.
    return ClassListUtil.listOf(ImageResourceDataDocument.class);
  }
}
