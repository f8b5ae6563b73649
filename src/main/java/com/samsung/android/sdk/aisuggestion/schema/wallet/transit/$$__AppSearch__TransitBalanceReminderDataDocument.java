/*
 * Maps TransitBalanceReminderDataDocument objects to AppSearch GenericDocuments and back, and
 * supplies the matching schema. getSchema registers a long schemaVersion, a run of string
 * properties and three nested document properties, checking each explicitly built name against the
 * builder's name set so that a duplicate fails the whole build. getDependencyDocumentClasses names
 * the classes whose documents those nested properties hold. On the write side every null field is
 * skipped, and on the read side a missing or empty property becomes null again, so nulls survive a
 * round trip; only schemaVersion is always written.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.transit;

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

import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;

import helpers.DocumentPropertyBuilder;

/**
 * Converts TransitBalanceReminderDataDocument to and from a GenericDocument under the schema
 * "ContextualInsightData:TransitBalanceReminder"; property names here must match those in
 * getSchema for a round trip to keep its values.
 */
public final class $$__AppSearch__TransitBalanceReminderDataDocument implements DocumentClassFactory {
    /**
     * The same literal is also written out in getSchema, getSchemaName and toGenericDocument, so
     * each copy has to change together with this constant.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:TransitBalanceReminder";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // The nested properties built in getSchema hold PotentialActionDataDocument and
        // ImageResourceDataDocument values, so those classes have to stay in this list while the
        // properties exist.
        return ClassListUtil.listOf(
            AppDomainDataDocument.class,
            PotentialActionDataDocument.class,
            ImageResourceDataDocument.class
        );
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Only schemaVersion, refreshDocumentAction, cardImage and cardReloadButtonClickAction are
        // built here as raw parcels; the string properties are passed to helper calls either by
        // name or as StringPropertyConfig builders.
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:TransitBalanceReminder");
        builder.setDescription("");
        // Checks the cardinality and indexing codes against their allowed ranges before they go
        // into the PropertyConfigParcel below.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The literal 0 checked here is the same code handed to IntegerIndexingConfigParcel on the
        // next line; with these literals both checks pass, and they only throw if an edited value
        // leaves its range.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // This is built as a raw parcel rather than through a config builder, so its name has to
        // be entered into propertyNames by hand before the parcel reaches the property list.
        PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A built schema shares its lists, so they are copied before changing them again
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        // The builder's own name set is fetched once and reused for every later check; add returns
        // false for a name already present, so registering "cardImage" twice would throw
        // IllegalSchemaException before the second parcel reaches the list.
        ArraySet __propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        if (!__propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Adds schemaVersion and the string properties that follow it
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionProperty, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The insightMessageDescription string config goes through this helper, and the ArraySet
        // it returns is copied into the nested-property list of refreshDocumentAction's indexing
        // config two lines down.
        ArraySet refreshDocumentActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        // Guards the cardinality 2 used by the refreshDocumentAction parcel with the same 1 to 3
        // bounds as the first check.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshDocumentActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshDocumentActionNested), false);
        // The value of this property is a nested document of schema type
        // ContextualInsightData:PotentialAction; fromGenericDocument turns it back into a
        // PotentialActionDataDocument.
        PropertyConfigParcel refreshDocumentActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshDocumentActionConfig, null, null,
                null);
        // Same copy guard as above, run again before this property's name is registered and the
        // list is changed.
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String refreshDocumentActionName = refreshDocumentActionProperty.name;
        if (!__propertyNames.add(refreshDocumentActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshDocumentActionName);
        }
        // Adds refreshDocumentAction and the string properties that follow it
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshDocumentActionProperty, "contentCategory", 2, 0), 0, 0, builder, "cardTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The cardMessage string config goes through the same helper, and the set it returns
        // becomes the nested-property list for cardImage.
        ArraySet cardImageNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("cardMessage").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel cardImageConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(cardImageNested), false);
        // cardImage nests a ContextualInsightData:ImageResource document, which
        // fromGenericDocument reads back as an ImageResourceDataDocument.
        PropertyConfigParcel cardImageProperty = new PropertyConfigParcel("cardImage", 6, 2, "ContextualInsightData:ImageResource", null, cardImageConfig, null, null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String cardImageName = cardImageProperty.name;
        if (!__propertyNames.add(cardImageName)) {
            throw new IllegalSchemaException("Property defined more than once: " + cardImageName);
        }
        // Unlike the earlier steps, this call receives the property list and the cardImage parcel
        // itself; its returned set becomes the nested-property list for
        // cardReloadButtonClickAction.
        ArraySet cardReloadButtonClickActionNested = DependencyCollector.collect(builder.properties, cardImageProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel cardReloadButtonClickActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(cardReloadButtonClickActionNested), false);
        // This is a second PotentialAction-typed property next to refreshDocumentAction; both are
        // converted through PotentialActionDataDocument in the two conversion methods.
        PropertyConfigParcel cardReloadButtonClickActionProperty = new PropertyConfigParcel("cardReloadButtonClickAction", 6, 2, "ContextualInsightData:PotentialAction", null, cardReloadButtonClickActionConfig, null,
                null, null);
        if (builder.built) {
            builder.properties = new ArrayList<>(builder.properties);
            builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
            builder.built = false;
        }
        String cardReloadButtonClickActionName = cardReloadButtonClickActionProperty.name;
        if (!__propertyNames.add(cardReloadButtonClickActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + cardReloadButtonClickActionName);
        }
        // The last parcel is appended straight to the list once its name check passes; build then
        // marks the builder as built, which is the state the copy guards above react to.
        builder.properties.add(cardReloadButtonClickActionProperty);
        return builder.build();
    }

    /**
     * Must match SCHEMA_NAME and the name passed to AppSearchSchema.Builder, or documents will not be found
     * under their schema.
     */
    public String getSchemaName() {
        return "ContextualInsightData:TransitBalanceReminder";
    }

