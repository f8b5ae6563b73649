/*
 * Converts PetCareActivityDataDocument objects to and from AppSearch GenericDocuments of type
 * ContextualInsightData:PetCareActivity, and declares that type's schema. getSchema adds property
 * configs in a fixed order to one AppSearchSchema.Builder, and each name is checked against the
 * builder's shared name set. The five nested document properties (profile, walkData, cardType,
 * avgData and todayData) each take their nested-property list from a helper call on the config
 * before them. toGenericDocument writes schemaVersion with no null check and skips every other
 * null value; fromGenericDocument reverses this, yielding null for anything absent. Property names
 * are repeated as literals in the schema and in both conversions, so a rename must reach all
 * three.
 */
package com.samsung.android.sdk.aisuggestion.schema.smartthings;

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
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StIconMessageDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.smartthings.common.StValueLabelDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.BooleanPropertyBuilder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Holds no instance state beyond the type-name constant, so one instance can serve every
 * conversion.
 */
public final class $$__AppSearch__PetCareActivityDataDocument implements DocumentClassFactory {
    /**
     * Every document built by toGenericDocument carries this type. getSchema repeats the string as
     * a literal, and a mismatch would leave written documents naming an undeclared type.
     */
    public final static String SCHEMA_NAME = "ContextualInsightData:PetCareActivity";

