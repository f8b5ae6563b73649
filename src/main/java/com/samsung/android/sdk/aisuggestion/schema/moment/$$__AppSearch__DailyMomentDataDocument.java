/*
 * Converts a daily moment record between its Java object and an AppSearch GenericDocument, and
 * declares the schema those documents must follow. getSchema registers every property name with
 * its data type and cardinality, and rejects a name that is added twice. toGenericDocument writes
 * each non-null field under its property name and turns nested objects into child documents.
 * fromGenericDocument reads the same names back, keeps only the first value of single-valued
 * properties and rebuilds child objects through the mapping context. The only state the methods
 * share is the SCHEMA_NAME constant, which becomes both the schema type and the type of every
 * written document.
 */
package com.samsung.android.sdk.aisuggestion.schema.moment;

import androidx.appsearch.app.AppSearchSchema;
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
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appsearch.app.DocumentClassFactory;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.PropertyAdder;


/**
 * Converts DailyMomentDataDocument objects to and from GenericDocument records under the schema
 * type "ContextualInsightData:DailyMoment". The property names used in getSchema,
 * fromGenericDocument and toGenericDocument must match exactly. A name that differs in one of them
 * is silently dropped on write or read back as null.
 */
public final class $$__AppSearch__DailyMomentDataDocument implements DocumentClassFactory {
	/**
	 * Used as the type name of the built schema and as the schema type of every document that
	 * toGenericDocument creates, so both sides always agree on it.
	 */
	public static final String SCHEMA_NAME = "ContextualInsightData:DailyMoment";
	
	/**
	 * Returns the same constant the schema and written documents use; callers can match stored
	 * documents to this converter by comparing against it.
	 */
	public String getSchemaName() {
		return SCHEMA_NAME;
	}
	
