/*
 * Converts a GalleryRecapSuggestionDataDocument to an AppSearch GenericDocument and back, and
 * builds the schema that describes those properties. getSchema adds property configs one at a time
 * to a single builder. Before each addition it claims the property name in the builder's name set,
 * so a repeated name throws IllegalSchemaException. toGenericDocument writes each string and the
 * nested action only when it is non-null, but always writes schemaVersion, the video end time and
 * the repeat flag. fromGenericDocument reads the same names back and sets the fields the
 * constructor does not take afterwards, so property names must stay identical across all three
 * methods.
 */
package com.samsung.android.sdk.aisuggestion.schema.gallery;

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

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;
import helpers.ClassListUtil;
import helpers.DocumentPropertyBuilder;


/**
 * Converts GalleryRecapSuggestionDataDocument to and from GenericDocument under the schema
 * "ContextualInsightData:GalleryRecapSuggestion", which must match SCHEMA_NAME and getSchemaName.
 */
public final class $$__AppSearch__GalleryRecapSuggestionDataDocument implements DocumentClassFactory {
    /**
     * The same string is used by getSchemaName, getSchema and the GenericDocument builder, so the
     * type a written document carries matches the schema declared here.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:GalleryRecapSuggestion";

    @Override // DocumentClassFactory
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // The nested refreshDocumentAction is converted through PotentialActionDataDocument in
        // both directions, so that class is listed here next to AppDomainDataDocument.
        return ClassListUtil.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class);
    }

    public String getSchemaName() {
        return "ContextualInsightData:GalleryRecapSuggestion";
    }

    @Override // DocumentClassFactory
    public AppSearchSchema getSchema() throws AppSearchException {
        // Every property below goes into this one builder in a fixed order, and the builder's name
        // set rejects repeats.
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder("ContextualInsightData:GalleryRecapSuggestion");
        schemaBuilder.setDescription("");
        // These checks guard the literals passed to the config below: cardinality 2 lies in 1..3
        // and indexing type 0 lies in 0..1. They pass as written and only fail if a literal is
        // edited.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // The schemaVersion config gets an integer indexing config with type 0. It reaches the
        // property list only through the helper call below, after its name has been claimed.
        PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy the collections before changing a builder that was already built
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // This set is shared by every name check below. add returns false when the name is already
        // present, for example a second schemaVersion, and that throws before the property list
        // changes.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Hands the property list, the pending schemaVersion config and the names
        // reasonDescription and insightMessageTitle to the helpers. The builder they return gets
        // cardinality 2 and tokenizer, indexing and joinable values of 0, then goes to
        // addProperty.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned name set feeds the indexing config of refreshDocumentAction, so this call
        // must come before that config is built.
        ArraySet<String> actionNestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Wraps a copy of those names with false as the second argument; the ArrayList copy keeps
        // the config apart from the returned set.
        PropertyConfigParcel.DocumentIndexingConfigParcel actionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(actionNestedProperties), false);
        // refreshDocumentAction uses cardinality 2, the value checked just above, and names
        // ContextualInsightData:PotentialAction as its nested schema type.
        PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, actionConfig, null, null,
                null);
        // The copy step is repeated before each direct change, because any earlier build() would
        // still share these collections.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // Uses the same helper chain as above, this time carrying refreshDocumentAction with the
        // names contentCategory and recapVideoPath.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder, "recapVideoPath").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // recapVideoEndTime mirrors schemaVersion: the same type code 2, cardinality 2 and integer
        // indexing type 0.
        PropertyConfigParcel endTimeConfig = new PropertyConfigParcel("recapVideoEndTime", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String endTimeName = endTimeConfig.name;
        if (!propertyNames.add(endTimeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + endTimeName);
        }
        // Goes straight into the property list rather than through addProperty, because its name
        // was already claimed just above.
        schemaBuilder.properties.add(endTimeConfig);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // recapVideoRepeat has type code 4 and no indexing config, so only the cardinality check
        // comes before it.
        PropertyConfigParcel repeatConfig = new PropertyConfigParcel("recapVideoRepeat", 4, 2, null, null, null, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String repeatName = repeatConfig.name;
        if (!propertyNames.add(repeatName)) {
            throw new IllegalSchemaException("Property defined more than once: " + repeatName);
        }
        schemaBuilder.properties.add(repeatConfig);
        // Each getSchema call starts a fresh builder, so one call never sees names claimed by
        // another.
        return schemaBuilder.build();
    }

    @Override // DocumentClassFactory
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        // The cast throws ClassCastException for any object that is not a
        // GalleryRecapSuggestionDataDocument.
        return toGenericDocument((GalleryRecapSuggestionDataDocument) obj);
    }

    public GenericDocument toGenericDocument(GalleryRecapSuggestionDataDocument galleryRecapSuggestionDataDocument) throws AppSearchException {
        GenericDocument.Builder genericDocumentBuilder = new GenericDocument.Builder(galleryRecapSuggestionDataDocument.namespace, galleryRecapSuggestionDataDocument.id, "ContextualInsightData:GalleryRecapSuggestion");
        long j6 = galleryRecapSuggestionDataDocument.schemaVersion;
        // Always written, so a document read back keeps its version even when that version is 0.
        genericDocumentBuilder.setPropertyLong("schemaVersion", new long[]{j6});
        String str = galleryRecapSuggestionDataDocument.reasonDescription;
        // Null strings are left unset rather than stored, and fromGenericDocument reads them back
        // as null.
        if (str != null) {
            genericDocumentBuilder.setPropertyString("reasonDescription", str);
        }
        String str2 = galleryRecapSuggestionDataDocument.insightMessageTitle;
        if (str2 != null) {
            genericDocumentBuilder.setPropertyString("insightMessageTitle", str2);
        }
        String str3 = galleryRecapSuggestionDataDocument.insightMessageDescription;
        if (str3 != null) {
            genericDocumentBuilder.setPropertyString("insightMessageDescription", str3);
        }
        PotentialActionDataDocument potentialActionDataDocument = galleryRecapSuggestionDataDocument.refreshDocumentAction;
        if (potentialActionDataDocument != null) {
            // The nested action is turned into its own GenericDocument before it is attached.
            genericDocumentBuilder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(potentialActionDataDocument));
        }
        String str4 = galleryRecapSuggestionDataDocument.contentCategory;
        if (str4 != null) {
            genericDocumentBuilder.setPropertyString("contentCategory", str4);
        }
        String recapVideoPath = galleryRecapSuggestionDataDocument.getRecapVideoPath();
        if (recapVideoPath != null) {
            genericDocumentBuilder.setPropertyString("recapVideoPath", recapVideoPath);
        }
        long recapVideoEndTime = galleryRecapSuggestionDataDocument.getRecapVideoEndTime();
        // The primitive end time and repeat flag have no absent state, so they are always written.
        genericDocumentBuilder.setPropertyLong("recapVideoEndTime", new long[]{recapVideoEndTime});
        boolean recapVideoRepeat = galleryRecapSuggestionDataDocument.getRecapVideoRepeat();
        genericDocumentBuilder.setPropertyBoolean("recapVideoRepeat", recapVideoRepeat);
        return genericDocumentBuilder.build();
    }

    @Override // DocumentClassFactory
    public GalleryRecapSuggestionDataDocument fromGenericDocument(GenericDocument genericDocument2, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        String str = genericDocument2.metadata.namespace;
        String str2 = genericDocument2.metadata.id;
        // getPropertyLong yields 0 when the property is missing, so a stored document without
        // schemaVersion reads as version 0.
        long j6 = genericDocument2.getPropertyLong("schemaVersion");
        String[] propertyStringArray = genericDocument2.getPropertyStringArray("reasonDescription");
        // Only the first element is kept. ["a","b"] gives "a", and a missing or empty array gives
        // null.
        String str3 = (propertyStringArray == null || propertyStringArray.length == 0) ? null : propertyStringArray[0];
        String[] propertyStringArray2 = genericDocument2.getPropertyStringArray("insightMessageTitle");
        String str4 = (propertyStringArray2 == null || propertyStringArray2.length == 0) ? null : propertyStringArray2[0];
        String[] propertyStringArray3 = genericDocument2.getPropertyStringArray("insightMessageDescription");
        String str5 = (propertyStringArray3 == null || propertyStringArray3.length == 0) ? null : propertyStringArray3[0];
        String[] propertyStringArray4 = genericDocument2.getPropertyStringArray("contentCategory");
        String str6 = (propertyStringArray4 == null || propertyStringArray4.length == 0) ? null : propertyStringArray4[0];
        GenericDocument propertyDocument = genericDocument2.getPropertyDocument("refreshDocumentAction");
        // Passing documentClassMap lets the nested document resolve to its class; a missing
        // property stays null.
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        String[] propertyStringArray5 = genericDocument2.getPropertyStringArray("recapVideoPath");
        // The constructor takes namespace, the three message strings, the video path, the end time
        // and the repeat flag. A missing end time reads as 0 and a missing repeat flag as false.
        GalleryRecapSuggestionDataDocument galleryRecapSuggestionDataDocument = new GalleryRecapSuggestionDataDocument(str, str3, str4, str5, (propertyStringArray5 == null || propertyStringArray5.length == 0) ? null : propertyStringArray5[0], genericDocument2.getPropertyLong("recapVideoEndTime"), genericDocument2.getPropertyBoolean("recapVideoRepeat"));
        // id, schemaVersion, refreshDocumentAction and contentCategory are not constructor
        // arguments, so they are set on the new object afterwards.
        galleryRecapSuggestionDataDocument.id = str2;
        galleryRecapSuggestionDataDocument.schemaVersion = j6;
        galleryRecapSuggestionDataDocument.refreshDocumentAction = potentialActionDataDocument;
        galleryRecapSuggestionDataDocument.contentCategory = str6;
        return galleryRecapSuggestionDataDocument;
    }
}
