/*
 * Declares the AppSearch schema for the express package insight document and converts that
 * document class to and from a GenericDocument. getSchema puts twenty-one properties on one
 * AppSearchSchema.Builder. It records each name in the builder's name set, so a repeated name
 * raises IllegalSchemaException. Three of the properties nest PotentialAction documents and one
 * nests an ImageResource document. toGenericDocument writes the same property names from the
 * object, and fromGenericDocument reads them back into a new instance. Because the schema name and
 * every property name are repeated as plain string literals in all three methods, a rename must be
 * made in each place.
 */
package com.samsung.android.sdk.aisuggestion.schema.sassistant;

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
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Holds no instance fields, so each method builds its result only from its arguments and
 * constants, and one instance can serve any number of calls.
 */
public final class $$__AppSearch__SAssistantExpressPackageDataDocument implements DocumentClassFactory {
  /**
   * The schema builder and the GenericDocument builder repeat this string as a literal instead of
   * using the constant, so changing it means changing those two literals as well.
   */
  public static final String SCHEMA_NAME = "ContextualInsightData:SAssistantExpressPackage";

  @Override
  public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
    // Lists the document classes this factory declares as dependencies; the nested properties in
    // getSchema refer to the PotentialAction and ImageResource schema types by name.
    return ClassListUtil.listOf(
            AppDomainDataDocument.class,
            PotentialActionDataDocument.class,
            ImageResourceDataDocument.class
    );
  }

  /**
   * Properties are added in a fixed order. For each document-typed property the method checks
   * cardinality, builds the parcel, reopens the builder if needed, records the name, and then
   * hands over to the helpers, which continue with the string properties that follow.
   */
  @Override
  public AppSearchSchema getSchema() throws AppSearchException {
    AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:SAssistantExpressPackage");
    schemaBuilder.setDescription("");
    // These are constant self-checks. A cardinality of 2 lies in 1..3 and an indexingType of 0
    // lies in 0..1. They can only fail if the literals are edited, so keep them in step with the
    // PropertyConfigParcel arguments below.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // schemaVersion gets an IntegerIndexingConfigParcel, which matches the long that
    // toGenericDocument writes with setPropertyLong; its cardinality 2 is the value covered by the
    // range check above.
    PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    // This only matters after build() has run: the property list and parent types are replaced
    // with fresh copies and the flag is cleared, so further changes do not touch the collections
    // handed to the earlier build.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    // One name set is fetched here and used by every duplicate check in this method, so names
    // added through any path are checked against the same set.
    ArraySet propertyNames = schemaBuilder.propertyNames;
    String schemaVersionName = schemaVersionProperty.name;
    // add returns false when the name is already present. For example, a second parcel named
    // "pkgStatus" would throw "Property defined more than once: pkgStatus", and no schema would be
    // returned.
    if (!propertyNames.add(schemaVersionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
    }
    // The outlined helpers add the pending property and chain the string properties that follow it.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Adds the insightMessageDescription string property; the set this call returns becomes the
    // nested property list of the refreshDocumentAction parcel built just below.
    ArraySet refreshNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
    // Checks the cardinality 2 that the refreshDocumentAction parcel passes a few lines down.
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    // Copies the returned ArraySet into a new ArrayList for the parcel; the false flag is passed
    // unchanged.
    PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshNestedProperties), false);
    // The schemaType string names the nested document type and has to match the schema name used
    // by PotentialActionDataDocument, one of the declared dependency classes.
    PropertyConfigParcel refreshDocumentActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentConfig, null, null,
            null);
    // Same reopen step as for schemaVersion, repeated before every parcel that is registered by
    // hand.
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String refreshDocumentActionName = refreshDocumentActionProperty.name;
    // Duplicate check for refreshDocumentAction against the shared name set.
    if (!propertyNames.add(refreshDocumentActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
    }
    // Continues from the refreshDocumentAction parcel with the contentCategory and cardTitle
    // string properties, in that order.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshDocumentActionProperty, "contentCategory", 2, 0), 0, 0, schemaBuilder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
    // pkgStatus is integer indexed like schemaVersion, and toGenericDocument writes it as a long.
    PropertyConfigParcel pkgStatusProperty = new PropertyConfigParcel("pkgStatus", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String pkgStatusName = pkgStatusProperty.name;
    // Duplicate check for pkgStatus against the shared name set.
    if (!propertyNames.add(pkgStatusName)) {
      throw new IllegalSchemaException("Property defined more than once: " + pkgStatusName);
    }
    // Continues from the pkgStatus parcel with pkgStatusDescription and then pkgNum.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, pkgStatusProperty, "pkgStatusDescription", 2, 0), 0, 0, schemaBuilder, "pkgNum").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // No parcel is pending at this point, so the chain starts from a new
    // StringPropertyConfig.Builder for pkgTrackDate and then adds pkgName.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("pkgTrackDate").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "pkgName").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Adds pkgCompany; the set this call returns becomes the nested property list of
    // expressCompanyIcon.
    ArraySet iconNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("pkgCompany").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel iconConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(iconNestedProperties), false);
    // This is the only property whose nested type is ImageResource, so it must match the schema
    // name of ImageResourceDataDocument.
    PropertyConfigParcel expressCompanyIconProperty = new PropertyConfigParcel("expressCompanyIcon", 6, 2, "ContextualInsightData:ImageResource", null, iconConfig, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String expressCompanyIconName = expressCompanyIconProperty.name;
    // Duplicate check for expressCompanyIcon against the shared name set.
    if (!propertyNames.add(expressCompanyIconName)) {
      throw new IllegalSchemaException("Property defined more than once: " + expressCompanyIconName);
    }
    // Continues from the expressCompanyIcon parcel with pkgTrackInfo and pickupCode.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, expressCompanyIconProperty, "pkgTrackInfo", 2, 0), 0, 0, schemaBuilder, "pickupCode").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Another chain with no parcel pending; it adds pickupAddress and then pickupPhone.
    schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("pickupAddress").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "pickupPhone").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
    // Adds extraInfo; the set this call returns becomes the nested property list of pickUpAction.
    ArraySet pickUpNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("extraInfo").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel pickUpConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(pickUpNestedProperties), false);
    // The first of two PotentialAction properties built back to back; both name the same nested
    // schema type.
    PropertyConfigParcel pickUpActionProperty = new PropertyConfigParcel("pickUpAction", 6, 2, "ContextualInsightData:PotentialAction", null, pickUpConfig, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String pickUpActionName = pickUpActionProperty.name;
    // Duplicate check for pickUpAction against the shared name set.
    if (!propertyNames.add(pickUpActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + pickUpActionName);
    }
    // otherAction gets its nested set from DependencyCollector, which is given the property list
    // and the pending pickUpAction parcel; no string property comes between the two action
    // parcels.
    ArraySet otherNestedProperties = DependencyCollector.collect(schemaBuilder.properties, pickUpActionProperty, 0);
    Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
    PropertyConfigParcel.DocumentIndexingConfigParcel otherConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(otherNestedProperties), false);
    // otherAction is the last property of the schema and has no string properties after it.
    PropertyConfigParcel otherActionProperty = new PropertyConfigParcel("otherAction", 6, 2, "ContextualInsightData:PotentialAction", null, otherConfig, null, null, null);
    if (schemaBuilder.built) {
      schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
      schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
      schemaBuilder.built = false;
    }
    String otherActionName = otherActionProperty.name;
    // Duplicate check for otherAction; its name is recorded here, so the parcel is then appended
    // directly to the property list.
    if (!propertyNames.add(otherActionName)) {
      throw new IllegalSchemaException("Property defined more than once: " + otherActionName);
    }
    // Appended directly because its name is already in propertyNames and no helper chain follows
    // it.
    schemaBuilder.properties.add(otherActionProperty);
    // Returns the schema with all twenty-one properties in the order they were added above.
    return schemaBuilder.build();
  }

  /**
   * Returns the same name that the schema builder and toGenericDocument use as a literal.
   */
  public String getSchemaName() {
    return SCHEMA_NAME;
  }

  @Override
  public GenericDocument toGenericDocument(Object document) throws AppSearchException {
    // The cast throws ClassCastException when given any other class, so callers must pass an
    // SAssistantExpressPackageDataDocument.
    return toGenericDocument((SAssistantExpressPackageDataDocument) document);
  }

  /**
   * Builds the GenericDocument one property at a time, using the names declared in getSchema. The
   * two longs are always written; every string or nested object that is null is skipped, so that
   * property is absent from the result.
   */
  public GenericDocument toGenericDocument(SAssistantExpressPackageDataDocument sAssistantExpressPackageDataDocument) throws AppSearchException {
    // Namespace and id come from the object's public fields; the schema type is the same literal
    // used in getSchema.
    GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(sAssistantExpressPackageDataDocument.namespace, sAssistantExpressPackageDataDocument.id, "ContextualInsightData:SAssistantExpressPackage");
    // Written even when zero, so a round trip always finds schemaVersion in the document.
    genericDocumentBuilder.setPropertyLong("schemaVersion", sAssistantExpressPackageDataDocument.schemaVersion);
    String reasonDescription = sAssistantExpressPackageDataDocument.reasonDescription;
    // A null field leaves the property unset instead of storing an empty value;
    // fromGenericDocument then reads the missing array back as null.
    if (reasonDescription != null) {
      genericDocumentBuilder.setPropertyString("reasonDescription", reasonDescription);
    }
    String insightMessageTitle = sAssistantExpressPackageDataDocument.getInsightMessageTitle();
    if (insightMessageTitle != null) {
      genericDocumentBuilder.setPropertyString("insightMessageTitle", insightMessageTitle);
    }
    String insightMessageDescription = sAssistantExpressPackageDataDocument.getInsightMessageDescription();
    if (insightMessageDescription != null) {
      genericDocumentBuilder.setPropertyString("insightMessageDescription", insightMessageDescription);
    }
    PotentialActionDataDocument potentialActionDataDocument = sAssistantExpressPackageDataDocument.refreshDocumentAction;
    if (potentialActionDataDocument != null) {
      // The nested object is converted through its own registered factory by
      // GenericDocument.fromDocumentClass and stored as a nested document under this property.
      genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(potentialActionDataDocument));
    }
    String contentCategory = sAssistantExpressPackageDataDocument.contentCategory;
    if (contentCategory != null) {
      genericDocumentBuilder.setPropertyString("contentCategory", contentCategory);
    }
    String cardTitle = sAssistantExpressPackageDataDocument.getCardTitle();
    if (cardTitle != null) {
      genericDocumentBuilder.setPropertyString("cardTitle", cardTitle);
    }
    // pkgStatus, like schemaVersion, is written unconditionally through setPropertyLong.
    genericDocumentBuilder.setPropertyLong("pkgStatus", sAssistantExpressPackageDataDocument.getPkgStatus());
    String pkgStatusDescription = sAssistantExpressPackageDataDocument.getPkgStatusDescription();
    if (pkgStatusDescription != null) {
      genericDocumentBuilder.setPropertyString("pkgStatusDescription", pkgStatusDescription);
    }
    String pkgNum = sAssistantExpressPackageDataDocument.getPkgNum();
    if (pkgNum != null) {
      genericDocumentBuilder.setPropertyString("pkgNum", pkgNum);
    }
    String pkgTrackDate = sAssistantExpressPackageDataDocument.getPkgTrackDate();
    if (pkgTrackDate != null) {
      genericDocumentBuilder.setPropertyString("pkgTrackDate", pkgTrackDate);
    }
    String pkgName = sAssistantExpressPackageDataDocument.getPkgName();
    if (pkgName != null) {
      genericDocumentBuilder.setPropertyString("pkgName", pkgName);
    }
    String pkgCompany = sAssistantExpressPackageDataDocument.getPkgCompany();
    if (pkgCompany != null) {
      genericDocumentBuilder.setPropertyString("pkgCompany", pkgCompany);
    }
    ImageResourceDataDocument expressCompanyIcon = sAssistantExpressPackageDataDocument.getExpressCompanyIcon();
    if (expressCompanyIcon != null) {
      // The icon is converted to a nested ImageResource document, matching the schemaType declared
      // for expressCompanyIcon.
      genericDocumentBuilder.setPropertyDocument("expressCompanyIcon", GenericDocument.fromDocumentClass(expressCompanyIcon));
    }
    String pkgTrackInfo = sAssistantExpressPackageDataDocument.getPkgTrackInfo();
    if (pkgTrackInfo != null) {
      genericDocumentBuilder.setPropertyString("pkgTrackInfo", pkgTrackInfo);
    }
    String pickupCode = sAssistantExpressPackageDataDocument.getPickupCode();
    if (pickupCode != null) {
      genericDocumentBuilder.setPropertyString("pickupCode", pickupCode);
    }
    String pickupAddress = sAssistantExpressPackageDataDocument.getPickupAddress();
    if (pickupAddress != null) {
      genericDocumentBuilder.setPropertyString("pickupAddress", pickupAddress);
    }
    String pickupPhone = sAssistantExpressPackageDataDocument.getPickupPhone();
    if (pickupPhone != null) {
      genericDocumentBuilder.setPropertyString("pickupPhone", pickupPhone);
    }
    String extraInfo = sAssistantExpressPackageDataDocument.getExtraInfo();
    if (extraInfo != null) {
      genericDocumentBuilder.setPropertyString("extraInfo", extraInfo);
    }
    PotentialActionDataDocument pickUpAction = sAssistantExpressPackageDataDocument.getPickUpAction();
    if (pickUpAction != null) {
      // pickUpAction and otherAction are converted the same way and stored as separate nested
      // documents.
      genericDocumentBuilder.setPropertyDocument("pickUpAction", GenericDocument.fromDocumentClass(pickUpAction));
    }
    PotentialActionDataDocument otherAction = sAssistantExpressPackageDataDocument.getOtherAction();
    if (otherAction != null) {
      genericDocumentBuilder.setPropertyDocument("otherAction", GenericDocument.fromDocumentClass(otherAction));
    }
    // The result contains only the properties that were set above, together with namespace, id and
    // schema type.
    return genericDocumentBuilder.build();
  }

  @Override
  public SAssistantExpressPackageDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
    // Namespace and id come from the document's metadata parcel, not from its properties.
    GenericDocumentParcel metadata = genericDocument.metadata;
    String namespace = metadata.namespace;
    String id = metadata.id;
    // getPropertyLong returns 0 when the property is absent, so a document with no schemaVersion
    // becomes an object with schemaVersion 0.
    long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
    String[] reasonDescriptionValues = genericDocument.getPropertyStringArray("reasonDescription");
    // Only the first value is kept. For example, ["a", "b"] gives "a", while a missing property
    // (null) or an empty array gives null. The same rule applies to every string property below.
    String reasonDescription = reasonDescriptionValues != null && reasonDescriptionValues.length != 0 ? reasonDescriptionValues[0] : null;
    String[] insightMessageTitleValues = genericDocument.getPropertyStringArray("insightMessageTitle");
    String insightMessageTitle = insightMessageTitleValues != null && insightMessageTitleValues.length != 0 ? insightMessageTitleValues[0] : null;
    String[] insightMessageDescriptionValues = genericDocument.getPropertyStringArray("insightMessageDescription");
    String insightMessageDescription = insightMessageDescriptionValues != null && insightMessageDescriptionValues.length != 0 ? insightMessageDescriptionValues[0] : null;
    GenericDocument refreshDocumentActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
    // The nested document is converted with the same mapping context that was passed in; an absent
    // property leaves the field null.
    PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDocument != null ? (PotentialActionDataDocument) refreshDocumentActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
    String[] contentCategoryValues = genericDocument.getPropertyStringArray("contentCategory");
    String contentCategory = contentCategoryValues != null && contentCategoryValues.length != 0 ? contentCategoryValues[0] : null;
    String[] cardTitleValues = genericDocument.getPropertyStringArray("cardTitle");
    String cardTitle = cardTitleValues != null && cardTitleValues.length != 0 ? cardTitleValues[0] : null;
    // pkgStatus is read like schemaVersion and defaults to 0 when absent.
    long pkgStatus = genericDocument.getPropertyLong("pkgStatus");
    String[] pkgStatusDescriptionValues = genericDocument.getPropertyStringArray("pkgStatusDescription");
    String pkgStatusDescription = pkgStatusDescriptionValues != null && pkgStatusDescriptionValues.length != 0 ? pkgStatusDescriptionValues[0] : null;
    String[] pkgNumValues = genericDocument.getPropertyStringArray("pkgNum");
    String pkgNum = pkgNumValues != null && pkgNumValues.length != 0 ? pkgNumValues[0] : null;
    String[] pkgTrackDateValues = genericDocument.getPropertyStringArray("pkgTrackDate");
    String pkgTrackDate = pkgTrackDateValues != null && pkgTrackDateValues.length != 0 ? pkgTrackDateValues[0] : null;
    String[] pkgNameValues = genericDocument.getPropertyStringArray("pkgName");
    String pkgName = pkgNameValues != null && pkgNameValues.length != 0 ? pkgNameValues[0] : null;
    String[] pkgCompanyValues = genericDocument.getPropertyStringArray("pkgCompany");
    String pkgCompany = pkgCompanyValues != null && pkgCompanyValues.length != 0 ? pkgCompanyValues[0] : null;
    GenericDocument expressCompanyIconDocument = genericDocument.getPropertyDocument("expressCompanyIcon");
    // expressCompanyIcon is converted to ImageResourceDataDocument, matching the nested type in
    // the schema.
    ImageResourceDataDocument expressCompanyIcon = expressCompanyIconDocument != null ? (ImageResourceDataDocument) expressCompanyIconDocument.toDocumentClass(ImageResourceDataDocument.class, documentClassMap) : null;
    String[] pkgTrackInfoValues = genericDocument.getPropertyStringArray("pkgTrackInfo");
    String pkgTrackInfo = pkgTrackInfoValues != null && pkgTrackInfoValues.length != 0 ? pkgTrackInfoValues[0] : null;
    String[] pickupCodeValues = genericDocument.getPropertyStringArray("pickupCode");
    String pickupCode = pickupCodeValues != null && pickupCodeValues.length != 0 ? pickupCodeValues[0] : null;
    String[] pickupAddressValues = genericDocument.getPropertyStringArray("pickupAddress");
    String pickupAddress = pickupAddressValues != null && pickupAddressValues.length != 0 ? pickupAddressValues[0] : null;
    String[] pickupPhoneValues = genericDocument.getPropertyStringArray("pickupPhone");
    String pickupPhone = pickupPhoneValues != null && pickupPhoneValues.length != 0 ? pickupPhoneValues[0] : null;
    String[] extraInfoValues = genericDocument.getPropertyStringArray("extraInfo");
    String extraInfo = extraInfoValues != null && extraInfoValues.length != 0 ? extraInfoValues[0] : null;
    GenericDocument pickUpActionDocument = genericDocument.getPropertyDocument("pickUpAction");
    // pickUpAction and, inside the constructor call below, otherAction are converted the same way
    // as refreshDocumentAction.
    PotentialActionDataDocument pickUpAction = pickUpActionDocument != null ? (PotentialActionDataDocument) pickUpActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
    GenericDocument otherActionDocument = genericDocument.getPropertyDocument("otherAction");
    // The constructor receives namespace and seventeen property values in its own order, which
    // differs from the schema order; id, schemaVersion, refreshDocumentAction and contentCategory
    // are not among its arguments.
    SAssistantExpressPackageDataDocument sAssistantExpressPackageDataDocument = new SAssistantExpressPackageDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardTitle, pkgStatus, pkgStatusDescription, pkgNum, pkgTrackDate, pkgName, pkgCompany, expressCompanyIcon, pkgTrackInfo, pickupCode, pickupAddress, pickupPhone, extraInfo, pickUpAction, otherActionDocument != null ? (PotentialActionDataDocument) otherActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null);
    // These four assignments fill in the values the constructor does not take. Without them the
    // object would keep whatever defaults its class gives those fields.
    sAssistantExpressPackageDataDocument.id = id;
    sAssistantExpressPackageDataDocument.schemaVersion = schemaVersion;
    sAssistantExpressPackageDataDocument.refreshDocumentAction = refreshDocumentAction;
    sAssistantExpressPackageDataDocument.contentCategory = contentCategory;
    return sAssistantExpressPackageDataDocument;
  }
}