	/**
	 * Lists the document classes this one depends on, in a fixed order. Four of them are the
	 * classes read and written for momentSaLog, travel, exercises and musicSessions, and
	 * PotentialActionDataDocument backs refreshDocumentAction. A new nested document property
	 * needs its class added here too.
	 */
	@Override
	public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
		List<Class<?>> dependencies = new ArrayList<>();
		dependencies.add(AppDomainDataDocument.class);
		dependencies.add(PotentialActionDataDocument.class);
		dependencies.add(MomentSALogDataDocument.class);
		dependencies.add(MomentTravelDataDocument.class);
		dependencies.add(MomentExerciseDataDocument.class);
		dependencies.add(MomentMusicSessionDataDocument.class);
		return dependencies;
	}
	
	/**
	 * Returns the finished schema, or throws. Preconditions.checkArgumentInRange throws
	 * IllegalArgumentException for a value outside its range. A property name already present in
	 * the builder's name set throws IllegalSchemaException. Cardinality 1, 2 and 3 are the
	 * library's repeated, optional and required values, and data types 2, 3, 4 and 6 are long,
	 * double, boolean and document.
	 */
	@Override
	public AppSearchSchema getSchema() throws AppSearchException {
		// Builds the schema one property at a time. Every directly built property follows the same
		// steps: range-check its numeric settings, create its PropertyConfigParcel, make sure the
		// builder is not in its built state, and reject a repeated name before the config is
		// appended.
		AppSearchSchema.Builder builder = new AppSearchSchema.Builder(SCHEMA_NAME);
		builder.setDescription("");
		// Cardinality 2 is checked against the range 1 to 3 before it is passed to the
		// PropertyConfigParcel below. A value outside that range fails here rather than inside the
		// config.
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		// Indexing type 0 must lie between 0 and 1. The same value is then wrapped in
		// PropertyConfigParcel.IntegerIndexingConfigParcel(0).
		Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
		// schemaVersion is a long (type 2), optional (cardinality 2) property. Its integer
		// indexing type 0 is the library's no-range-index value, so it cannot be queried by
		// numeric range.
		PropertyConfigParcel schemaVersionConfig = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
		// An already built builder gets its own copies before it is changed again
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		// The builder's own name set is held in a local and reused by every duplicate check below.
		// That is why adding a name here also blocks the same name in any later property.
		ArraySet propertyNames = builder.propertyNames;
		String schemaVersionName = schemaVersionConfig.name;
		// ArraySet.add returns false when the name is already present. The check runs before the
		// config is appended, so a repeated name stops the build without leaving a second entry in
		// the property list.
		if (!propertyNames.add(schemaVersionName)) {
			throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
		}
		// The schemaVersion config and the name reasonDescription go to
		// ListBuilderHelper.addAndCreate. The result goes through ConfigLogHelper.createConfigured
		// with insightMessageTitle. The chained string builder is set to optional cardinality with
		// tokenizer, indexing and joinable types 0 before addProperty receives the built config.
		builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, builder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		// The insightMessageDescription string builder goes to DocumentPropertyBuilder.build. The
		// ArraySet it returns is the source of the nested property list indexed under
		// refreshDocumentAction on the next lines.
		ArraySet refreshActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder, 0);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		// The nested set is copied into a new ArrayList so the indexing config holds its own list,
		// and the false flag goes with it.
		PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshActionNested), false);
		// Data type 6 makes this a document property, optional by cardinality 2. Its nested schema
		// type must name the PotentialActionDataDocument schema, which is why that class appears
		// among the dependencies.
		PropertyConfigParcel refreshActionConfig = new PropertyConfigParcel("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionIndexing, null, null,
				null);
		// Same copy-before-change step as above. Without it, lists already handed to a built
		// schema would change when this property is appended.
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String refreshActionName = refreshActionConfig.name;
		if (!propertyNames.add(refreshActionName)) {
			throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
		}
		// The refreshDocumentAction config and the names contentCategory and momentId pass through
		// the same helper chain as at the top. That is how both string properties reach the
		// builder as optional, untokenized fields.
		builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, refreshActionConfig, "contentCategory", 2, 0), 0, 0, builder, "momentId").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
		// startAt is declared as an optional long with integer indexing 0. fromGenericDocument
		// reads it with getPropertyLong, so a missing value comes back as 0 rather than null.
		PropertyConfigParcel startAtConfig = new PropertyConfigParcel("startAt", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String startAtName = startAtConfig.name;
		if (!propertyNames.add(startAtName)) {
			throw new IllegalSchemaException("Property defined more than once: " + startAtName);
		}
		// This config is appended straight to the property list instead of through addProperty.
		// Its name was already recorded in the name set above, so a later duplicate is still
		// caught.
		builder.properties.add(startAtConfig);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
		PropertyConfigParcel endAtConfig = new PropertyConfigParcel("endAt", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String endAtName = endAtConfig.name;
		if (!propertyNames.add(endAtName)) {
			throw new IllegalSchemaException("Property defined more than once: " + endAtName);
		}
		// endAt, zoneOffset and imagePathList go through the helper chain. imagePathList is the
		// one string property here with cardinality 1 (repeated), which matches
		// fromGenericDocument keeping all its values as a list rather than just the first.
		builder.addProperty(ConfigLogHelper.createConfigured(ListBuilderHelper.addAndCreate(builder.properties, endAtConfig, "zoneOffset", 2, 0), 0, 0, builder, "imagePathList").setCardinality(1).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		// title and description are both built as optional string properties with tokenizer and
		// indexing type 0, the same settings as the other single string fields.
		builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("title").setCardinality(2).setTokenizerType(0), 0, 0, builder, "description").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		// listenDescription and mediaSessionMusicTitle follow the same optional string pattern as
		// title and description.
		builder.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("listenDescription").setCardinality(2).setTokenizerType(0), 0, 0, builder,
				"mediaSessionMusicTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
		// The music duration is an optional long. fromGenericDocument maps it to a boxed Long, so
		// an absent value stays null instead of becoming 0.
		PropertyConfigParcel musicDurationConfig = new PropertyConfigParcel("mediaSessionMusicDuration", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String musicDurationName = musicDurationConfig.name;
		if (!propertyNames.add(musicDurationName)) {
			throw new IllegalSchemaException("Property defined more than once: " + musicDurationName);
		}
		// The music duration config and the name mediaSessionVideoTitle go to
		// ListBuilderHelper.addAndCreate, and the result is passed to PropertyAdder.add with the
		// builder.
		PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, musicDurationConfig, "mediaSessionVideoTitle", 2, 0), 0, 0, builder);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
		// The video duration is an optional long with integer indexing 0, read back as a nullable
		// Long.
		PropertyConfigParcel videoSessionDurationConfig = new PropertyConfigParcel("mediaSessionVideoDuration", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String videoSessionDurationName = videoSessionDurationConfig.name;
		if (!propertyNames.add(videoSessionDurationName)) {
			throw new IllegalSchemaException("Property defined more than once: " + videoSessionDurationName);
		}
		// Appended directly, as with startAt. Its duplicate check already ran above.
		builder.properties.add(videoSessionDurationConfig);
		// Only the cardinality is range-checked here. A double property (type 3) carries no
		// integer indexing config, so the indexing-type check is left out.
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		// Latitude is an optional double with every indexing config null, so it is stored but not
		// indexed.
		PropertyConfigParcel latitudeConfig = new PropertyConfigParcel("repLocationLatitude", 3, 2, null, null, null, null, null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String latitudeName = latitudeConfig.name;
		if (!propertyNames.add(latitudeName)) {
			throw new IllegalSchemaException("Property defined more than once: " + latitudeName);
		}
		builder.properties.add(latitudeConfig);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		// Longitude mirrors latitude: optional double, no indexing.
		PropertyConfigParcel longitudeConfig = new PropertyConfigParcel("repLocationLongitude", 3, 2, null, null, null, null, null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String longitudeName = longitudeConfig.name;
		if (!propertyNames.add(longitudeName)) {
			throw new IllegalSchemaException("Property defined more than once: " + longitudeName);
		}
		// The longitude config and the name videoPath pass through ListBuilderHelper.addAndCreate
		// and PropertyAdder.add, the same pairing used for mediaSessionVideoTitle.
		PropertyAdder.add(ListBuilderHelper.addAndCreate(builder.properties, longitudeConfig, "videoPath", 2, 0), 0, 0, builder);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
		// videoDuration is an optional long, read back as a nullable Long.
		PropertyConfigParcel videoDurationConfig = new PropertyConfigParcel("videoDuration", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String videoDurationName = videoDurationConfig.name;
		if (!propertyNames.add(videoDurationName)) {
			throw new IllegalSchemaException("Property defined more than once: " + videoDurationName);
		}
		builder.properties.add(videoDurationConfig);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
		// The next four count properties share one form: optional long, integer indexing 0,
		// appended directly after their duplicate check. Each is written only when its boxed value
		// is non-null.
		PropertyConfigParcel filteredCountConfig = new PropertyConfigParcel("filteredCount", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String filteredCountName = filteredCountConfig.name;
		if (!propertyNames.add(filteredCountName)) {
			throw new IllegalSchemaException("Property defined more than once: " + filteredCountName);
		}
		builder.properties.add(filteredCountConfig);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
		// failedOnDeviceCount follows the same count pattern as filteredCount.
		PropertyConfigParcel failedOnDeviceConfig = new PropertyConfigParcel("failedOnDeviceCount", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String failedOnDeviceName = failedOnDeviceConfig.name;
		if (!propertyNames.add(failedOnDeviceName)) {
			throw new IllegalSchemaException("Property defined more than once: " + failedOnDeviceName);
		}
		builder.properties.add(failedOnDeviceConfig);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
		// failedMinimumImageCount follows the same count pattern.
		PropertyConfigParcel failedMinimumImageConfig = new PropertyConfigParcel("failedMinimumImageCount", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String failedMinimumImageName = failedMinimumImageConfig.name;
		if (!propertyNames.add(failedMinimumImageName)) {
			throw new IllegalSchemaException("Property defined more than once: " + failedMinimumImageName);
		}
		builder.properties.add(failedMinimumImageConfig);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
		// failedMinimumContentsCount is the last of the four counts.
		PropertyConfigParcel failedMinimumContentsConfig = new PropertyConfigParcel("failedMinimumContentsCount", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String failedMinimumContentsName = failedMinimumContentsConfig.name;
		if (!propertyNames.add(failedMinimumContentsName)) {
			throw new IllegalSchemaException("Property defined more than once: " + failedMinimumContentsName);
		}
		builder.properties.add(failedMinimumContentsConfig);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		// Data type 4 makes isWeeklyMoment an optional boolean with no indexing config. It is read
		// back as a nullable Boolean.
		PropertyConfigParcel weeklyMomentConfig = new PropertyConfigParcel("isWeeklyMoment", 4, 2, null, null, null, null, null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String weeklyMomentName = weeklyMomentConfig.name;
		if (!propertyNames.add(weeklyMomentName)) {
			throw new IllegalSchemaException("Property defined more than once: " + weeklyMomentName);
		}
		// The isWeeklyMoment config and the name momentSaEventId go to
		// ListBuilderHelper.addAndCreate and then to DocumentPropertyBuilder.build. The ArraySet
		// returned becomes the nested list for momentSaLog.
		ArraySet saLogNested = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, weeklyMomentConfig, "momentSaEventId", 2, 0), 0, 0, builder, 0);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		PropertyConfigParcel.DocumentIndexingConfigParcel saLogIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(saLogNested), false);
		// momentSaLog is an optional document property of the MomentSALog schema type, with the
		// set gathered above as its nested list.
		PropertyConfigParcel saLogConfig = new PropertyConfigParcel("momentSaLog", 6, 2, "ContextualInsightData:MomentSALog", null, saLogIndexing, null, null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String saLogName = saLogConfig.name;
		if (!propertyNames.add(saLogName)) {
			throw new IllegalSchemaException("Property defined more than once: " + saLogName);
		}
		// Each document property from here on passes its own config to
		// DependencyCollector.collect. The set returned feeds the indexing config of the next
		// document property, so momentSaLog feeds travel, travel feeds exercises and exercises
		// feeds musicSessions. Reordering these steps changes which set each property receives.
		ArraySet travelNested = DependencyCollector.collect(builder.properties, saLogConfig, 0);
		Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
		PropertyConfigParcel.DocumentIndexingConfigParcel travelIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(travelNested), false);
		// travel is a single optional document of the MomentTravel schema type.
		PropertyConfigParcel travelConfig = new PropertyConfigParcel("travel", 6, 2, "ContextualInsightData:MomentTravel", null, travelIndexing, null, null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String travelName = travelConfig.name;
		if (!propertyNames.add(travelName)) {
			throw new IllegalSchemaException("Property defined more than once: " + travelName);
		}
		ArraySet exercisesNested = DependencyCollector.collect(builder.properties, travelConfig, 0);
		// Cardinality 1 (repeated) for exercises matches the list of documents that both
		// conversion methods handle for this property.
		Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
		PropertyConfigParcel.DocumentIndexingConfigParcel exercisesIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(exercisesNested), false);
		// exercises holds any number of MomentExercise documents, carrying the nested set
		// collected from the travel config.
		PropertyConfigParcel exercisesConfig = new PropertyConfigParcel("exercises", 6, 1, "ContextualInsightData:MomentExercise", null, exercisesIndexing, null, null, null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String exercisesName = exercisesConfig.name;
		if (!propertyNames.add(exercisesName)) {
			throw new IllegalSchemaException("Property defined more than once: " + exercisesName);
		}
		ArraySet musicSessionsNested = DependencyCollector.collect(builder.properties, exercisesConfig, 0);
		Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
		PropertyConfigParcel.DocumentIndexingConfigParcel musicSessionsIndexing = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(musicSessionsNested), false);
		// musicSessions is the second repeated document property, of the MomentMusicSession schema
		// type.
		PropertyConfigParcel musicSessionsConfig = new PropertyConfigParcel("musicSessions", 6, 1, "ContextualInsightData:MomentMusicSession", null, musicSessionsIndexing, null, null,
				null);
		if (builder.built) {
			builder.properties = new ArrayList<>(builder.properties);
			builder.parentTypes = new LinkedHashSet<>(builder.parentTypes);
			builder.built = false;
		}
		String musicSessionsName = musicSessionsConfig.name;
		if (!propertyNames.add(musicSessionsName)) {
			throw new IllegalSchemaException("Property defined more than once: " + musicSessionsName);
		}
		// The last property is appended directly after its name check, and then the whole list is
		// built into the schema.
		builder.properties.add(musicSessionsConfig);
		return builder.build();
	}
	
	/**
	 * Casts and delegates to the typed overload below. An argument of any other class fails with
	 * ClassCastException before any property is written.
	 */
	@Override
	public GenericDocument toGenericDocument(Object data) throws AppSearchException {
		return toGenericDocument((DailyMomentDataDocument) data);
	}
	
	/**
	 * Rebuilds the object from a stored document. Namespace and id come from the document
	 * metadata, not from properties. Single-valued properties keep only their first value, so a
	 * title stored as ["a", "b"] reads back as "a". A property that is missing or has no values
	 * reads as null, except the three read through getPropertyLong.
	 */
	@Override
	public DailyMomentDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext map) throws AppSearchException {
		GenericDocumentParcel metadata = genericDocument.metadata;
		String namespace = metadata.namespace;
		String id = metadata.id;
		// getPropertyLong returns 0 when the property is missing, so a document without
		// schemaVersion yields 0, not an error.
		long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
		String[] reasonDescriptionArray = genericDocument.getPropertyStringArray("reasonDescription");
		String reasonDescription = null;
		// Both the null and the zero-length cases leave the field null. Indexing [0] without the
		// length check would throw on an empty array.
		if (reasonDescriptionArray != null && reasonDescriptionArray.length != 0) {
			reasonDescription = reasonDescriptionArray[0];
		}
		
		String[] insightMessageTitleArray = genericDocument.getPropertyStringArray("insightMessageTitle");
		String insightMessageTitle = null;
		if (insightMessageTitleArray != null && insightMessageTitleArray.length != 0) {
			insightMessageTitle = insightMessageTitleArray[0];
		}
		
		String[] insightMessageDescriptionArray = genericDocument.getPropertyStringArray("insightMessageDescription");
		String insightMessageDescription = null;
		if (insightMessageDescriptionArray != null && insightMessageDescriptionArray.length != 0) {
			insightMessageDescription = insightMessageDescriptionArray[0];
		}
		
		// The child document is turned into its class through the mapping context. A missing child
		// leaves the field null, and a failed conversion throws AppSearchException out of this
		// method.
		GenericDocument refreshDocumentActionGenericDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
		PotentialActionDataDocument refreshDocumentAction = null;
		if (refreshDocumentActionGenericDocument != null) {
			refreshDocumentAction = refreshDocumentActionGenericDocument.toDocumentClass(PotentialActionDataDocument.class, map);
		}
		
		String[] contentCategoryArray = genericDocument.getPropertyStringArray("contentCategory");
		String contentCategory = null;
		if (contentCategoryArray != null && contentCategoryArray.length != 0) {
			contentCategory = contentCategoryArray[0];
		}
		
		String[] momentIdArray = genericDocument.getPropertyStringArray("momentId");
		String momentId = null;
		if (momentIdArray != null && momentIdArray.length != 0) {
			momentId = momentIdArray[0];
		}
		
		// Like schemaVersion, startAt and endAt come back as 0 when absent, because they are
		// primitive longs.
		long startAt = genericDocument.getPropertyLong("startAt");
		long endAt = genericDocument.getPropertyLong("endAt");
		String[] zoneOffsetArray = genericDocument.getPropertyStringArray("zoneOffset");
		String zoneOffset = null;
		if (zoneOffsetArray != null && zoneOffsetArray.length != 0) {
			zoneOffset = zoneOffsetArray[0];
		}
		
		// All values are kept. Arrays.asList wraps the array in a fixed-size list, so adding to or
		// removing from the returned list throws UnsupportedOperationException. An empty array
		// gives an empty list, while a missing property gives null.
		String[] imagePathListArray = genericDocument.getPropertyStringArray("imagePathList");
		List<String> imagePathList = null;
		if (imagePathListArray != null) {
			imagePathList = Arrays.asList(imagePathListArray);
		}
		
		String[] titleArray = genericDocument.getPropertyStringArray("title");
		String title = null;
		if (titleArray != null && titleArray.length != 0) {
			title = titleArray[0];
		}
		
		String[] descriptionArray = genericDocument.getPropertyStringArray("description");
		String description = null;
		if (descriptionArray != null && descriptionArray.length != 0) {
			description = descriptionArray[0];
		}
		
		String[] listenDescriptionArray = genericDocument.getPropertyStringArray("listenDescription");
		String listenDescription = null;
		if (listenDescriptionArray != null && listenDescriptionArray.length != 0) {
			listenDescription = listenDescriptionArray[0];
		}
		
		String[] mediaSessionMusicTitleArray = genericDocument.getPropertyStringArray("mediaSessionMusicTitle");
		String mediaSessionMusicTitle = null;
		if (mediaSessionMusicTitleArray != null && mediaSessionMusicTitleArray.length != 0) {
			mediaSessionMusicTitle = mediaSessionMusicTitleArray[0];
		}

		// The boxed Long keeps "absent" as null. The primitive reads used for startAt and endAt
		// cannot tell absent apart from 0.
		long[] mediaSessionMusicDurationArray = genericDocument.getPropertyLongArray("mediaSessionMusicDuration");
		Long mediaSessionMusicDuration = null;
		if (mediaSessionMusicDurationArray != null && mediaSessionMusicDurationArray.length != 0) {
			mediaSessionMusicDuration = mediaSessionMusicDurationArray[0];
		}

		String[] mediaSessionVideoTitleArray = genericDocument.getPropertyStringArray("mediaSessionVideoTitle");
		String mediaSessionVideoTitle = null;
		if (mediaSessionVideoTitleArray != null && mediaSessionVideoTitleArray.length != 0) {
			mediaSessionVideoTitle = mediaSessionVideoTitleArray[0];
		}
		
		long[] mediaSessionVideoDurationArray = genericDocument.getPropertyLongArray("mediaSessionVideoDuration");
		Long mediaSessionVideoDuration = null;
		if (mediaSessionVideoDurationArray != null && mediaSessionVideoDurationArray.length != 0) {
			mediaSessionVideoDuration = mediaSessionVideoDurationArray[0];
		}
		
		// Coordinates are read as double arrays, and the first value is boxed into a nullable
		// Double.
		double[] repLocationLatitudeArray = genericDocument.getPropertyDoubleArray("repLocationLatitude");
		Double repLocationLatitude = null;
		if (repLocationLatitudeArray != null && repLocationLatitudeArray.length != 0) {
			repLocationLatitude = repLocationLatitudeArray[0];
		}
		
		double[] repLocationLongitudeArray = genericDocument.getPropertyDoubleArray("repLocationLongitude");
		Double repLocationLongitude = null;
		if (repLocationLongitudeArray != null && repLocationLongitudeArray.length != 0) {
			repLocationLongitude = repLocationLongitudeArray[0];
		}
		
		String[] videoPathArray = genericDocument.getPropertyStringArray("videoPath");
		String videoPath = null;
		if (videoPathArray != null && videoPathArray.length != 0) {
			videoPath = videoPathArray[0];
		}
		
		long[] videoDurationArray = genericDocument.getPropertyLongArray("videoDuration");
		Long videoDuration = null;
		if (videoDurationArray != null && videoDurationArray.length != 0) {
			videoDuration = videoDurationArray[0];
		}
		
		long[] filteredCountArray = genericDocument.getPropertyLongArray("filteredCount");
		Long filteredCount = null;
		if (filteredCountArray != null && filteredCountArray.length != 0) {
			filteredCount = filteredCountArray[0];
		}
		
		long[] failedOnDeviceCountArray = genericDocument.getPropertyLongArray("failedOnDeviceCount");
		Long failedOnDeviceCount = null;
		if (failedOnDeviceCountArray != null && failedOnDeviceCountArray.length != 0) {
			failedOnDeviceCount = failedOnDeviceCountArray[0];
		}
		
		long[] failedMinimumImageCountArray = genericDocument.getPropertyLongArray("failedMinimumImageCount");
		Long failedMinimumImageCount = null;
		if (failedMinimumImageCountArray != null && failedMinimumImageCountArray.length != 0) {
			failedMinimumImageCount = failedMinimumImageCountArray[0];
		}
		
		long[] failedMinimumContentsCountArray = genericDocument.getPropertyLongArray("failedMinimumContentsCount");
		Long failedMinimumContentsCount = null;
		if (failedMinimumContentsCountArray != null && failedMinimumContentsCountArray.length != 0) {
			failedMinimumContentsCount = failedMinimumContentsCountArray[0];
		}
		
		// A missing or empty boolean array leaves isWeeklyMoment null rather than false.
		boolean[] isWeeklyMomentArray = genericDocument.getPropertyBooleanArray("isWeeklyMoment");
		Boolean isWeeklyMoment = null;
		if (isWeeklyMomentArray != null && isWeeklyMomentArray.length != 0) {
			isWeeklyMoment = isWeeklyMomentArray[0];
		}
		
		String[] momentSaEventIdArray = genericDocument.getPropertyStringArray("momentSaEventId");
		String momentSaEventId = null;
		if (momentSaEventIdArray != null && momentSaEventIdArray.length != 0) {
			momentSaEventId = momentSaEventIdArray[0];
		}
		
		// momentSaLog and travel follow the same single-child pattern as refreshDocumentAction.
		GenericDocument momentSaLogGenericDocument = genericDocument.getPropertyDocument("momentSaLog");
		MomentSALogDataDocument momentSaLog = null;
		if (momentSaLogGenericDocument != null) {
			momentSaLog = momentSaLogGenericDocument.toDocumentClass(MomentSALogDataDocument.class, map);
		}
		
		GenericDocument travelGenericDocument = genericDocument.getPropertyDocument("travel");
		MomentTravelDataDocument travel = null;
		if (travelGenericDocument != null) {
			travel = travelGenericDocument.toDocumentClass(MomentTravelDataDocument.class, map);
		}
		
		// Each child document is converted in array order. For two stored exercises the list holds
		// them at positions 0 and 1. A null array leaves the list null, and an empty one gives an
		// empty list.
		GenericDocument[] exercisesGenericDocuments = genericDocument.getPropertyDocumentArray("exercises");
		ArrayList<MomentExerciseDataDocument> exercises = null;
		if (exercisesGenericDocuments != null) {
			exercises = new ArrayList<>(exercisesGenericDocuments.length);
			for (int i = 0; i < exercisesGenericDocuments.length; i++) {
				exercises.add(exercisesGenericDocuments[i].toDocumentClass(MomentExerciseDataDocument.class, map));
			}
		}
		
		// musicSessions is rebuilt the same way as exercises.
		GenericDocument[] musicSessionsGenericDocuments = genericDocument.getPropertyDocumentArray("musicSessions");
		ArrayList<MomentMusicSessionDataDocument> musicSessions = null;
		if (musicSessionsGenericDocuments != null) {
			musicSessions = new ArrayList<>(musicSessionsGenericDocuments.length);
			for (int i = 0; i < musicSessionsGenericDocuments.length; i++) {
				musicSessions.add(musicSessionsGenericDocuments[i].toDocumentClass(MomentMusicSessionDataDocument.class, map));
			}
		}
		
		// The constructor takes namespace and most fields. id, schemaVersion,
		// refreshDocumentAction and contentCategory are not among its arguments, so they are
		// assigned directly on the new object afterwards.
		DailyMomentDataDocument document = new DailyMomentDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, momentId, startAt, endAt, zoneOffset, imagePathList, title, description, listenDescription, mediaSessionMusicTitle, mediaSessionMusicDuration, mediaSessionVideoTitle, mediaSessionVideoDuration, repLocationLatitude, repLocationLongitude, videoPath, videoDuration, filteredCount, failedOnDeviceCount, failedMinimumImageCount, failedMinimumContentsCount, isWeeklyMoment, momentSaEventId, momentSaLog, travel, exercises, musicSessions);
		document.id = id;
		document.schemaVersion = schemaVersion;
		document.refreshDocumentAction = refreshDocumentAction;
		document.contentCategory = contentCategory;
		return document;
	}
	
	/**
	 * Builds a document under SCHEMA_NAME using the object's namespace and id. schemaVersion,
	 * startAt and endAt are written on every call. Every other field is written only when
	 * non-null, so a null field has no property at all and reads back as null. Child objects are
	 * converted with GenericDocument.fromDocumentClass, which can throw AppSearchException.
	 */
	public GenericDocument toGenericDocument(DailyMomentDataDocument data) throws AppSearchException {
		GenericDocument.Builder builder = new GenericDocument.Builder(data.namespace, data.id, SCHEMA_NAME);
		builder.setPropertyLong("schemaVersion", data.schemaVersion);
		if (data.reasonDescription != null) {
			builder.setPropertyString("reasonDescription", data.reasonDescription);
		}
		if (data.insightMessageTitle != null) {
			builder.setPropertyString("insightMessageTitle", data.insightMessageTitle);
		}
		if (data.insightMessageDescription != null) {
			builder.setPropertyString("insightMessageDescription", data.insightMessageDescription);
		}
		if (data.refreshDocumentAction != null) {
			builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(data.refreshDocumentAction));
		}
		if (data.contentCategory != null) {
			builder.setPropertyString("contentCategory", data.contentCategory);
		}
		if (data.getMomentId() != null) {
			builder.setPropertyString("momentId", data.getMomentId());
		}
		// Written without a null check, so a value of 0 is stored and reads back as 0.
		builder.setPropertyLong("startAt", data.getStartAt());
		builder.setPropertyLong("endAt", data.getEndAt());
		if (data.getZoneOffset() != null) {
			builder.setPropertyString("zoneOffset", data.getZoneOffset());
		}
		if (data.getImagePathList() != null) {
			// The list is copied into a String array in list order. A one-element list such as
			// ["img"] is stored as a one-value repeated property.
			builder.setPropertyString("imagePathList", (String[]) data.getImagePathList().toArray(new String[0]));
		}
		if (data.getTitle() != null) {
			builder.setPropertyString("title", data.getTitle());
		}
		if (data.getDescription() != null) {
			builder.setPropertyString("description", data.getDescription());
		}
		if (data.getListenDescription() != null) {
			builder.setPropertyString("listenDescription", data.getListenDescription());
		}
		if (data.getMediaSessionMusicTitle() != null) {
			builder.setPropertyString("mediaSessionMusicTitle", data.getMediaSessionMusicTitle());
		}
		if (data.getMediaSessionMusicDuration() != null) {
			// The boxed Long is unboxed only after the null check, which keeps an absent duration
			// from throwing NullPointerException.
			builder.setPropertyLong("mediaSessionMusicDuration", data.getMediaSessionMusicDuration());
		}
		if (data.getMediaSessionVideoTitle() != null) {
			builder.setPropertyString("mediaSessionVideoTitle", data.getMediaSessionVideoTitle());
		}
		if (data.getMediaSessionVideoDuration() != null) {
			builder.setPropertyLong("mediaSessionVideoDuration", data.getMediaSessionVideoDuration());
		}
		// Doubles are written only when present, so a missing coordinate never turns into 0.0.
		if (data.getRepLocationLatitude() != null) {
			builder.setPropertyDouble("repLocationLatitude", data.getRepLocationLatitude());
		}
		if (data.getRepLocationLongitude() != null) {
			builder.setPropertyDouble("repLocationLongitude", data.getRepLocationLongitude());
		}
		if (data.getVideoPath() != null) {
			builder.setPropertyString("videoPath", data.getVideoPath());
		}
		if (data.getVideoDuration() != null) {
			builder.setPropertyLong("videoDuration", data.getVideoDuration());
		}
		if (data.getFilteredCount() != null) {
			builder.setPropertyLong("filteredCount", data.getFilteredCount());
		}
		if (data.getFailedOnDeviceCount() != null) {
			builder.setPropertyLong("failedOnDeviceCount", data.getFailedOnDeviceCount());
		}
		if (data.getFailedMinimumImageCount() != null) {
			builder.setPropertyLong("failedMinimumImageCount", data.getFailedMinimumImageCount());
		}
		if (data.getFailedMinimumContentsCount() != null) {
			builder.setPropertyLong("failedMinimumContentsCount", data.getFailedMinimumContentsCount());
		}
		// The boolean getter returns a boxed value. The null check keeps an unknown flag out of
		// the document rather than storing false.
		if (data.isWeeklyMoment() != null) {
			builder.setPropertyBoolean("isWeeklyMoment", data.isWeeklyMoment());
		}
		if (data.getMomentSaEventId() != null) {
			builder.setPropertyString("momentSaEventId", data.getMomentSaEventId());
		}
		if (data.getMomentSaLog() != null) {
			builder.setPropertyDocument("momentSaLog", GenericDocument.fromDocumentClass(data.getMomentSaLog()));
		}
		if (data.getTravel() != null) {
			builder.setPropertyDocument("travel", GenericDocument.fromDocumentClass(data.getTravel()));
		}
		if (data.getExercises() != null) {
			// The array is sized from the list before the loop, and index fills positions 0 to
			// size-1 in iteration order. For a list of three exercises, slots 0, 1 and 2 are
			// written.
			GenericDocument[] exercisesDocument = new GenericDocument[data.getExercises().size()];
			int index = 0;
			for (MomentExerciseDataDocument item : data.getExercises()) {
				exercisesDocument[index] = GenericDocument.fromDocumentClass(item);
				index++;
			}
			builder.setPropertyDocument("exercises", exercisesDocument);
		}
		if (data.getMusicSessions() != null) {
			// Same sizing and fill pattern as exercises, for the music session children.
			GenericDocument[] musicSessionsDocument = new GenericDocument[data.getMusicSessions().size()];
			int index = 0;
			for (MomentMusicSessionDataDocument item : data.getMusicSessions()) {
				musicSessionsDocument[index] = GenericDocument.fromDocumentClass(item);
				index++;
			}
			builder.setPropertyDocument("musicSessions", musicSessionsDocument);
		}
		// Builds the document only after every property is set, so the result holds all fields
		// written above.
		return builder.build();
	}
}