    @Override
    public GenericDocument toGenericDocument(Object document) throws AppSearchException {
        // The cast is unchecked, so an argument of any other type ends in ClassCastException; the
        // typed overload does the actual work.
        return this.toGenericDocument((TransitBalanceReminderDataDocument)document);
    }

    @Override
    public TransitBalanceReminderDataDocument fromGenericDocument(GenericDocument genericDoc, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the document metadata rather than from properties, and are
        // handed back to the data class unchanged.
        GenericDocumentParcel __metadata = genericDoc.metadata;
        String __namespace = __metadata.namespace;
        String __id = __metadata.id;
        // getPropertyLong gives 0 when the property is absent, so a document stored without
        // schemaVersion reads back with schemaVersion 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] reasonDescriptionValues = genericDoc.getPropertyStringArray("reasonDescription");
        String reasonDescription = null;
        // A null array and an empty array both mean no value; otherwise only the first element is
        // kept, so ["a", "b"] yields "a" and [] yields null. Every string property below follows
        // this pattern.
        String[] nonEmptyReasonDescription = reasonDescriptionValues != null && (reasonDescriptionValues.length != 0) ? reasonDescriptionValues : null;
        if(nonEmptyReasonDescription != null) {
            reasonDescription = nonEmptyReasonDescription[0];
        }

        String[] insightMessageTitleValues = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = null;
        String[] nonEmptyInsightMessageTitle = insightMessageTitleValues == null || insightMessageTitleValues.length == 0 ? null : insightMessageTitleValues;
        if(nonEmptyInsightMessageTitle != null) {
            insightMessageTitle = nonEmptyInsightMessageTitle[0];
        }

        String[] insightMessageDescriptionValues = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = null;
        String[] nonEmptyInsightMessageDescription = insightMessageDescriptionValues == null || insightMessageDescriptionValues.length == 0 ? null : insightMessageDescriptionValues;
        if(nonEmptyInsightMessageDescription != null) {
            insightMessageDescription = nonEmptyInsightMessageDescription[0];
        }

        GenericDocument refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = null;
        if(refreshDocumentActionDoc != null) {
            refreshDocumentAction = (PotentialActionDataDocument) refreshDocumentActionDoc.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }

        // contentCategory is read like the other strings but is not a constructor argument; it is
        // assigned as a field after construction.
        String[] contentCategoryValues = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = null;
        String[] nonEmptyContentCategory = contentCategoryValues == null || contentCategoryValues.length == 0 ? null : contentCategoryValues;
        if(nonEmptyContentCategory != null) {
            contentCategory = nonEmptyContentCategory[0];
        }

        String[] cardTitleValues = genericDoc.getPropertyStringArray("cardTitle");
        String cardTitle = null;
        String[] nonEmptyCardTitle = cardTitleValues == null || cardTitleValues.length == 0 ? null : cardTitleValues;
        if(nonEmptyCardTitle != null) {
            cardTitle = nonEmptyCardTitle[0];
        }

        String[] cardMessageValues = genericDoc.getPropertyStringArray("cardMessage");
        String cardMessage = null;
        String[] nonEmptyCardMessage = cardMessageValues == null || cardMessageValues.length == 0 ? null : cardMessageValues;
        if(nonEmptyCardMessage != null) {
            cardMessage = nonEmptyCardMessage[0];
        }

        GenericDocument cardImageDoc = genericDoc.getPropertyDocument("cardImage");
        ImageResourceDataDocument cardImage = null;
        if(cardImageDoc != null) {
            cardImage = (ImageResourceDataDocument) cardImageDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }

        GenericDocument cardReloadButtonClickActionDoc = genericDoc.getPropertyDocument("cardReloadButtonClickAction");
        PotentialActionDataDocument cardReloadButtonClickAction = null;
        if(cardReloadButtonClickActionDoc != null) {
            cardReloadButtonClickAction = (PotentialActionDataDocument) cardReloadButtonClickActionDoc.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }

        // The constructor takes the namespace and seven values; id, schemaVersion,
        // refreshDocumentAction and contentCategory are not among its arguments and are set as
        // fields afterwards, so all four must stay assignable on the data class.
        TransitBalanceReminderDataDocument transitBalanceReminderDataDocument = new TransitBalanceReminderDataDocument(__namespace, reasonDescription, insightMessageTitle, insightMessageDescription, cardTitle, cardMessage, cardImage, cardReloadButtonClickAction);
        transitBalanceReminderDataDocument.id = __id;
        transitBalanceReminderDataDocument.schemaVersion = schemaVersion;
        transitBalanceReminderDataDocument.refreshDocumentAction = refreshDocumentAction;
        transitBalanceReminderDataDocument.contentCategory = contentCategory;
        return transitBalanceReminderDataDocument;
    }

