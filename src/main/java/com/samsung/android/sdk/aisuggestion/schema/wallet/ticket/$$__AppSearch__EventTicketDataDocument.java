/*
 * Builds the AppSearch schema for the type "ContextualInsightData:EventTicket" and converts
 * EventTicketDataDocument objects to and from GenericDocument under that type. getSchema adds
 * schemaVersion, a nested refreshDocumentAction of type "ContextualInsightData:PotentialAction"
 * and a series of string properties, all on one AppSearchSchema.Builder. The property-name set
 * from that builder is shared across the steps, so the names added directly are checked for
 * repeats. fromGenericDocument reads back each string, keeping only the first value. It turns the
 * nested action back into a PotentialActionDataDocument through the supplied mapping context.
 * toGenericDocument writes every non-null value under the same names.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.ticket;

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
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;


/**
 * Holds no instance state, so one instance can be reused for any number of conversions.
 */
public final class $$__AppSearch__EventTicketDataDocument implements DocumentClassFactory {
    /**
     * Used both as the schema type in getSchema and as the type of every GenericDocument built in
     * toGenericDocument.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:EventTicket";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // PotentialActionDataDocument backs the nested refreshDocumentAction property; both
        // classes are listed so their schemas are supplied along with this one.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder requested = new AppSearchSchema.Builder(SCHEMA_NAME);
        requested.setDescription("");
        // Constant arguments within range (2 in 1..3, 0 in 0..1), so these checks throw only if
        // the constants are changed.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel tempBuilder =
                new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections first if the schema was already built
        if (requested.built) {
            // Copying first leaves any schema already built from this builder unaffected by the
            // properties added below.
            requested.properties = new ArrayList<>(requested.properties);
            requested.parentTypes = new LinkedHashSet<>(requested.parentTypes);
            requested.built = false;
        }
        ArraySet<String> propertyNames = requested.propertyNames;
        String propertyName = tempBuilder.name;
        // ArraySet.add returns false for a repeated name, which turns a duplicate "schemaVersion"
        // into an IllegalSchemaException.
        if (!propertyNames.add(propertyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + propertyName);
        }
        // The string properties are added one after another through chained helper calls
        requested.addProperty(ConfigLogHelper.createConfigured(
                        ListBuilderHelper.addAndCreate(requested.properties, tempBuilder,
                                "reasonDescription", 2, 0), 0, 0, requested, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned set becomes the list of nested property paths to index inside
        // refreshDocumentAction, so the nested config depends on this call running first.
        ArraySet<String> nestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, requested, 0);

        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The set is copied into a new list. The false flag means that only the listed nested
        // paths are indexed, not every nested property.
        PropertyConfigParcel.DocumentIndexingConfigParcel documentConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
        // The schema type string must name the type that PotentialActionDataDocument maps to,
        // because fromGenericDocument converts this property into that class.
        PropertyConfigParcel tempBuilder5 = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, documentConfig, null, null, null);
        if (requested.built) {
            requested.properties = new ArrayList<>(requested.properties);
            requested.parentTypes = new LinkedHashSet<>(requested.parentTypes);
            requested.built = false;
        }
        String actionName = tempBuilder5.name;
        // Same duplicate-name guard, applied to "refreshDocumentAction" before its config is
        // handed on.
        if (!propertyNames.add(actionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + actionName);
        }
        // Hands the action config to the helpers along with the names "contentCategory" and
        // "title"; the config they return is set up and added like the earlier pair.
        requested.addProperty(ConfigLogHelper.createConfigured(
                        ListBuilderHelper.addAndCreate(requested.properties, tempBuilder5,
                                "contentCategory", 2, 0), 0, 0, requested, "title").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // Each of the next three lines passes a pair of names: cardColor and cardFontColor,
        // startDate and startTime, endDate and endTime. Each pair uses the same cardinality and
        // type settings as before.
        requested.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("cardColor").setCardinality(2).setTokenizerType(0), 0, 0, requested, "cardFontColor").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        requested.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("startDate").setCardinality(2).setTokenizerType(0), 0, 0, requested, "startTime").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        requested.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("endDate").setCardinality(2).setTokenizerType(0), 0, 0, requested, "endTime").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // "partnerName" is passed last, and the helper's result is returned as the complete
        // schema.
        return PropertyListUtil.addAndBuild(new StringPropertyConfig.Builder("partnerName").setCardinality(2).setTokenizerType(0), 0, 0, requested);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override
    public GenericDocument toGenericDocument(Object object) throws AppSearchException {
        return toGenericDocument((EventTicketDataDocument) object);
    }

    @Override
    public EventTicketDataDocument fromGenericDocument(
            GenericDocument genericDoc, DocumentClassMappingContext documentClassMap)
            throws AppSearchException {
        // Namespace and id come from metadata; the id is set on the object after construction,
        // because the constructor takes no id.
        GenericDocumentParcel metadata = genericDoc.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;

        // An absent schemaVersion reads as 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");


        String reasonDescription = null;
        // Every string property below follows the same rule: only the first value is kept, and a
        // missing or empty array leaves null.
        String[]  reasonDescriptionArray = genericDoc.getPropertyStringArray("reasonDescription");
        if (reasonDescriptionArray != null && reasonDescriptionArray.length != 0) {
            reasonDescription = reasonDescriptionArray[0];
        }

        String insightMessageTitle = null;
        String[]  insightMessageTitleArray = genericDoc.getPropertyStringArray("insightMessageTitle");
        if (insightMessageTitleArray != null && insightMessageTitleArray.length != 0) {
            insightMessageTitle = insightMessageTitleArray[0];
        }

        String insightMessageDescription = null;
        String[]  insightMessageDescriptionArray = genericDoc.getPropertyStringArray("insightMessageDescription");
        if (insightMessageDescriptionArray != null && insightMessageDescriptionArray.length != 0) {
            insightMessageDescription = insightMessageDescriptionArray[0];
        }


        // Stays null when the property is absent; otherwise the nested GenericDocument is
        // converted into the class using documentClassMap.
        PotentialActionDataDocument refreshDocumentAction = null;
        GenericDocument refreshDocumentActionDoc =
                genericDoc.getPropertyDocument("refreshDocumentAction");
        if (refreshDocumentActionDoc != null) {
            refreshDocumentAction =
                    refreshDocumentActionDoc.toDocumentClass(
                            PotentialActionDataDocument.class, documentClassMap);
        }

        String contentCategory = null;
        String[]  contentCategoryArray = genericDoc.getPropertyStringArray("contentCategory");
        if (contentCategoryArray != null && contentCategoryArray.length != 0) {
            contentCategory = contentCategoryArray[0];
        }

        String title = null;
        String[]  titleArray = genericDoc.getPropertyStringArray("title");
        if (titleArray != null && titleArray.length != 0) {
            title = titleArray[0];
        }

        String cardColor = null;
        String[]  cardColorArray = genericDoc.getPropertyStringArray("cardColor");
        if (cardColorArray != null && cardColorArray.length != 0) {
            cardColor = cardColorArray[0];
        }

        String cardFontColor = null;
        String[]  cardFontColorArray = genericDoc.getPropertyStringArray("cardFontColor");
        if (cardFontColorArray != null && cardFontColorArray.length != 0) {
            cardFontColor = cardFontColorArray[0];
        }

        String startDate = null;
        String[]  startDateArray = genericDoc.getPropertyStringArray("startDate");
        if (startDateArray != null && startDateArray.length != 0) {
            startDate = startDateArray[0];
        }

        String startTime = null;
        String[]  startTimeArray = genericDoc.getPropertyStringArray("startTime");
        if (startTimeArray != null && startTimeArray.length != 0) {
            startTime = startTimeArray[0];
        }

        String endDate = null;
        String[]  endDateArray = genericDoc.getPropertyStringArray("endDate");
        if (endDateArray != null && endDateArray.length != 0) {
            endDate = endDateArray[0];
        }

        String endTime = null;
        String[]  endTimeArray = genericDoc.getPropertyStringArray("endTime");
        if (endTimeArray != null && endTimeArray.length != 0) {
            endTime = endTimeArray[0];
        }

        String partnerName = null;
        String[]  partnerNameArray = genericDoc.getPropertyStringArray("partnerName");
        if (partnerNameArray != null && partnerNameArray.length != 0) {
            partnerName = partnerNameArray[0];
        }


        // The constructor takes namespace plus eleven strings in a fixed order. id, schemaVersion,
        // refreshDocumentAction and contentCategory are not constructor arguments and are assigned
        // as fields afterwards. Adding one of them to the constructor means removing its
        // assignment here.
        EventTicketDataDocument document = new EventTicketDataDocument(namespace,reasonDescription, insightMessageTitle, insightMessageDescription, title, cardColor, cardFontColor, startDate, startTime, endDate, endTime, partnerName);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;

        return document;
    }

    /**
     * schemaVersion is always written, while each string or nested document is written only when
     * non-null. A null field therefore reads back as null in fromGenericDocument.
     */
    public GenericDocument toGenericDocument(EventTicketDataDocument document) throws AppSearchException {

        String namespace = document.namespace;
        String id = document.id;
        GenericDocument.Builder builder = new GenericDocument.Builder(namespace, id, SCHEMA_NAME);

        // Set the properties
        builder.setPropertyLong("schemaVersion", document.schemaVersion);

        String reasonDescription = document.reasonDescription;
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }

        String insightMessageTitle = document.getInsightMessageTitle();
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }

        String insightMessageDescription = document.getInsightMessageDescription();
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }

        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            // The nested object is converted to its own GenericDocument and stored as a document
            // property, which fromGenericDocument turns back into a PotentialActionDataDocument.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }

        // contentCategory is read from the field rather than a getter, matching the direct
        // assignment in fromGenericDocument.
        String contentCategory = document.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }

        String title = document.getTitle();
        if (title != null) {
            builder.setPropertyString("title", title);
        }

        String cardColor = document.getCardColor();
        if (cardColor != null) {
            builder.setPropertyString("cardColor", cardColor);
        }

        String cardFontColor = document.getCardFontColor();
        if (cardFontColor != null) {
            builder.setPropertyString("cardFontColor", cardFontColor);
        }

        String startDate = document.getStartDate();
        if (startDate != null) {
            builder.setPropertyString("startDate", startDate);
        }

        String startTime = document.getStartTime();
        if (startTime != null) {
            builder.setPropertyString("startTime", startTime);
        }

        String endDate = document.getEndDate();
        if (endDate != null) {
            builder.setPropertyString("endDate", endDate);
        }

        String endTime = document.getEndTime();
        if (endTime != null) {
            builder.setPropertyString("endTime", endTime);
        }
        // partnerName is the last property written, mirroring its position as the final property
        // in getSchema.
        String partnerName = document.getPartnerName();
        if (partnerName != null) {
            builder.setPropertyString("partnerName", partnerName);
        }


        // Build the document
        GenericDocument genericDoc = builder.build();
        return genericDoc;
    }

}
