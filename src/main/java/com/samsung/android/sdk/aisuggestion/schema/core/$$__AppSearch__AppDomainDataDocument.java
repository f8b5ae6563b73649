/*
 * Builds the AppSearch schema for AppDomainDataDocument and converts such objects to and from
 * GenericDocument. getSchema declares these properties in order: schemaVersion, reasonDescription,
 * insightMessageTitle, insightMessageDescription, a nested refreshDocumentAction document of type
 * ContextualInsightData:PotentialAction, and contentCategory. It throws IllegalSchemaException if
 * any name is added twice. toGenericDocument writes every non-null field under those names, and
 * fromGenericDocument reads them back by the same literal strings. A renamed property must
 * therefore change in all three methods together.
 */
package com.samsung.android.sdk.aisuggestion.schema.core;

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

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DocumentPropertyBuilder;
import helpers.PropertyListUtil;
import helpers.ClassListUtil;


/**
 * Converts AppDomainDataDocument to and from GenericDocument under the schema type
 * "ContextualInsightData:AppDomain". That name is repeated in getSchema, getSchemaName and
 * toGenericDocument, and all copies must match SCHEMA_NAME.
 */
public final class $$__AppSearch__AppDomainDataDocument implements DocumentClassFactory {

    /**
     * Nothing in this class reads this constant; every method uses its own literal copy of the
     * name.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:AppDomain";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Lists PotentialActionDataDocument because refreshDocumentAction is converted through
        // that class in both directions and its schema type is referenced by getSchema.
        return ClassListUtil.listOf(PotentialActionDataDocument.class);
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Properties are appended to this builder in a fixed order, and each raw parcel below is
        // added by hand after a name check.
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:AppDomain");
        // Vets the same literal cardinality and indexing values later passed to the schemaVersion
        // parcel as 2 and 0; with these constants both checks pass.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // If the builder has already built once, this swaps in fresh copies of its property list
        // and parent-type set before they change, so objects holding the old collections keep them
        // unchanged.
        if(builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        // ArraySet.add returns false for a name already present, so a repeated schemaVersion
        // throws instead of producing two properties with one name.
        if(!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Adds schemaVersion and the string properties that follow it, then starts the nested property set
        builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionProperty,
                "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The returned name set becomes the indexable nested properties of refreshDocumentAction
        // just below.
        ArraySet<String> nestedProperties = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The nested names are copied into a new list and paired with false for
        // shouldIndexNestedProperties, so only the listed nested properties are indexed.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties), false);
        // This property points at the ContextualInsightData:PotentialAction schema type, which has
        // to be available alongside this schema; this is why getDependencyDocumentClasses names
        // PotentialActionDataDocument.
        PropertyConfigParcel refreshActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshConfig, null, null, null);
        if(builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }
        String refreshActionName = refreshActionProperty.name;
        // Same duplicate-name guard as for schemaVersion, now applied to refreshDocumentAction.
        if(!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // Appends refreshDocumentAction, then contentCategory, and builds the finished schema.
        return PropertyListUtil.addAndBuild(ListBuilderHelper.addAndCreate(builder.properties, refreshActionProperty, "contentCategory", 2, 0), 0, 0, builder);
    }

    @Override
    public GenericDocument toGenericDocument(Object object) throws AppSearchException {
        // Casting means that a non-AppDomainDataDocument argument throws ClassCastException before
        // anything is written.
        return this.toGenericDocument(((AppDomainDataDocument)object));
    }

    @Override
    public AppDomainDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext classMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong returns 0 when schemaVersion is absent, so a missing version reads back
        // as 0.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] reasonValues = genericDocument.getPropertyStringArray("reasonDescription");
        // Only the first string is kept. For example, ["a", "b"] gives "a", while a missing or
        // empty array gives null.
        String reasonDescription = reasonValues == null || reasonValues.length == 0 ? null : reasonValues[0];
        String[] titleValues = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = titleValues == null || titleValues.length == 0 ? null : titleValues[0];
        String[] descriptionValues = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = descriptionValues == null || descriptionValues.length == 0 ? null : descriptionValues[0];
        PotentialActionDataDocument refreshDocumentAction = null;
        GenericDocument refreshGenericDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // An absent nested document leaves refreshDocumentAction null instead of failing the
        // conversion.
        if(refreshGenericDocument != null) {
            refreshDocumentAction = (PotentialActionDataDocument)refreshGenericDocument.toDocumentClass(PotentialActionDataDocument.class, classMap);
        }
        String[] categoryValues = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = categoryValues == null || categoryValues.length == 0 ? null : categoryValues[0];
        // The constructor takes only five values. The id, the nested action and contentCategory
        // are set as fields afterwards, so all three must be assigned before the object is
        // returned.
        AppDomainDataDocument appDomainDocument = new AppDomainDataDocument(namespace, schemaVersion, reasonDescription, insightMessageTitle, insightMessageDescription);
        appDomainDocument.id = id;
        appDomainDocument.refreshDocumentAction = refreshDocumentAction;
        appDomainDocument.contentCategory = contentCategory;
        return appDomainDocument;
    }

    public String getSchemaName() {
        // Must equal the type passed to the schema builder and the document builder, or documents
        // would not match their schema.
        return "ContextualInsightData:AppDomain";
    }

    public GenericDocument toGenericDocument(AppDomainDataDocument document) throws AppSearchException {
        // The namespace and id come straight from the object; no creation time or TTL is set here.
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, "ContextualInsightData:AppDomain");
        builder.setPropertyLong("schemaVersion", document.schemaVersion);
        String reasonDescription = document.reasonDescription;
        // Null strings are left out, not stored, and fromGenericDocument turns the missing
        // property back into null.
        if(reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = document.insightMessageTitle;
        if(insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = document.insightMessageDescription;
        if(insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if(refreshDocumentAction != null) {
            // The nested object is converted on its own and stored as a property document, so its
            // fields follow the PotentialAction mapping rather than this one.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if(contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        return builder.build();
    }
}