    public GenericDocument toGenericDocument(TransitBalanceReminderDataDocument dataClass) throws AppSearchException {
        // The schema name literal given here has to equal the name built in getSchema, or the
        // document will not match that schema.
        GenericDocument.Builder builder = new GenericDocument.Builder(dataClass.namespace, dataClass.id, "ContextualInsightData:TransitBalanceReminder");
        // schemaVersion is written unconditionally, even when it is 0; each other property is set
        // only when its value is non-null, so an absent value stays absent and reads back as null.
        builder.setPropertyLong("schemaVersion", dataClass.schemaVersion);
        if(dataClass.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", dataClass.reasonDescription);
        }

        if(dataClass.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", dataClass.insightMessageTitle);
        }

        if(dataClass.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", dataClass.insightMessageDescription);
        }

        if(dataClass.refreshDocumentAction != null) {
            PotentialActionDataDocument refreshDocumentAction = dataClass.refreshDocumentAction;
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }

        if(dataClass.contentCategory != null) {
            builder.setPropertyString("contentCategory", dataClass.contentCategory);
        }

        // From here on the values come from getters instead of direct field reads; the null
        // handling is unchanged.
        String cardTitle = dataClass.getCardTitle();
        if(cardTitle != null) {
            builder.setPropertyString("cardTitle", cardTitle);
        }

        String cardMessage = dataClass.getCardMessage();
        if(cardMessage != null) {
            builder.setPropertyString("cardMessage", cardMessage);
        }

        ImageResourceDataDocument cardImage = dataClass.getCardImage();
        if(cardImage != null) {
            builder.setPropertyDocument("cardImage", GenericDocument.fromDocumentClass(cardImage));
        }

        PotentialActionDataDocument cardReloadButtonClickAction = dataClass.getCardReloadButtonClickAction();
        if(cardReloadButtonClickAction != null) {
            builder.setPropertyDocument("cardReloadButtonClickAction", GenericDocument.fromDocumentClass(cardReloadButtonClickAction));
        }

        return builder.build();
    }
}