    public $$__AppSearch__PetCareActivityDataDocument(){
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // A new mutable list is built on each call, so a caller that changes it does not affect
        // later calls.
        List<Class<?>> classes = new ArrayList<>();
        classes.add(AppDomainDataDocument.class);
        classes.add(PotentialActionDataDocument.class);
        // The classes from StProfileDataDocument onward are the ones fromGenericDocument creates
        // for profile, walkData, cardType, avgData and todayData. StValueLabelDataDocument appears
        // once even though two properties use it.
        classes.add(StProfileDataDocument.class);
        classes.add(StPetWalkDataDocument.class);
        classes.add(StIconMessageDataDocument.class);
        classes.add(StValueLabelDataDocument.class);
        return classes;
    }


    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Builds the schema step by step. Every property passes a duplicate-name check before it
        // reaches schemaBuilder.properties, and one repeated name aborts the whole build with
        // IllegalSchemaException.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:PetCareActivity");
        schemaBuilder.setDescription("");
        // Range checks validate the literals used by the next PropertyConfigParcel and throw before it
        // is built if a value is out of range.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // 0 lies inside [0, 1] and matches the 0 given to the IntegerIndexingConfigParcel below.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is the only property in this method with an integer indexing config; it
        // matches the long that both conversions handle.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A builder that was already built copies its collections before it is changed again
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // This is the builder's own name set, shared by every check in this method, so each name
        // may appear once across all properties of the type.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        // ArraySet.add returns false for a name already present; for example, a second "walkData"
        // would throw "Property defined more than once: walkData".
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The schemaVersion config and the names reasonDescription and insightMessageTitle pass
        // through ListBuilderHelper and ConfigLogHelper. The builder they return gets cardinality
        // 2 and tokenizer, indexing and joinable types of 0 before addProperty takes it.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The name set returned by DocumentPropertyBuilder for the insightMessageDescription
        // builder becomes the nested-property list indexed for refreshDocumentAction.
        ArraySet<String> refreshDocumentActionNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new ArrayList, so later changes to the set do not reach the
        // indexing config.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(
                new ArrayList<>(refreshDocumentActionNestedProperties), false);
        // The nested type ContextualInsightData:PotentialAction must agree with the class that
        // fromGenericDocument converts refreshDocumentAction into.
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null, null);
        // The built check is repeated before each property, so the copy-on-write rule holds even
        // if a call between two properties has built the builder.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        // The check runs before the config reaches the list, so a repeated name never ends up
        // stored twice.
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // refreshDocumentActionConfig, contentCategory and title go through the helper pair as in
        // the schemaVersion step. The finished config is then handed to BooleanPropertyBuilder,
        // whose returned set becomes the nested-property list indexed for profile.
        ArraySet<String> profileNestedProperties = BooleanPropertyBuilder.addAndCreateSet(schemaBuilder,
                ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties,
                        refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build(), 0);
        // 2 is inside [1, 3], so the check passes. Every nested property in this schema uses
        // cardinality 2, which matches the single GenericDocument that each conversion reads or
        // writes.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel profileIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(profileNestedProperties), false);
        // profile points at ContextualInsightData:StProfile, which fromGenericDocument converts
        // into StProfileDataDocument.
        PropertyConfigParcel profileConfig = new PropertyConfigParcel("profile", 6, 2, "ContextualInsightData:StProfile", null,
                profileIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String profileName = profileConfig.name;
        if (!propertyNames.add(profileName)) {
            throw new IllegalSchemaException("Property defined more than once: " + profileName);
        }
        // From here on, each nested-property list comes from DependencyCollector, given the
        // current property list and the config built just before it, so the calls must stay in
        // this order.
        ArraySet<String> walkDataNestedProperties = DependencyCollector.collect(schemaBuilder.properties,
                profileConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel walkDataIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(walkDataNestedProperties), false);
        // walkData points at ContextualInsightData:StPetWalk, which fromGenericDocument converts
        // into StPetWalkDataDocument.
        PropertyConfigParcel walkDataConfig = new PropertyConfigParcel("walkData", 6, 2, "ContextualInsightData:StPetWalk", null,
                walkDataIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String walkDataName = walkDataConfig.name;
        if (!propertyNames.add(walkDataName)) {
            throw new IllegalSchemaException("Property defined more than once: " + walkDataName);
        }
        // The set built from walkDataConfig supplies the nested-property list for cardType.
        ArraySet<String> cardTypeNestedProperties = DependencyCollector.collect(schemaBuilder.properties,
                walkDataConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel cardTypeIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(cardTypeNestedProperties), false);
        // cardType points at ContextualInsightData:StIconMessage, which fromGenericDocument
        // converts into StIconMessageDataDocument.
        PropertyConfigParcel cardTypeConfig = new PropertyConfigParcel("cardType", 6, 2, "ContextualInsightData:StIconMessage", null,
                cardTypeIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String cardTypeName = cardTypeConfig.name;
        if (!propertyNames.add(cardTypeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + cardTypeName);
        }
        // The set built from cardTypeConfig supplies the nested-property list for avgData.
        ArraySet<String> avgDataNestedProperties = DependencyCollector.collect(schemaBuilder.properties,
                cardTypeConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel avgDataIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(avgDataNestedProperties), false);
        // avgData and todayData share the nested type ContextualInsightData:StValueLabel; only
        // their names need to differ for the duplicate check to pass.
        PropertyConfigParcel avgDataConfig = new PropertyConfigParcel("avgData", 6, 2, "ContextualInsightData:StValueLabel", null,
                avgDataIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String avgDataName = avgDataConfig.name;
        if (!propertyNames.add(avgDataName)) {
            throw new IllegalSchemaException("Property defined more than once: " + avgDataName);
        }
        // The set built from avgDataConfig supplies the nested-property list for todayData.
        ArraySet<String> todayDataNestedProperties = DependencyCollector.collect(schemaBuilder.properties,
                avgDataConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel todayDataIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(todayDataNestedProperties), false);
        PropertyConfigParcel todayDataConfig = new PropertyConfigParcel("todayData", 6, 2, "ContextualInsightData:StValueLabel", null,
                todayDataIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String todayDataName = todayDataConfig.name;
        if (!propertyNames.add(todayDataName)) {
            throw new IllegalSchemaException("Property defined more than once: " + todayDataName);
        }
        // todayData is appended straight to the list after its name check, so its name is already
        // in propertyNames when it is stored.
        schemaBuilder.properties.add(todayDataConfig);
        // This point is reached only if every range and duplicate check above passed.
        return schemaBuilder.build();
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
        // Casts the untyped argument to the typed overload; any other class throws
        // ClassCastException before any property is read.
        return toGenericDocument((PetCareActivityDataDocument) dataClass);
    }

    @Override
    public PetCareActivityDataDocument fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentMap) throws AppSearchException {
        // namespace and id come from the document metadata, not from properties, so they are
        // restored whichever properties are present.
        final String namespace = genericDoc.metadata.namespace;
        final String id = genericDoc.metadata.id;
        // getPropertyLong returns 0 for a missing property, so a document without schemaVersion
        // reads back as version 0.
        final long schemaVersion = genericDoc.getPropertyLong(("schemaVersion"));
        String propertyReasonDescription = null;
        // Single strings keep only element 0 of the stored array; a null or empty array leaves the
        // field null. For example, ["x", "y"] reads as "x".
        String [] reasonDescriptionCopy = genericDoc.getPropertyStringArray(("reasonDescription"));
        if (reasonDescriptionCopy != null && reasonDescriptionCopy.length != 0) {
            propertyReasonDescription = reasonDescriptionCopy[0];
        }
        String propertyInsightMessageTitle = null;
        String [] insightMessageTitleCopy = genericDoc.getPropertyStringArray(("insightMessageTitle"));
        if (insightMessageTitleCopy != null && insightMessageTitleCopy.length != 0) {
            propertyInsightMessageTitle = insightMessageTitleCopy[0];
        }
        String propertyInsightMessageDescription = null;
        String [] insightMessageDescriptionCopy = genericDoc.getPropertyStringArray(("insightMessageDescription"));
        if (insightMessageDescriptionCopy != null && insightMessageDescriptionCopy.length != 0) {
            propertyInsightMessageDescription = insightMessageDescriptionCopy[0];
        }
        PotentialActionDataDocument propertyRefreshDocumentAction = null;
        GenericDocument refreshDocumentActionCopy = genericDoc.getPropertyDocument(("refreshDocumentAction"));
        if (refreshDocumentActionCopy != null) {
            // Nested documents are converted with the same documentMap, so the mapping context
            // reaches each nested class.
            propertyRefreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionCopy.toDocumentClass(PotentialActionDataDocument.class, documentMap);
        }
        String propertyContentCategory = null;
        String [] contentCategoryCopy = genericDoc.getPropertyStringArray(("contentCategory"));
        if (contentCategoryCopy != null && contentCategoryCopy.length != 0) {
            propertyContentCategory = contentCategoryCopy[0];
        }
        String propertyTitle = null;
        String [] titleCopy = genericDoc.getPropertyStringArray(("title"));
        if (titleCopy != null && titleCopy.length != 0) {
            propertyTitle = titleCopy[0];
        }
        // Each nested property stays null when absent, mirroring toGenericDocument, which skips
        // null values.
        StProfileDataDocument propertyProfile = null;
        GenericDocument profileCopy = genericDoc.getPropertyDocument(("profile"));
        if (profileCopy != null) {
            propertyProfile = (StProfileDataDocument) profileCopy.toDocumentClass(StProfileDataDocument.class, documentMap);
        }
        StPetWalkDataDocument propertyWalkData = null;
        GenericDocument walkDataCopy = genericDoc.getPropertyDocument(("walkData"));
        if (walkDataCopy != null) {
            propertyWalkData = (StPetWalkDataDocument) walkDataCopy.toDocumentClass(StPetWalkDataDocument.class, documentMap);
        }
        StIconMessageDataDocument propertyCardType = null;
        GenericDocument cardTypeCopy = genericDoc.getPropertyDocument(("cardType"));
        if (cardTypeCopy != null) {
            propertyCardType = (StIconMessageDataDocument) cardTypeCopy.toDocumentClass(StIconMessageDataDocument.class, documentMap);
        }
        StValueLabelDataDocument propertyAvgData = null;
        GenericDocument avgDataCopy = genericDoc.getPropertyDocument(("avgData"));
        if (avgDataCopy != null) {
            // avgData and todayData are converted separately into the same class, so each keeps
            // its own value even though they share a type.
            propertyAvgData = (StValueLabelDataDocument) avgDataCopy.toDocumentClass(StValueLabelDataDocument.class, documentMap);
        }
        StValueLabelDataDocument propertyTodayData = null;
        GenericDocument todayDataCopy = genericDoc.getPropertyDocument(("todayData"));
        if (todayDataCopy != null) {
            propertyTodayData = (StValueLabelDataDocument) todayDataCopy.toDocumentClass(StValueLabelDataDocument.class, documentMap);
        }
        // The constructor takes ten values; id, schemaVersion, refreshDocumentAction and
        // contentCategory are not among them and are assigned as fields right after.
        PetCareActivityDataDocument petCareActivityDataDocument = new PetCareActivityDataDocument(namespace, propertyReasonDescription, propertyInsightMessageTitle, propertyInsightMessageDescription, propertyTitle, propertyProfile, propertyWalkData, propertyCardType, propertyAvgData, propertyTodayData);
        petCareActivityDataDocument.id = id;
        petCareActivityDataDocument.schemaVersion = schemaVersion;
        petCareActivityDataDocument.refreshDocumentAction = propertyRefreshDocumentAction;
        petCareActivityDataDocument.contentCategory = propertyContentCategory;
        return petCareActivityDataDocument;
    }

    public GenericDocument toGenericDocument(PetCareActivityDataDocument dataClass) throws AppSearchException {
        // Namespace and id come from the object and the type from SCHEMA_NAME; fromGenericDocument
        // reads these back from metadata.
        final GenericDocument.Builder builder =
            new GenericDocument.Builder(dataClass.namespace, dataClass.id, SCHEMA_NAME);
        // schemaVersion is written with no null check. Each value below is written only when
        // non-null, and fromGenericDocument turns an omitted value back into null.
        builder.setPropertyLong("schemaVersion", dataClass.schemaVersion);
        if (dataClass.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", dataClass.reasonDescription);
        }
        if (dataClass.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", dataClass.insightMessageTitle);
        }
        if (dataClass.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", dataClass.insightMessageDescription);
        }
        if (dataClass.refreshDocumentAction != null) {
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(dataClass.refreshDocumentAction));
        }
        if (dataClass.contentCategory != null) {
            builder.setPropertyString("contentCategory", dataClass.contentCategory);
        }
        // From title on, values are read through getters, while the earlier properties are read as
        // fields.
        if (dataClass.getTitle() != null) {
            builder.setPropertyString("title", dataClass.getTitle());
        }
        // Each getter is called once for the null check and again for the value, so both calls are
        // expected to return the same object.
        if (dataClass.getProfile() != null) {
            StProfileDataDocument propertyProfile = dataClass.getProfile();
            // The nested object is converted into its own GenericDocument and stored under
            // profile, the name fromGenericDocument reads.
            builder.setPropertyDocument("profile", GenericDocument.fromDocumentClass(propertyProfile));
        }
        if (dataClass.getWalkData() != null) {
            StPetWalkDataDocument propertyWalkData = dataClass.getWalkData();
            builder.setPropertyDocument("walkData", GenericDocument.fromDocumentClass(propertyWalkData));
        }
        if (dataClass.getCardType() != null) {
            StIconMessageDataDocument propertyCardType = dataClass.getCardType();
            builder.setPropertyDocument("cardType", GenericDocument.fromDocumentClass(propertyCardType));
        }
        // avgData and todayData convert StValueLabelDataDocument values under different names, so
        // neither overwrites the other.
        if (dataClass.getAvgData() != null) {
            StValueLabelDataDocument propertyAvgData = dataClass.getAvgData();
            builder.setPropertyDocument("avgData", GenericDocument.fromDocumentClass(propertyAvgData));
        }
        if (dataClass.getTodayData() != null) {
            StValueLabelDataDocument propertyTodayData = dataClass.getTodayData();
            builder.setPropertyDocument("todayData", GenericDocument.fromDocumentClass(propertyTodayData));
        }
        // build runs last, so every property set above is part of the returned document.
        return builder.build();
    }
}
