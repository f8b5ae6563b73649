/*
 * Maps EvBatteryInfoChnDataDocument to and from AppSearch by declaring the schema named
 * SCHEMA_NAME, listing the nested document classes it depends on, and converting instances to and
 * from GenericDocument. getSchema declares one long property, eleven nested-document properties
 * that each name another schema type, and eight further names handed to helper calls, which the
 * two conversion methods read and write as strings. getSchema, fromGenericDocument and
 * toGenericDocument repeat the same property name literals. A rename must be made in all three, or
 * values written under the old name will no longer be read back.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.carkey;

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

import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;


/**
 * Implements DocumentClassFactory, so AppSearch can ask this one class for the schema, the
 * dependency classes and both conversions without reflection on the document class.
 */
public final class $$__AppSearch__EvBatteryInfoChnDataDocument implements DocumentClassFactory {
    /**
     * Used both as the schema's type name and as the schema type of every GenericDocument that
     * toGenericDocument builds, so documents and schema always agree.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:EvBatteryInfoChn";

    /**
     * Returns the nested document classes this schema refers to, so that their schemas can be set
     * up together with this one. The list is new on each call, so a caller may modify it.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        ArrayList<Class<?>> dependencyClasses = new ArrayList<>();
        dependencyClasses.add(AppDomainDataDocument.class);
        dependencyClasses.add(PotentialActionDataDocument.class);
        dependencyClasses.add(ImageResourceDataDocument.class);
        dependencyClasses.add(EvChargerValueUnitChnDataDocument.class);
        dependencyClasses.add(EvChargerChnDataDocument.class);
        return dependencyClasses;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Properties are appended to this builder in the order below, and builder.propertyNames
        // records every name added so far for the duplicate checks.
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
        builder.setDescription("");
        // Both checks run on literals, and they always pass (1 ≤ 2 ≤ 3 and 0 ≤ 0 ≤ 1). If a
        // literal were edited out of range, androidx Preconditions would throw
        // IllegalArgumentException before the property is created.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is created with an integer indexing config, which matches
        // fromGenericDocument reading it with getPropertyLong and toGenericDocument writing it
        // with setPropertyLong.
        PropertyConfigParcel schemaVersion = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                null, null);
        // Copy the collections so that a schema built earlier is not changed.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // This one set is shared by every duplicate check in the method, so a name may appear only
        // once across the whole schema.
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersion.name;
        // Set.add returns false when the name is already present. Adding schemaVersion a second
        // time would therefore throw here instead of producing a schema with two entries for one
        // name.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The inner helper receives the property list, the schemaVersion config just checked, and
        // the name reasonDescription. Its result goes to a second helper together with the builder
        // and the name insightMessageTitle, which returns a builder that is finished here and
        // passed to addProperty.
        builder.addProperty(ConfigLogHelper.createConfigured(
                        ListBuilderHelper.addAndCreate(builder.properties, schemaVersion,
                                "reasonDescription", 2, 0),
                        0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set that this helper returns for the insightMessageDescription builder becomes the
        // nested-property list of refreshDocumentAction below. Each later ...Nested set plays the
        // same role for the next document property.
        ArraySet<String> refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The new ArrayList copies the set's current names, so later additions to the set do not
        // reach this indexing config.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshDocumentActionNested), false);
        // AppSearch resolves the schema type string among the registered schemas. It must stay
        // equal to the type name that the PotentialActionDataDocument schema uses, or setting the
        // schema fails.
        PropertyConfigParcel refreshDocumentAction = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // The name is checked before the config is handed to the helper below, so a duplicate
        // throws before anything is appended for it.
        String refreshDocumentActionName = refreshDocumentAction.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + refreshDocumentActionName);
        }
        // This is the pattern for each document property that is followed by a string name. The
        // helper receives the property list, the config just checked and the next name
        // (contentCategory here), and the set it returns feeds the indexing of the following
        // document property (brandIcon).
        ArraySet<String> brandIconNested = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentAction,
                        "contentCategory", 2, 0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel brandIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(brandIconNested), false);
        PropertyConfigParcel brandIcon = new PropertyConfigParcel("brandIcon", 6, 2, "ContextualInsightData:ImageResource", null,
                brandIconIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String brandIconName = brandIcon.name;
        if (!propertyNames.add(brandIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + brandIconName);
        }
        // Here brandIcon is handed on together with carNickName, and the returned set becomes
        // carImage's nested list.
        ArraySet<String> carImageNested = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(builder.properties, brandIcon, "carNickName", 2, 0),
                0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel carImageIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(carImageNested), false);
        PropertyConfigParcel carImage = new PropertyConfigParcel("carImage", 6, 2, "ContextualInsightData:ImageResource", null,
                carImageIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String carImageName = carImage.name;
        if (!propertyNames.add(carImageName)) {
            throw new IllegalSchemaException("Property defined more than once: " + carImageName);
        }
        // carImage is followed directly by another document property (soc) with no string name
        // between them, so the two-argument addAndStartNested form is used instead of the helper
        // pair.
        ArraySet<String> socNested = DocumentPropertyBuilder.addAndStartNested(builder.properties, carImage, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel socIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(socNested), false);
        PropertyConfigParcel soc = new PropertyConfigParcel("soc", 6, 2, "ContextualInsightData:EvChargerValueUnitChn", null,
                socIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String socName = soc.name;
        if (!propertyNames.add(socName)) {
            throw new IllegalSchemaException("Property defined more than once: " + socName);
        }
        // Same adjacent-document case: soc is handed on, and the returned set seeds dte's
        // indexing.
        ArraySet<String> dteNested = DocumentPropertyBuilder.addAndStartNested(builder.properties, soc, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel dteIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dteNested), false);
        PropertyConfigParcel dte = new PropertyConfigParcel("dte", 6, 2, "ContextualInsightData:EvChargerValueUnitChn", null,
                dteIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String dteName = dte.name;
        if (!propertyNames.add(dteName)) {
            throw new IllegalSchemaException("Property defined more than once: " + dteName);
        }
        // dte is passed with chargingStationName, and the result seeds distanceToChargingStation's
        // indexing.
        ArraySet<String> distanceToChargingStationNested = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(builder.properties, dte, "chargingStationName", 2, 0),
                0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel distanceToChargingStationIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(distanceToChargingStationNested), false);
        PropertyConfigParcel distanceToChargingStation = new PropertyConfigParcel("distanceToChargingStation", 6, 2,
                "ContextualInsightData:EvChargerValueUnitChn", null, distanceToChargingStationIndexing, null, null,
                null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String distanceToChargingStationName = distanceToChargingStation.name;
        if (!propertyNames.add(distanceToChargingStationName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + distanceToChargingStationName);
        }
        // distanceToChargingStation is passed with chargingStationAddress, and the result seeds
        // rapidChargerData's indexing.
        ArraySet<String> rapidChargerDataNested = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(builder.properties, distanceToChargingStation,
                        "chargingStationAddress", 2, 0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel rapidChargerDataIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(rapidChargerDataNested), false);
        // rapidChargerData, fastChargerData and normalChargerData all reference the same
        // EvChargerChn schema type; only their property names differ.
        PropertyConfigParcel rapidChargerData = new PropertyConfigParcel("rapidChargerData", 6, 2,
                "ContextualInsightData:EvChargerChn", null, rapidChargerDataIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String rapidChargerDataName = rapidChargerData.name;
        if (!propertyNames.add(rapidChargerDataName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + rapidChargerDataName);
        }
        // From here to sendToCar every step is the adjacent-document form, because these five
        // document properties have no string names between them.
        ArraySet<String> fastChargerDataNested = DocumentPropertyBuilder.addAndStartNested(builder.properties,
                rapidChargerData, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel fastChargerDataIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(fastChargerDataNested), false);
        PropertyConfigParcel fastChargerData = new PropertyConfigParcel("fastChargerData", 6, 2,
                "ContextualInsightData:EvChargerChn", null, fastChargerDataIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String fastChargerDataName = fastChargerData.name;
        if (!propertyNames.add(fastChargerDataName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + fastChargerDataName);
        }
        ArraySet<String> normalChargerDataNested = DocumentPropertyBuilder.addAndStartNested(builder.properties,
                fastChargerData, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel normalChargerDataIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(normalChargerDataNested), false);
        PropertyConfigParcel normalChargerData = new PropertyConfigParcel("normalChargerData", 6, 2,
                "ContextualInsightData:EvChargerChn", null, normalChargerDataIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String normalChargerDataName = normalChargerData.name;
        if (!propertyNames.add(normalChargerDataName)) {
            throw new IllegalSchemaException(
                    "Property defined more than once: " + normalChargerDataName);
        }
        ArraySet<String> navigationNested = DocumentPropertyBuilder.addAndStartNested(builder.properties,
                normalChargerData, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel navigationIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(navigationNested), false);
        PropertyConfigParcel navigation = new PropertyConfigParcel("navigation", 6, 2, "ContextualInsightData:PotentialAction", null,
                navigationIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String navigationName = navigation.name;
        if (!propertyNames.add(navigationName)) {
            throw new IllegalSchemaException("Property defined more than once: " + navigationName);
        }
        ArraySet<String> sendToCarNested = DocumentPropertyBuilder.addAndStartNested(builder.properties,
                navigation, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel sendToCarIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(sendToCarNested), false);
        PropertyConfigParcel sendToCar = new PropertyConfigParcel("sendToCar", 6, 2, "ContextualInsightData:PotentialAction", null,
                sendToCarIndexing, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String sendToCarName = sendToCar.name;
        if (!propertyNames.add(sendToCarName)) {
            throw new IllegalSchemaException("Property defined more than once: " + sendToCarName);
        }
        // The last config, sendToCar, goes to the helper with updateTime, and the outer call
        // returns the finished AppSearchSchema. An exception from any duplicate check above ends
        // the method before this point.
        return PropertyListUtil.addAndBuild(
                ListBuilderHelper.addAndCreate(builder.properties, sendToCar, "updateTime", 2, 0),
                0, 0, builder);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object instance) throws AppSearchException {
        // The cast throws ClassCastException for any other type before any property is read.
        return toGenericDocument((EvBatteryInfoChnDataDocument) instance);
    }

    @Override
    public EvBatteryInfoChnDataDocument fromGenericDocument(GenericDocument genericDocument,
            DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come straight from the document metadata, not from properties, so they
        // are not declared in getSchema.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong returns 0 when the property is absent, so a document without
        // schemaVersion yields 0 rather than failing.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDocument.getPropertyStringArray("reasonDescription");
        // Only the first value is kept. For example, ["A", "B"] gives "A", while both a missing
        // property (null) and an empty array give null. The other string fields below follow the
        // same rule.
        String reasonDescription = reasonDescriptionValues != null && reasonDescriptionValues.length != 0
                ? reasonDescriptionValues[0] : null;
        String[] insightMessageTitleValues = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitleValues != null && insightMessageTitleValues.length != 0
                ? insightMessageTitleValues[0] : null;
        String[] insightMessageDescriptionValues = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptionValues != null
                && insightMessageDescriptionValues.length != 0 ? insightMessageDescriptionValues[0] : null;
        GenericDocument refreshDocumentActionDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = refreshDocumentActionDocument != null
                ? (PotentialActionDataDocument) refreshDocumentActionDocument
                        .toDocumentClass(PotentialActionDataDocument.class, documentClassMap)
                : null;
        String[] contentCategoryValues = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = contentCategoryValues != null && contentCategoryValues.length != 0
                ? contentCategoryValues[0] : null;
        GenericDocument brandIconDocument = genericDocument.getPropertyDocument("brandIcon");
        ImageResourceDataDocument brandIcon = brandIconDocument != null
                ? (ImageResourceDataDocument) brandIconDocument.toDocumentClass(ImageResourceDataDocument.class,
                        documentClassMap)
                : null;
        String[] carNickNameValues = genericDocument.getPropertyStringArray("carNickName");
        String carNickName = carNickNameValues != null && carNickNameValues.length != 0 ? carNickNameValues[0] : null;
        GenericDocument carImageDocument = genericDocument.getPropertyDocument("carImage");
        ImageResourceDataDocument carImage = carImageDocument != null
                ? (ImageResourceDataDocument) carImageDocument.toDocumentClass(ImageResourceDataDocument.class,
                        documentClassMap)
                : null;
        GenericDocument socDocument = genericDocument.getPropertyDocument("soc");
        EvChargerValueUnitChnDataDocument soc = socDocument != null
                ? (EvChargerValueUnitChnDataDocument) socDocument.toDocumentClass(
                        EvChargerValueUnitChnDataDocument.class, documentClassMap)
                : null;
        GenericDocument dteDocument = genericDocument.getPropertyDocument("dte");
        EvChargerValueUnitChnDataDocument dte = dteDocument != null
                ? (EvChargerValueUnitChnDataDocument) dteDocument.toDocumentClass(
                        EvChargerValueUnitChnDataDocument.class, documentClassMap)
                : null;
        String[] chargingStationNameValues = genericDocument.getPropertyStringArray("chargingStationName");
        String chargingStationName = chargingStationNameValues != null && chargingStationNameValues.length != 0
                ? chargingStationNameValues[0] : null;
        GenericDocument distanceToChargingStationDocument = genericDocument
                .getPropertyDocument("distanceToChargingStation");
        EvChargerValueUnitChnDataDocument distanceToChargingStation = distanceToChargingStationDocument != null
                ? (EvChargerValueUnitChnDataDocument) distanceToChargingStationDocument.toDocumentClass(
                        EvChargerValueUnitChnDataDocument.class, documentClassMap)
                : null;
        String[] chargingStationAddressValues = genericDocument.getPropertyStringArray("chargingStationAddress");
        String chargingStationAddress = chargingStationAddressValues != null
                && chargingStationAddressValues.length != 0 ? chargingStationAddressValues[0] : null;
        GenericDocument rapidChargerDataDocument = genericDocument.getPropertyDocument("rapidChargerData");
        EvChargerChnDataDocument rapidChargerData = rapidChargerDataDocument != null
                ? (EvChargerChnDataDocument) rapidChargerDataDocument.toDocumentClass(EvChargerChnDataDocument.class,
                        documentClassMap)
                : null;
        GenericDocument fastChargerDataDocument = genericDocument.getPropertyDocument("fastChargerData");
        EvChargerChnDataDocument fastChargerData = fastChargerDataDocument != null
                ? (EvChargerChnDataDocument) fastChargerDataDocument.toDocumentClass(EvChargerChnDataDocument.class,
                        documentClassMap)
                : null;
        GenericDocument normalChargerDataDocument = genericDocument.getPropertyDocument("normalChargerData");
        EvChargerChnDataDocument normalChargerData = normalChargerDataDocument != null
                ? (EvChargerChnDataDocument) normalChargerDataDocument.toDocumentClass(EvChargerChnDataDocument.class,
                        documentClassMap)
                : null;
        GenericDocument navigationDocument = genericDocument.getPropertyDocument("navigation");
        PotentialActionDataDocument navigation = navigationDocument != null
                ? (PotentialActionDataDocument) navigationDocument.toDocumentClass(PotentialActionDataDocument.class,
                        documentClassMap)
                : null;
        GenericDocument sendToCarDocument = genericDocument.getPropertyDocument("sendToCar");
        PotentialActionDataDocument sendToCar = sendToCarDocument != null
                ? (PotentialActionDataDocument) sendToCarDocument.toDocumentClass(PotentialActionDataDocument.class,
                        documentClassMap)
                : null;
        String[] updateTimeValues = genericDocument.getPropertyStringArray("updateTime");
        String updateTime = updateTimeValues != null && updateTimeValues.length != 0 ? updateTimeValues[0] : null;
        // The constructor takes eighteen values. id, schemaVersion, refreshDocumentAction and
        // contentCategory are not among them, so they are assigned directly to the fields
        // afterwards.
        EvBatteryInfoChnDataDocument instance = new EvBatteryInfoChnDataDocument(namespace, reasonDescription,
                insightMessageTitle, insightMessageDescription, brandIcon, carNickName, carImage, soc, dte,
                chargingStationName, distanceToChargingStation, chargingStationAddress, rapidChargerData,
                fastChargerData, normalChargerData, navigation, sendToCar, updateTime);
        // These four assignments complete the round trip: without them, those values read from the
        // document would be dropped.
        instance.id = id;
        instance.schemaVersion = schemaVersion;
        instance.refreshDocumentAction = refreshDocumentAction;
        instance.contentCategory = contentCategory;
        return instance;
    }

    /**
     * The namespace and id become the document's identity and the type is SCHEMA_NAME. Properties
     * are then set in the same order that getSchema declares them.
     */
    public GenericDocument toGenericDocument(EvBatteryInfoChnDataDocument document) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
        // schemaVersion is a primitive long and is always written, even when it is 0.
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
        String reasonDescription = document.reasonDescription;
        // Null strings are skipped rather than stored, so fromGenericDocument sees the property as
        // missing and restores null.
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = document.insightMessageTitle;
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = document.insightMessageDescription;
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        // Fields that the constructor does not take are read directly, while the rest are read
        // through getters.
        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            // GenericDocument.fromDocumentClass converts the nested object with its own class's
            // factory, and its AppSearchException propagates from here.
            builder.setPropertyDocument("refreshDocumentAction",
                    GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        ImageResourceDataDocument brandIcon = document.getBrandIcon();
        if (brandIcon != null) {
            builder.setPropertyDocument("brandIcon", GenericDocument.fromDocumentClass(brandIcon));
        }
        String carNickName = document.getCarNickName();
        if (carNickName != null) {
            builder.setPropertyString("carNickName", carNickName);
        }
        ImageResourceDataDocument carImage = document.getCarImage();
        if (carImage != null) {
            builder.setPropertyDocument("carImage", GenericDocument.fromDocumentClass(carImage));
        }
        EvChargerValueUnitChnDataDocument soc = document.getSoc();
        if (soc != null) {
            builder.setPropertyDocument("soc", GenericDocument.fromDocumentClass(soc));
        }
        EvChargerValueUnitChnDataDocument dte = document.getDte();
        if (dte != null) {
            builder.setPropertyDocument("dte", GenericDocument.fromDocumentClass(dte));
        }
        String chargingStationName = document.getChargingStationName();
        if (chargingStationName != null) {
            builder.setPropertyString("chargingStationName", chargingStationName);
        }
        EvChargerValueUnitChnDataDocument distanceToChargingStation = document.getDistanceToChargingStation();
        if (distanceToChargingStation != null) {
            builder.setPropertyDocument("distanceToChargingStation",
                    GenericDocument.fromDocumentClass(distanceToChargingStation));
        }
        String chargingStationAddress = document.getChargingStationAddress();
        if (chargingStationAddress != null) {
            builder.setPropertyString("chargingStationAddress", chargingStationAddress);
        }
        EvChargerChnDataDocument rapidChargerData = document.getRapidChargerData();
        if (rapidChargerData != null) {
            builder.setPropertyDocument("rapidChargerData", GenericDocument.fromDocumentClass(rapidChargerData));
        }
        EvChargerChnDataDocument fastChargerData = document.getFastChargerData();
        if (fastChargerData != null) {
            builder.setPropertyDocument("fastChargerData", GenericDocument.fromDocumentClass(fastChargerData));
        }
        EvChargerChnDataDocument normalChargerData = document.getNormalChargerData();
        if (normalChargerData != null) {
            builder.setPropertyDocument("normalChargerData", GenericDocument.fromDocumentClass(normalChargerData));
        }
        PotentialActionDataDocument navigation = document.getNavigation();
        if (navigation != null) {
            builder.setPropertyDocument("navigation", GenericDocument.fromDocumentClass(navigation));
        }
        PotentialActionDataDocument sendToCar = document.getSendToCar();
        if (sendToCar != null) {
            builder.setPropertyDocument("sendToCar", GenericDocument.fromDocumentClass(sendToCar));
        }
        String updateTime = document.getUpdateTime();
        if (updateTime != null) {
            builder.setPropertyString("updateTime", updateTime);
        }
        // Builds the document with only the non-null properties plus schemaVersion.
        return builder.build();
    }
}
