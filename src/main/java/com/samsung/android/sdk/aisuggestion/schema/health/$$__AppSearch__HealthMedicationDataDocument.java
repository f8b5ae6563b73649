/*
 * Maps HealthMedicationDataDocument objects to and from AppSearch GenericDocuments stored under
 * the schema type ContextualInsightData:HealthMedication. getSchema builds the schema one property
 * at a time on a single AppSearchSchema.Builder and checks each name against the builder's
 * propertyNames set. The two converters read and write the same property names, so renaming a
 * property means changing getSchema, fromGenericDocument and toGenericDocument together. Text
 * values are read back as single strings, schemaVersion, adherenceValue and the three quantities
 * as longs, and the refresh action and the three icons as nested documents converted through their
 * own document classes.
 */
package com.samsung.android.sdk.aisuggestion.schema.health;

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
import helpers.PropertyAdder;

import helpers.ClassListUtil;


/**
 * Helper class for HealthMedicationDataDocument, managing conversion between the generic document and POJO representations.
 */
public final class $$__AppSearch__HealthMedicationDataDocument implements DocumentClassFactory {
    /**
     * Schema type name of this document class.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:HealthMedication";

    /** Returns list of dependency document classes. */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // ClassListUtil builds the list from these three classes. The schema below refers to
        // nested document types by name, and the classes behind them must be registered alongside
        // this one.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, ImageResourceDataDocument.class);
    }

    /** Creates the schema instance from this class properties. */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Every property of this schema goes onto this one builder. The duplicate checks further
        // down depend on its propertyNames set, so the builder must not be replaced partway
        // through.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        schemaBuilder.setDescription("");
        // These range checks use the same literal values that the following PropertyConfigParcel uses,
        // so changing a cardinality or indexing value means changing both places.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Data type 2 with an IntegerIndexingConfigParcel makes schemaVersion a long property. Its
        // cardinality is 2 and its indexing type is 0, and these must stay within the ranges
        // checked just above.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // After a build the collections are shared, so copy them before changing them
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // This single set backs every duplicate-name check below. ArraySet.add returns false for a
        // name it already holds, so declaring "takenIcon" twice would throw IllegalSchemaException
        // before the second config could be added.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // The string arguments are the next property names in order: "reasonDescription" goes into
        // the list helper together with the schemaVersion config, and "insightMessageTitle" into
        // ConfigLogHelper. The builder that comes back is given cardinality 2 and tokenizer,
        // indexing and joinable types of 0, then added through addProperty, which runs the
        // builder's own checks.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The name set returned here is not used for insightMessageDescription itself. It becomes
        // the nested-property list in refreshDocumentAction's indexing config two lines below.
        ArraySet<String> refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new ArrayList for the parcel. The false flag keeps the parcel
        // from indexing every nested property, so only the names in that list count.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
        // Data type 6 together with the schema type name "ContextualInsightData:PotentialAction"
        // declares a nested document property. fromGenericDocument therefore reads it with
        // getPropertyDocument and converts it to PotentialActionDataDocument.
        PropertyConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionIndexing, null, null,
                null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionConfig.name;
        if (!propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // The refreshDocumentAction config goes to the list helper together with the next name,
        // "contentCategory", and PropertyAdder finishes that step on the same builder.
        PropertyAdder.add(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshDocumentActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel adherenceValueConfig = new PropertyConfigParcel("adherenceValue", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String adherenceValueName = adherenceValueConfig.name;
        if (!propertyNames.add(adherenceValueName)) {
            throw new IllegalSchemaException("Property defined more than once: " + adherenceValueName);
        }
        // The adherenceValue config and the name "adherenceSign" go to the list helper, and
        // "takenText" is then built with the same settings as insightMessageTitle above.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, adherenceValueConfig, "adherenceSign", 2, 0), 0, 0, schemaBuilder, "takenText").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // "skippedText" and "missedText" follow the same pattern. Both get cardinality 2 and
        // tokenizer, indexing and joinable types of 0.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("skippedText").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, "missedText").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel takenQuantityConfig = new PropertyConfigParcel("takenQuantity", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String takenQuantityName = takenQuantityConfig.name;
        if (!propertyNames.add(takenQuantityName)) {
            throw new IllegalSchemaException("Property defined more than once: " + takenQuantityName);
        }
        // Unlike the text properties, this long config goes straight into the properties list. Its
        // name was already recorded in propertyNames by the check above, so addProperty is not
        // needed here.
        schemaBuilder.properties.add(takenQuantityConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel skippedQuantityConfig = new PropertyConfigParcel("skippedQuantity", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String skippedQuantityName = skippedQuantityConfig.name;
        if (!propertyNames.add(skippedQuantityName)) {
            throw new IllegalSchemaException("Property defined more than once: " + skippedQuantityName);
        }
        // skippedQuantity is added directly, the same way as takenQuantity.
        schemaBuilder.properties.add(skippedQuantityConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel missedQuantityConfig = new PropertyConfigParcel("missedQuantity", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String missedQuantityName = missedQuantityConfig.name;
        if (!propertyNames.add(missedQuantityName)) {
            throw new IllegalSchemaException("Property defined more than once: " + missedQuantityName);
        }
        // Unlike the two quantities before it, the missedQuantity config is handed to
        // DependencyCollector along with the property list. The name set it returns becomes
        // takenIcon's nested index list.
        ArraySet<String> takenIconNested = DependencyCollector.collect(schemaBuilder.properties, missedQuantityConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel takenIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(takenIconNested), false);
        // This is an ImageResource document property with cardinality 2. The two icon configs
        // after it repeat the pattern, each taking its nested list from the collector call that
        // receives the previous icon config.
        PropertyConfigParcel takenIconConfig = new PropertyConfigParcel("takenIcon", 6, 2, "ContextualInsightData:ImageResource", null, takenIconIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String takenIconName = takenIconConfig.name;
        if (!propertyNames.add(takenIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + takenIconName);
        }
        ArraySet<String> skippedIconNested = DependencyCollector.collect(schemaBuilder.properties, takenIconConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel skippedIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(skippedIconNested), false);
        PropertyConfigParcel skippedIconConfig = new PropertyConfigParcel("skippedIcon", 6, 2, "ContextualInsightData:ImageResource", null, skippedIconIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String skippedIconName = skippedIconConfig.name;
        if (!propertyNames.add(skippedIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + skippedIconName);
        }
        ArraySet<String> missedIconNested = DependencyCollector.collect(schemaBuilder.properties, skippedIconConfig, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel missedIconIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(missedIconNested), false);
        PropertyConfigParcel missedIconConfig = new PropertyConfigParcel("missedIcon", 6, 2, "ContextualInsightData:ImageResource", null, missedIconIndexing, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String missedIconName = missedIconConfig.name;
        if (!propertyNames.add(missedIconName)) {
            throw new IllegalSchemaException("Property defined more than once: " + missedIconName);
        }
        // missedIcon is the last property. No collector call follows it, so it is added to the
        // list directly before the build.
        schemaBuilder.properties.add(missedIconConfig);
        // Any property added to this builder after the build would hit the built checks above and
        // copy the collections first.
        return schemaBuilder.build();
    }

    /** Returns the name of the schema type for this document class. */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object dataClass) throws AppSearchException {
        // The cast throws ClassCastException for any object that is not a
        // HealthMedicationDataDocument, before any conversion is attempted.
        return toGenericDocument((HealthMedicationDataDocument) dataClass);
    }

    /** Converts a generic document to a {@link HealthMedicationDataDocument} document. */
    @Override
    public HealthMedicationDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // The namespace and id come from the document's metadata rather than from properties,
        // which is why the schema declares neither of them.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong returns 0 when the property is absent, so a document stored without
        // schemaVersion comes back with version 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] propertyArray;
        String reasonDescription;
        // Only the first value is kept. For example, ["a", "b"] yields "a", while a missing or
        // empty array yields null. The other string properties below follow the same rule.
        propertyArray = genericDoc.getPropertyStringArray("reasonDescription");
        if (propertyArray != null && propertyArray.length != 0) {
            reasonDescription = propertyArray[0];
        } else {
            reasonDescription = null;
        }
        String[] propertyArray3;
        String insightMessageTitle;
        propertyArray3 = genericDoc.getPropertyStringArray("insightMessageTitle");
        if (propertyArray3 != null && propertyArray3.length != 0) {
            insightMessageTitle = propertyArray3[0];
        } else {
            insightMessageTitle = null;
        }
        String[] propertyArray4;
        String insightMessageDescription;
        propertyArray4 = genericDoc.getPropertyStringArray("insightMessageDescription");
        if (propertyArray4 != null && propertyArray4.length != 0) {
            insightMessageDescription = propertyArray4[0];
        } else {
            insightMessageDescription = null;
        }
        GenericDocument refreshDocumentAction_doc = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction;
        if (refreshDocumentAction_doc != null) {
            // The nested document is turned back into its class through documentClassMap. A
            // missing property leaves the field null instead of failing.
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentAction_doc.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        } else {
            refreshDocumentAction = null;
        }
        String contentCategory;
        String[] propertyArray5;
        propertyArray5 = genericDoc.getPropertyStringArray("contentCategory");
        if (propertyArray5 != null && propertyArray5.length != 0) {
            contentCategory = propertyArray5[0];
        } else {
            contentCategory = null;
        }
        long adherenceValue;
        // As with schemaVersion, a missing adherenceValue reads as 0. The same holds for the three
        // quantities below.
        adherenceValue = genericDoc.getPropertyLong("adherenceValue");
        String[] propertyArray6;
        String adherenceSign;
        propertyArray6 = genericDoc.getPropertyStringArray("adherenceSign");
        if (propertyArray6 != null && propertyArray6.length != 0) {
            adherenceSign = propertyArray6[0];
        } else {
            adherenceSign = null;
        }
        String[] propertyArray7;
        String takenText;
        propertyArray7 = genericDoc.getPropertyStringArray("takenText");
        if (propertyArray7 != null && propertyArray7.length != 0) {
            takenText = propertyArray7[0];
        } else {
            takenText = null;
        }
        String[] propertyArray8;
        String skippedText;
        propertyArray8 = genericDoc.getPropertyStringArray("skippedText");
        if (propertyArray8 != null && propertyArray8.length != 0) {
            skippedText = propertyArray8[0];
        } else {
            skippedText = null;
        }
        String[] propertyArray9;
        String missedText;
        propertyArray9 = genericDoc.getPropertyStringArray("missedText");
        if (propertyArray9 != null && propertyArray9.length != 0) {
            missedText = propertyArray9[0];
        } else {
            missedText = null;
        }
        long takenQuantity;
        takenQuantity = genericDoc.getPropertyLong("takenQuantity");
        long skippedQuantity;
        skippedQuantity = genericDoc.getPropertyLong("skippedQuantity");
        long missedQuantity;
        missedQuantity = genericDoc.getPropertyLong("missedQuantity");
        GenericDocument takenIcon_doc = genericDoc.getPropertyDocument("takenIcon");
        ImageResourceDataDocument takenIcon;
        if (takenIcon_doc != null) {
            takenIcon = (ImageResourceDataDocument) takenIcon_doc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        } else {
            takenIcon = null;
        }
        GenericDocument skippedIcon_doc = genericDoc.getPropertyDocument("skippedIcon");
        ImageResourceDataDocument skippedIcon;
        if (skippedIcon_doc != null) {
            skippedIcon = (ImageResourceDataDocument) skippedIcon_doc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        } else {
            skippedIcon = null;
        }
        GenericDocument missedIcon_doc = genericDoc.getPropertyDocument("missedIcon");
        ImageResourceDataDocument missedIcon;
        if (missedIcon_doc != null) {
            missedIcon = (ImageResourceDataDocument) missedIcon_doc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        } else {
            missedIcon = null;
        }
        // The constructor takes namespace and most of the values. The id, schemaVersion,
        // refreshDocumentAction and contentCategory are assigned as fields afterwards because they
        // are not constructor parameters.
        HealthMedicationDataDocument healthMedicationDataDocument = new HealthMedicationDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, adherenceValue, adherenceSign, takenText, skippedText, missedText, takenQuantity, skippedQuantity, missedQuantity, takenIcon, skippedIcon, missedIcon);
        healthMedicationDataDocument.id = id;
        healthMedicationDataDocument.schemaVersion = schemaVersion;
        healthMedicationDataDocument.refreshDocumentAction = refreshDocumentAction;
        healthMedicationDataDocument.contentCategory = contentCategory;
        return healthMedicationDataDocument;
    }

    /** Converts a {@link HealthMedicationDataDocument} document to a generic document. */
    public GenericDocument toGenericDocument(HealthMedicationDataDocument document) throws AppSearchException {
        // The builder takes namespace, id and SCHEMA_NAME in that order. The schema name must
        // match the type registered by getSchema for the document to be accepted under it.
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, SCHEMA_NAME);
        // The long properties are always written, so an unset value is stored as 0. The string and
        // document properties below are written only when they are non-null.
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
        String reasonDescription = document.reasonDescription;
        // Skipping null means the property is absent, and fromGenericDocument turns that back into
        // null. A null value therefore survives a round trip.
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
        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            // The nested object is converted through its own registered document class before
            // being stored as a property document.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        builder.setPropertyLong("adherenceValue", document.getAdherenceValue());
        String adherenceSign = document.getAdherenceSign();
        if (adherenceSign != null) {
            builder.setPropertyString("adherenceSign", adherenceSign);
        }
        String takenText = document.getTakenText();
        if (takenText != null) {
            builder.setPropertyString("takenText", takenText);
        }
        String skippedText = document.getSkippedText();
        if (skippedText != null) {
            builder.setPropertyString("skippedText", skippedText);
        }
        String missedText = document.getMissedText();
        if (missedText != null) {
            builder.setPropertyString("missedText", missedText);
        }
        // These three counts are written without a null check because they are primitive longs
        // read through getters.
        builder.setPropertyLong("takenQuantity", document.getTakenQuantity());
        builder.setPropertyLong("skippedQuantity", document.getSkippedQuantity());
        builder.setPropertyLong("missedQuantity", document.getMissedQuantity());
        ImageResourceDataDocument takenIcon = document.getTakenIcon();
        if (takenIcon != null) {
            // Each icon becomes its own nested GenericDocument. When an icon is null its property
            // is left out, and reading the document back yields null for it.
            builder.setPropertyDocument("takenIcon", GenericDocument.fromDocumentClass(takenIcon));
        }
        ImageResourceDataDocument skippedIcon = document.getSkippedIcon();
        if (skippedIcon != null) {
            builder.setPropertyDocument("skippedIcon", GenericDocument.fromDocumentClass(skippedIcon));
        }
        ImageResourceDataDocument missedIcon = document.getMissedIcon();
        if (missedIcon != null) {
            builder.setPropertyDocument("missedIcon", GenericDocument.fromDocumentClass(missedIcon));
        }
        // build() produces the GenericDocument that fromGenericDocument can turn back into an
        // equal set of field values. The exception is that absent longs come back as 0.
        return builder.build();
    }
}
