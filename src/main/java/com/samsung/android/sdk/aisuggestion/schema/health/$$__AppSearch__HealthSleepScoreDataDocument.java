/*
 * Converts HealthSleepScoreDataDocument objects to and from AppSearch GenericDocuments of type
 * ContextualInsightData:HealthSleepScore, and supplies the schema those documents follow.
 * getSchema declares twenty-one optional properties. Their names must equal the keys that
 * fromGenericDocument reads and that the typed toGenericDocument writes: a key changed in only one
 * place compiles, but that value then quietly stays unset. Nested image and action values go
 * through AppSearch's document-class conversion in both directions, so their classes must be
 * registered too, and getDependencyDocumentClasses reports them for that. No long or string
 * property is indexed, so stored documents can be fetched and read back but not searched by these
 * values.
 */
package com.samsung.android.sdk.aisuggestion.schema.health;

import androidx.annotation.NonNull;
import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.exceptions.AppSearchException;

import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, only the static schema name. One instance can therefore serve any
 * number of conversions, in any order and from any caller.
 */
public final class $$__AppSearch__HealthSleepScoreDataDocument implements DocumentClassFactory {
    /**
     * The schema type name. getSchema and the typed toGenericDocument repeat this same text as
     * string literals. Changing it here alone would make getSchemaName disagree with both the
     * declared schema and every document that gets built.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:HealthSleepScore";


    /**
     * Returns the shared constant, so it reports the name stated once at class level rather than
     * one of the literals below.
     */
    @NonNull
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Builds a new schema on every call, adding each property once. The builder rejects a property
     * name that is added twice. Every property is optional, so a stored document may lack any of
     * them, and the readers below fall back to null or 0 in that case.
     */
    @Override
    @NonNull
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder builder
            = new AppSearchSchema.Builder("ContextualInsightData:HealthSleepScore");
        builder.setDescription("");
        // schemaVersion is a plain stored long that cannot be used in a numeric search. When a
        // document lacks it, fromGenericDocument reads it back as 0.
        AppSearchSchema.PropertyConfig schemaVersionProperty = new AppSearchSchema
            .LongPropertyConfig.Builder("schemaVersion")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
            .build();
        builder.addProperty(schemaVersionProperty);
        // Strings are stored with no index and no tokenizer, so they keep their exact text and no
        // query term can match them. Every later string property uses the same settings.
        AppSearchSchema.PropertyConfig reasonDescriptionProperty = new AppSearchSchema
            .StringPropertyConfig.Builder("reasonDescription")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setDeletionPropagation(false)
            .build();
        builder.addProperty(reasonDescriptionProperty);
        AppSearchSchema.PropertyConfig insightMessageTitleProperty = new AppSearchSchema
            .StringPropertyConfig.Builder("insightMessageTitle")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setDeletionPropagation(false)
            .build();
        builder.addProperty(insightMessageTitleProperty);
        AppSearchSchema.PropertyConfig insightMessageDescriptionProperty = new AppSearchSchema
            .StringPropertyConfig.Builder("insightMessageDescription")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setDeletionPropagation(false)
            .build();
        builder.addProperty(insightMessageDescriptionProperty);
        // A nested document whose type must equal the schema name declared by
        // PotentialActionDataDocument. That class's schema reaches AppSearch through
        // getDependencyDocumentClasses.
        AppSearchSchema.PropertyConfig refreshDocumentActionProperty = new AppSearchSchema
            .DocumentPropertyConfig.Builder("refreshDocumentAction", "ContextualInsightData:PotentialAction")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .build();
        builder.addProperty(refreshDocumentActionProperty);
        AppSearchSchema.PropertyConfig contentCategoryProperty = new AppSearchSchema
            .StringPropertyConfig.Builder("contentCategory")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setDeletionPropagation(false)
            .build();
        builder.addProperty(contentCategoryProperty);
        AppSearchSchema.PropertyConfig trackerNameProperty = new AppSearchSchema
            .StringPropertyConfig.Builder("trackerName")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setDeletionPropagation(false)
            .build();
        builder.addProperty(trackerNameProperty);
        // score and scoreDiff are stored longs with no numeric index. Because they are never
        // absent once this factory has written them, readers always get a number.
        AppSearchSchema.PropertyConfig scoreProperty = new AppSearchSchema
            .LongPropertyConfig.Builder("score")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
            .build();
        builder.addProperty(scoreProperty);
        AppSearchSchema.PropertyConfig scoreDiffProperty = new AppSearchSchema
            .LongPropertyConfig.Builder("scoreDiff")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setIndexingType(AppSearchSchema.LongPropertyConfig.INDEXING_TYPE_NONE)
            .build();
        builder.addProperty(scoreDiffProperty);
        // The first of seven nested ImageResource properties (three icons and four graph sizes).
        // Each is an independent optional slot, so any subset may be present.
        AppSearchSchema.PropertyConfig sleepTypeIconProperty = new AppSearchSchema
            .DocumentPropertyConfig.Builder("sleepTypeIcon", "ContextualInsightData:ImageResource")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .build();
        builder.addProperty(sleepTypeIconProperty);
        AppSearchSchema.PropertyConfig characterIconProperty = new AppSearchSchema
            .DocumentPropertyConfig.Builder("characterIcon", "ContextualInsightData:ImageResource")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .build();
        builder.addProperty(characterIconProperty);
        AppSearchSchema.PropertyConfig bedtimeIconProperty = new AppSearchSchema
            .DocumentPropertyConfig.Builder("bedtimeIcon", "ContextualInsightData:ImageResource")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .build();
        builder.addProperty(bedtimeIconProperty);
        AppSearchSchema.PropertyConfig bedtimeProperty = new AppSearchSchema
            .StringPropertyConfig.Builder("bedtime")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setDeletionPropagation(false)
            .build();
        builder.addProperty(bedtimeProperty);
        AppSearchSchema.PropertyConfig wakeupTimeIconProperty = new AppSearchSchema
            .DocumentPropertyConfig.Builder("wakeupTimeIcon", "ContextualInsightData:ImageResource")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .build();
        builder.addProperty(wakeupTimeIconProperty);
        AppSearchSchema.PropertyConfig wakeupTimeProperty = new AppSearchSchema
            .StringPropertyConfig.Builder("wakeupTime")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setDeletionPropagation(false)
            .build();
        builder.addProperty(wakeupTimeProperty);
        AppSearchSchema.PropertyConfig sleepDurationIconProperty = new AppSearchSchema
            .DocumentPropertyConfig.Builder("sleepDurationIcon", "ContextualInsightData:ImageResource")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .build();
        builder.addProperty(sleepDurationIconProperty);
        AppSearchSchema.PropertyConfig sleepDurationProperty = new AppSearchSchema
            .StringPropertyConfig.Builder("sleepDuration")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .setIndexingType(AppSearchSchema.StringPropertyConfig.INDEXING_TYPE_NONE)
            .setTokenizerType(AppSearchSchema.StringPropertyConfig.TOKENIZER_TYPE_NONE)
            .setDeletionPropagation(false)
            .build();
        builder.addProperty(sleepDurationProperty);
        // The four stage-graph properties share one nested type but are stored and read
        // separately. Setting one size leaves the others null.
        AppSearchSchema.PropertyConfig sleepStageGraphProperty = new AppSearchSchema
            .DocumentPropertyConfig.Builder("sleepStageGraph", "ContextualInsightData:ImageResource")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .build();
        builder.addProperty(sleepStageGraphProperty);
        AppSearchSchema.PropertyConfig sleepStageGraphSmallProperty = new AppSearchSchema
            .DocumentPropertyConfig.Builder("sleepStageGraphSmall", "ContextualInsightData:ImageResource")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .build();
        builder.addProperty(sleepStageGraphSmallProperty);
        AppSearchSchema.PropertyConfig sleepStageGraphMidProperty = new AppSearchSchema
            .DocumentPropertyConfig.Builder("sleepStageGraphMid", "ContextualInsightData:ImageResource")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .build();
        builder.addProperty(sleepStageGraphMidProperty);
        AppSearchSchema.PropertyConfig sleepStageGraphBigProperty = new AppSearchSchema
            .DocumentPropertyConfig.Builder("sleepStageGraphBig", "ContextualInsightData:ImageResource")
            .setCardinality(AppSearchSchema.PropertyConfig.CARDINALITY_OPTIONAL)
            .build();
        builder.addProperty(sleepStageGraphBigProperty);
        // The finished schema holds all twenty-one properties, in the order they were added.
        AppSearchSchema builtSchema = builder.build();
        return builtSchema;
    }

    @Override
    @NonNull
    public GenericDocument toGenericDocument(@NonNull Object document) throws
        AppSearchException {
        // A value of any other type fails here with a ClassCastException. The cast local has the
        // static type HealthSleepScoreDataDocument, so the call below resolves to the more
        // specific typed overload and does not recurse into this method.
        HealthSleepScoreDataDocument _healthSleepScoreDataDocument = (HealthSleepScoreDataDocument) document;
        return toGenericDocument(_healthSleepScoreDataDocument);
    }

    @Override
    @NonNull
    public HealthSleepScoreDataDocument fromGenericDocument(@NonNull GenericDocument
        genericDoc, @NonNull DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // Namespace and id come from the stored document's identity, not from its properties. The
        // constructor takes only the namespace; the id is assigned afterwards.
        String namespace = genericDoc.getNamespace();
        String id = genericDoc.getId();
        // getPropertyLong returns 0 when the property is missing. For example, a document stored
        // without schemaVersion yields 0, and that cannot be told apart from a stored 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        // Optional strings arrive as arrays. Only the first element is kept, so ["a", "b"] gives
        // "a", while a missing or empty array leaves the value null.
        String[] reasonDescriptionArray = genericDoc.getPropertyStringArray("reasonDescription");
        String reasonDescription = null;
        if (reasonDescriptionArray != null && reasonDescriptionArray.length != 0) {
            reasonDescription = reasonDescriptionArray[0];
        }
        String[] insightMessageTitleArray = genericDoc.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = null;
        if (insightMessageTitleArray != null && insightMessageTitleArray.length != 0) {
            insightMessageTitle = insightMessageTitleArray[0];
        }
        String[] insightMessageDescriptionArray = genericDoc.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = null;
        if (insightMessageDescriptionArray != null && insightMessageDescriptionArray.length != 0) {
            insightMessageDescription = insightMessageDescriptionArray[0];
        }
        // A missing nested document stays null. A present one is turned into a
        // PotentialActionDataDocument through the mapping context, and that conversion can throw
        // AppSearchException.
        GenericDocument refreshDocumentActionDoc = genericDoc.getPropertyDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = null;
        if (refreshDocumentActionDoc != null) {
            refreshDocumentAction = refreshDocumentActionDoc.toDocumentClass(PotentialActionDataDocument.class, documentClassMap);
        }
        String[] contentCategoryArray = genericDoc.getPropertyStringArray("contentCategory");
        String contentCategory = null;
        if (contentCategoryArray != null && contentCategoryArray.length != 0) {
            contentCategory = contentCategoryArray[0];
        }
        String[] trackerNameArray = genericDoc.getPropertyStringArray("trackerName");
        String trackerName = null;
        if (trackerNameArray != null && trackerNameArray.length != 0) {
            trackerName = trackerNameArray[0];
        }
        // Like schemaVersion, a missing score or scoreDiff becomes 0.
        long _score = genericDoc.getPropertyLong("score");
        long _scoreDiff = genericDoc.getPropertyLong("scoreDiff");
        // Each icon follows the same pattern as refreshDocumentAction: null when absent, otherwise
        // converted to ImageResourceDataDocument through the same mapping context.
        GenericDocument sleepTypeIconDoc = genericDoc.getPropertyDocument("sleepTypeIcon");
        ImageResourceDataDocument _sleepTypeIcon = null;
        if (sleepTypeIconDoc != null) {
            _sleepTypeIcon = sleepTypeIconDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        GenericDocument characterIconDoc = genericDoc.getPropertyDocument("characterIcon");
        ImageResourceDataDocument _characterIcon = null;
        if (characterIconDoc != null) {
            _characterIcon = characterIconDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        GenericDocument bedtimeIconDoc = genericDoc.getPropertyDocument("bedtimeIcon");
        ImageResourceDataDocument _bedtimeIcon = null;
        if (bedtimeIconDoc != null) {
            _bedtimeIcon = bedtimeIconDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        // bedtime is kept as whatever text was stored. No time parsing happens here.
        String[] bedtimeArray = genericDoc.getPropertyStringArray("bedtime");
        String bedtime = null;
        if (bedtimeArray != null && bedtimeArray.length != 0) {
            bedtime = bedtimeArray[0];
        }
        GenericDocument wakeupTimeIconDoc = genericDoc.getPropertyDocument("wakeupTimeIcon");
        ImageResourceDataDocument _wakeupTimeIcon = null;
        if (wakeupTimeIconDoc != null) {
            _wakeupTimeIcon = wakeupTimeIconDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        String[] wakeupTimeArray = genericDoc.getPropertyStringArray("wakeupTime");
        String wakeupTime = null;
        if (wakeupTimeArray != null && wakeupTimeArray.length != 0) {
            wakeupTime = wakeupTimeArray[0];
        }
        GenericDocument sleepDurationIconDoc = genericDoc.getPropertyDocument("sleepDurationIcon");
        ImageResourceDataDocument _sleepDurationIcon = null;
        if (sleepDurationIconDoc != null) {
            _sleepDurationIcon = sleepDurationIconDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        String[] sleepDurationArray = genericDoc.getPropertyStringArray("sleepDuration");
        String sleepDuration = null;
        if (sleepDurationArray != null && sleepDurationArray.length != 0) {
            sleepDuration = sleepDurationArray[0];
        }
        // The four graph sizes are converted one after another. If any of them fails, an
        // AppSearchException ends the whole read before an object is built.
        GenericDocument sleepStageGraphDoc = genericDoc.getPropertyDocument("sleepStageGraph");
        ImageResourceDataDocument _sleepStageGraph = null;
        if (sleepStageGraphDoc != null) {
            _sleepStageGraph = sleepStageGraphDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        GenericDocument sleepStageGraphSmallDoc = genericDoc.getPropertyDocument("sleepStageGraphSmall");
        ImageResourceDataDocument _sleepStageGraphSmall = null;
        if (sleepStageGraphSmallDoc != null) {
            _sleepStageGraphSmall = sleepStageGraphSmallDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        GenericDocument sleepStageGraphMidDoc = genericDoc.getPropertyDocument("sleepStageGraphMid");
        ImageResourceDataDocument _sleepStageGraphMid = null;
        if (sleepStageGraphMidDoc != null) {
            _sleepStageGraphMid = sleepStageGraphMidDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        GenericDocument sleepStageGraphBigDoc = genericDoc.getPropertyDocument("sleepStageGraphBig");
        ImageResourceDataDocument _sleepStageGraphBig = null;
        if (sleepStageGraphBigDoc != null) {
            _sleepStageGraphBig = sleepStageGraphBigDoc.toDocumentClass(ImageResourceDataDocument.class, documentClassMap);
        }
        // The arguments must follow the constructor's parameter order. Many neighbours are Strings
        // or ImageResourceDataDocuments, so swapping, for example, bedtime and wakeupTime would
        // still compile but would store each value in the wrong field.
        HealthSleepScoreDataDocument healthSleepScoreDataDocument
            = new HealthSleepScoreDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, trackerName, _score, _scoreDiff, _sleepTypeIcon, _characterIcon, _bedtimeIcon, bedtime, _wakeupTimeIcon, wakeupTime, _sleepDurationIcon, sleepDuration, _sleepStageGraph, _sleepStageGraphSmall, _sleepStageGraphMid, _sleepStageGraphBig);
        // id, schemaVersion, refreshDocumentAction and contentCategory are not constructor
        // parameters. They are written onto the fields after construction, so these four
        // assignments must follow the constructor call and replace whatever it left in those
        // fields.
        healthSleepScoreDataDocument.id = id;
        healthSleepScoreDataDocument.schemaVersion = schemaVersion;
        healthSleepScoreDataDocument.refreshDocumentAction = refreshDocumentAction;
        healthSleepScoreDataDocument.contentCategory = contentCategory;
        return healthSleepScoreDataDocument;
    }

    /**
     * The reverse mapping: builds a GenericDocument from the object's namespace, id and field
     * values. A null value is left out, so it reads back as null. Longs are always written, so a
     * document read with a missing score comes back out carrying an explicit score of 0.
     */
    @NonNull
    public GenericDocument toGenericDocument(@NonNull HealthSleepScoreDataDocument
        healthSleepScoreDataDocument) throws AppSearchException {
        // Uses the object's namespace and id fields as the document identity, with the schema type
        // spelled the same as SCHEMA_NAME. Those fields therefore need values before this call.
        GenericDocument.Builder<?> builder = new GenericDocument.Builder<>(healthSleepScoreDataDocument.namespace, healthSleepScoreDataDocument.id, "ContextualInsightData:HealthSleepScore");
        // Written even when it is 0, so every document this factory builds carries a schemaVersion
        // property.
        builder.setPropertyLong("schemaVersion", healthSleepScoreDataDocument.schemaVersion);
        // reasonDescription, refreshDocumentAction, contentCategory, namespace, id and
        // schemaVersion are read straight from fields, while the rest go through getters. Those
        // fields must stay accessible from this package for the code to compile.
        String reasonDescription = healthSleepScoreDataDocument.reasonDescription;
        // Skipping null keeps the property absent rather than stored as an empty value, which
        // matches how fromGenericDocument turns an absent array back into null.
        if (reasonDescription != null) {
            builder.setPropertyString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = healthSleepScoreDataDocument.getInsightMessageTitle();
        if (insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = healthSleepScoreDataDocument.getInsightMessageDescription();
        if (insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = healthSleepScoreDataDocument.refreshDocumentAction;
        if (refreshDocumentAction != null) {
            // The nested action is converted by GenericDocument.fromDocumentClass, which uses the
            // action class's own registered factory and can throw AppSearchException.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = healthSleepScoreDataDocument.contentCategory;
        if (contentCategory != null) {
            builder.setPropertyString("contentCategory", contentCategory);
        }
        String trackerName = healthSleepScoreDataDocument.getTrackerName();
        if (trackerName != null) {
            builder.setPropertyString("trackerName", trackerName);
        }
        // score and scoreDiff are primitives read through getters and always written, so no null
        // check is needed.
        long _score = healthSleepScoreDataDocument.getScore();
        builder.setPropertyLong("score",  _score);
        long _scoreDiff = healthSleepScoreDataDocument.getScoreDiff();
        builder.setPropertyLong("scoreDiff",  _scoreDiff);
        // Each icon and graph is written only when set. Its conversion uses
        // ImageResourceDataDocument's own factory, the same type the schema declares for that
        // property.
        ImageResourceDataDocument _sleepTypeIcon = healthSleepScoreDataDocument.getSleepTypeIcon();
        if (_sleepTypeIcon != null) {
            builder.setPropertyDocument("sleepTypeIcon", GenericDocument.fromDocumentClass( _sleepTypeIcon));
        }
        ImageResourceDataDocument _characterIcon = healthSleepScoreDataDocument.getCharacterIcon();
        if (_characterIcon != null) {
            builder.setPropertyDocument("characterIcon", GenericDocument.fromDocumentClass( _characterIcon));
        }
        ImageResourceDataDocument _bedtimeIcon = healthSleepScoreDataDocument.getBedtimeIcon();
        if (_bedtimeIcon != null) {
            builder.setPropertyDocument("bedtimeIcon", GenericDocument.fromDocumentClass( _bedtimeIcon));
        }
        // bedtime, wakeupTime and sleepDuration are stored as the plain strings the getters
        // return, alongside their matching icon properties.
        String bedtime = healthSleepScoreDataDocument.getBedtime();
        if (bedtime != null) {
            builder.setPropertyString("bedtime", bedtime);
        }
        ImageResourceDataDocument _wakeupTimeIcon = healthSleepScoreDataDocument.getWakeupTimeIcon();
        if (_wakeupTimeIcon != null) {
            builder.setPropertyDocument("wakeupTimeIcon", GenericDocument.fromDocumentClass( _wakeupTimeIcon));
        }
        String wakeupTime = healthSleepScoreDataDocument.getWakeupTime();
        if (wakeupTime != null) {
            builder.setPropertyString("wakeupTime", wakeupTime);
        }
        ImageResourceDataDocument _sleepDurationIcon = healthSleepScoreDataDocument.getSleepDurationIcon();
        if (_sleepDurationIcon != null) {
            builder.setPropertyDocument("sleepDurationIcon", GenericDocument.fromDocumentClass( _sleepDurationIcon));
        }
        String sleepDuration = healthSleepScoreDataDocument.getSleepDuration();
        if (sleepDuration != null) {
            builder.setPropertyString("sleepDuration", sleepDuration);
        }
        // The four graph sizes are written independently, so a document may carry any combination
        // of them.
        ImageResourceDataDocument _sleepStageGraph = healthSleepScoreDataDocument.getSleepStageGraph();
        if (_sleepStageGraph != null) {
            builder.setPropertyDocument("sleepStageGraph", GenericDocument.fromDocumentClass( _sleepStageGraph));
        }
        ImageResourceDataDocument _sleepStageGraphSmall = healthSleepScoreDataDocument.getSleepStageGraphSmall();
        if (_sleepStageGraphSmall != null) {
            builder.setPropertyDocument("sleepStageGraphSmall", GenericDocument.fromDocumentClass( _sleepStageGraphSmall));
        }
        ImageResourceDataDocument _sleepStageGraphMid = healthSleepScoreDataDocument.getSleepStageGraphMid();
        if (_sleepStageGraphMid != null) {
            builder.setPropertyDocument("sleepStageGraphMid", GenericDocument.fromDocumentClass( _sleepStageGraphMid));
        }
        ImageResourceDataDocument _sleepStageGraphBig = healthSleepScoreDataDocument.getSleepStageGraphBig();
        if (_sleepStageGraphBig != null) {
            builder.setPropertyDocument("sleepStageGraphBig", GenericDocument.fromDocumentClass( _sleepStageGraphBig));
        }
        // The built document contains only the properties set above; every null value is absent.
        return builder.build();
    }

    /**
     * Lists the document classes whose schemas must be registered together with this one, so the
     * nested PotentialAction and ImageResource types exist when this schema is set. A new list is
     * built on each call. Besides the two nested types, it also includes AppDomainDataDocument.
     */
    @Override
    @NonNull
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        List<Class<?>> classList = new ArrayList<>();
        classList.add(AppDomainDataDocument.class);
        classList.add(PotentialActionDataDocument.class);
        classList.add(ImageResourceDataDocument.class);
        return classList;
    }
}
