/*
 * Converts weather forecast records between the typed WeatherForecastDataDocument and AppSearch's
 * untyped GenericDocument, and declares the stored schema for them. getSchema defines the
 * properties in the same order the converters handle them: long and double scalars, one boolean,
 * strings, fifteen single nested weather-index documents, one list of them under pollen, and two
 * nested action documents. toGenericDocument copies each getter into a property of the same name.
 * It always writes scalars, but writes strings and nested objects only when they are non-null.
 * fromGenericDocument reads those names back, turns absent strings and documents into null, and
 * passes every value positionally to the WeatherForecastDataDocument constructor, so property
 * names must stay identical across all three methods.
 */
package com.samsung.android.sdk.aisuggestion.schema.weather;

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
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.PropertyAdder;
import helpers.ClassListUtil;
import helpers.ClassListUtil;
import helpers.DependencyCollector;
import helpers.PropertyAdder;


/**
 * A helper to convert between the strongly typed {@link WeatherForecastDataDocument} and untyped
 * {@link GenericDocument}.
 */
public final class $$__AppSearch__WeatherForecastDataDocument implements DocumentClassFactory {
    /**
     * Schema type name under which these documents are stored. It must match the name that
     * getSchemaName returns and the one passed to GenericDocument.Builder in toGenericDocument, or
     * documents written here will not belong to this schema.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:WeatherForecast";

    /**
     * Lists the document classes whose values fill this schema's nested properties.
     * WeatherIndexDataDocument fills humidity through pm25 and pollen, and
     * PotentialActionDataDocument fills appAction and webAction. getSchema names the matching
     * schema types on the nested parcels, so this list has to stay in step with those schema type
     * names whenever a nested property is added.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        return ClassListUtil.listOf(WeatherIndexDataDocument.class,
                PotentialActionDataDocument.class);
    }

    /**
     * Builds the schema by creating one property config per field and feeding each into a single
     * builder, whose properties list and propertyNames set grow across every block. The blocks
     * depend on their order. Most string properties are attached through helper calls that receive
     * the numeric parcel just before them. Each nested-document parcel gets its indexable list
     * from DependencyCollector.collect applied to the previous parcel. A repeated name stops the
     * method with IllegalSchemaException before build() runs. An out-of-range literal in any
     * Preconditions check throws IllegalArgumentException.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Every later block mutates this one builder. The SCHEMA_NAME it is created with is also
        // the type string that toGenericDocument stamps on each document.
        AppSearchSchema.Builder builderBeforeApply = new AppSearchSchema.Builder(SCHEMA_NAME);
        {
            // Each property is range-checked, the builder is copied if it was already built,
            // and a property name that is already defined is rejected.
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // The indexing-type check appears only in blocks for long properties, which are the
            // ones whose parcel carries an IntegerIndexingConfigParcel; double, boolean and
            // document blocks have only the cardinality check. The literal 0 lies within 0..1, so
            // the call returns normally, while a value of 2 would throw IllegalArgumentException
            // before the parcel is built.
            Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
            // Arguments: name, data type, cardinality, schema type, ..., document indexing, long indexing, ...
            PropertyConfigParcel propertyBeforeApply = new PropertyConfigParcel(
                    "schemaVersion",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                    null,
                    null);
            // This branch runs only if build() was already called on this builder. Copying
            // properties and parentTypes before the next addition means that a schema from that
            // earlier build, if it holds these same collections, does not see properties added
            // afterwards. Clearing built limits the copy to once per build.
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            // The name set is fetched once and used by every later block. The copy branches
            // replace properties and parentTypes but never propertyNames, so this local keeps
            // pointing at the builder's current set.
            ArraySet<String> propertyNames = builderBeforeApply.propertyNames;
            String propertyName = propertyBeforeApply.name;
            // ArraySet.add returns false when the name is already present. A second block named
            // time, for example, would throw here before its parcel reached the properties list.
            if (!propertyNames.add(propertyName)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName);
            }

            // Unlike the other long parcels, schemaVersion is not appended with properties.add. It
            // goes, with the properties list and the name "key", to
            // ListBuilderHelper.addAndCreate. That result goes, with the name "location", to
            // ConfigLogHelper.createConfigured, and the returned builder is finished and handed to
            // addProperty. key and location are strings that toGenericDocument writes with
            // setPropertyString, so renaming either means editing it here and in both converters.
            builderBeforeApply.addProperty(ConfigLogHelper.createConfigured(
                    ListBuilderHelper.addAndCreate(builderBeforeApply.properties, propertyBeforeApply, "key", 2, 0),
                    0, 0, builderBeforeApply, "location").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());

            // time repeats the schemaVersion pattern. Cardinality 2 is checked against 1..3 and
            // indexing type 0 against 0..1, and the same literals are then passed to the parcel.
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
            PropertyConfigParcel propertyBeforeApply2 = new PropertyConfigParcel(
                    "time",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                    null,
                    null);
            // This is the same copy-before-mutate guard as in the first block. Every block repeats
            // it, and several helper calls between blocks receive the builder itself.
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            // Only the parcel's name is re-read here. The duplicate test runs against the shared
            // propertyNames set fetched in the first block.
            String propertyName2 = propertyBeforeApply2.name;
            if (!propertyNames.add(propertyName2)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName2);
            }

            // time is appended directly, right after its name is recorded, so the list keeps
            // properties in the same order the converters write and read them.
            builderBeforeApply.properties.add(propertyBeforeApply2);

            // currentTemp is the first double property. Like every double block, it skips the
            // indexing-type check and passes null where long parcels pass an
            // IntegerIndexingConfigParcel.
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply3 = new PropertyConfigParcel(
                    "currentTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName3 = propertyBeforeApply3.name;
            if (!propertyNames.add(propertyName3)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName3);
            }

            // The currentTemp parcel goes through the same helper pair that schemaVersion did,
            // paired with "weatherText" for addAndCreate and "name" for createConfigured.
            // fromGenericDocument reads both back as the first element of a string array.
            builderBeforeApply.addProperty(ConfigLogHelper.createConfigured(
                                    ListBuilderHelper.addAndCreate(builderBeforeApply.properties, propertyBeforeApply3, "weatherText", 2, 0),
                                    0, 0, builderBeforeApply, "name").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
            // Here createConfigured receives a fresh StringPropertyConfig.Builder for "state"
            // instead of an addAndCreate result, with "country" as its name argument. Every config
            // finished through this chained form ends with cardinality 2, tokenizer 0, indexing 0
            // and joinable type 0.
            builderBeforeApply.addProperty(ConfigLogHelper.createConfigured(new StringPropertyConfig.Builder("state").setCardinality(2).setTokenizerType(0), 0, 0, builderBeforeApply, "country").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
            // timeZone starts from a fresh string builder, as state does, but it is handed with
            // the builder to PropertyAdder.add and nothing is chained on the call.
            // toGenericDocument writes its value only when getTimeZone is non-null.
            PropertyAdder.add(new StringPropertyConfig.Builder("timeZone").setCardinality(2).setTokenizerType(0), 0, 0, builderBeforeApply);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
            // isDaylightSaving, like isDayOrNight, is a long property rather than a boolean.
            // toGenericDocument boxes its getter with Long.valueOf, and fromGenericDocument reads
            // it with getPropertyLong. Only isCurrentLocation takes the boolean path.
            PropertyConfigParcel propertyBeforeApply4 = new PropertyConfigParcel(
                    "isDaylightSaving",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName4 = propertyBeforeApply4.name;
            if (!propertyNames.add(propertyName4)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName4);
            }

            builderBeforeApply.properties.add(propertyBeforeApply4);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
            // updateTime, time, expireTime and locationUpdateTime share this exact shape. The
            // schema attaches no unit, so each stores whatever long its getter returns, unchanged.
            PropertyConfigParcel propertyBeforeApply5 = new PropertyConfigParcel(
                    "updateTime",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName5 = propertyBeforeApply5.name;
            if (!propertyNames.add(propertyName5)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName5);
            }

            builderBeforeApply.properties.add(propertyBeforeApply5);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
            // isDayOrNight gets the same integer indexing value 0 as the other longs. The schema
            // puts no range on it, so any long the getter returns is stored as given.
            PropertyConfigParcel propertyBeforeApply6 = new PropertyConfigParcel(
                    "isDayOrNight",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName6 = propertyBeforeApply6.name;
            if (!propertyNames.add(propertyName6)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName6);
            }

            builderBeforeApply.properties.add(propertyBeforeApply6);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // The five double blocks from feelsLikeTemp to yesterdayLowTemp differ only in name.
            // Each is appended directly after its name check and written unconditionally by
            // toGenericDocument. As a result, a temperature of 0.0 and a document lacking the
            // property both read back as 0.0.
            PropertyConfigParcel propertyBeforeApply7 = new PropertyConfigParcel(
                    "feelsLikeTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName7 = propertyBeforeApply7.name;
            if (!propertyNames.add(propertyName7)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName7);
            }

            builderBeforeApply.properties.add(propertyBeforeApply7);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply8 = new PropertyConfigParcel(
                    "highTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName8 = propertyBeforeApply8.name;
            if (!propertyNames.add(propertyName8)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName8);
            }

            builderBeforeApply.properties.add(propertyBeforeApply8);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply9 = new PropertyConfigParcel(
                    "lowTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName9 = propertyBeforeApply9.name;
            if (!propertyNames.add(propertyName9)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName9);
            }

            builderBeforeApply.properties.add(propertyBeforeApply9);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // yesterdayHighTemp and yesterdayLowTemp are stored beside highTemp and lowTemp as
            // independent doubles. Nothing in the schema or the converters relates one pair to the
            // other.
            PropertyConfigParcel propertyBeforeApply10 = new PropertyConfigParcel(
                    "yesterdayHighTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName10 = propertyBeforeApply10.name;
            if (!propertyNames.add(propertyName10)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName10);
            }

            builderBeforeApply.properties.add(propertyBeforeApply10);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply11 = new PropertyConfigParcel(
                    "yesterdayLowTemp",
                    3,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName11 = propertyBeforeApply11.name;
            if (!propertyNames.add(propertyName11)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName11);
            }

            builderBeforeApply.properties.add(propertyBeforeApply11);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
            // iconNum is the last long before the narrative string. Its parcel is not appended
            // directly but passed to addAndCreate below.
            PropertyConfigParcel propertyBeforeApply12 = new PropertyConfigParcel(
                    "iconNum",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName12 = propertyBeforeApply12.name;
            if (!propertyNames.add(propertyName12)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName12);
            }

            // The iconNum parcel pairs with "narrative" in addAndCreate, and the result goes to
            // PropertyAdder.add instead of createConfigured. That makes narrative the only string
            // attached through this pairing.
            PropertyAdder.add(ListBuilderHelper.addAndCreate(
                    builderBeforeApply.properties, propertyBeforeApply12, "narrative", 2, 0), 0, 0, builderBeforeApply);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
            // expireTime and locationUpdateTime repeat the long shape once more. expireTime is
            // appended directly, while the locationUpdateTime parcel feeds the next helper chain.
            PropertyConfigParcel propertyBeforeApply14 = new PropertyConfigParcel(
                    "expireTime",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName14 = propertyBeforeApply14.name;
            if (!propertyNames.add(propertyName14)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName14);
            }

            builderBeforeApply.properties.add(propertyBeforeApply14);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
            PropertyConfigParcel propertyBeforeApply15 = new PropertyConfigParcel(
                    "locationUpdateTime",
                    2,
                    2,
                    null,
                    null,
                    null,
                    new PropertyConfigParcel.IntegerIndexingConfigParcel(0),
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName15 = propertyBeforeApply15.name;
            if (!propertyNames.add(propertyName15)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName15);
            }

            // This is the same chain used for key and location. The locationUpdateTime parcel
            // pairs with "locationShortAddress" in addAndCreate, and "locationLabel" is the name
            // passed to createConfigured.
            builderBeforeApply.addProperty(ConfigLogHelper.createConfigured(
                            ListBuilderHelper.addAndCreate(builderBeforeApply.properties, propertyBeforeApply15, "locationShortAddress", 2, 0),
                            0, 0, builderBeforeApply, "locationLabel").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
            // locationLabelType follows the timeZone pattern: a fresh string builder handed to
            // PropertyAdder.add with the schema builder.
            PropertyAdder.add(new StringPropertyConfig.Builder("locationLabelType").setCardinality(2).setTokenizerType(0), 0, 0, builderBeforeApply);

            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // isCurrentLocation is the only parcel with data type 4, matching the only
            // setPropertyBoolean call in toGenericDocument. It carries no indexing config of any
            // kind.
            PropertyConfigParcel propertyBeforeApply16 = new PropertyConfigParcel(
                    "isCurrentLocation",
                    4,
                    2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName16 = propertyBeforeApply16.name;
            if (!propertyNames.add(propertyName16)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName16);
            }

            // From here until webAction, no parcel is appended with properties.add. Each parcel
            // goes, with the properties list, to DependencyCollector.collect, and the returned set
            // becomes the indexable nested property list of the next document parcel. The
            // isCurrentLocation call feeds humidity, the humidity call feeds uv, and so on down
            // the chain. Moving a block therefore changes which set each property receives.
            ArraySet<String> nestedProperties17 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply16, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // humidity opens the nested documents, with data type 6 and schema type
            // "ContextualInsightData:WeatherIndex". This matches the WeatherIndexDataDocument
            // values the converters put under humidity. The collected set is copied into a new
            // ArrayList before wrapping, so the config holds its own list.
            PropertyConfigParcel propertyBeforeApply17 = new PropertyConfigParcel(
                    "humidity",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties17), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName17 = propertyBeforeApply17.name;
            if (!propertyNames.add(propertyName17)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName17);
            }

            ArraySet<String> nestedProperties18 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply17, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // uv takes the set that collect produced from the humidity parcel. Its own parcel is
            // then passed on to build the dewpoint list.
            PropertyConfigParcel propertyBeforeApply18 = new PropertyConfigParcel(
                    "uv",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties18), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName18 = propertyBeforeApply18.name;
            if (!propertyNames.add(propertyName18)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName18);
            }

            ArraySet<String> nestedProperties19 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply18, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // dewpoint, precipitation, visibility and pressure are identical apart from their
            // names and the set each receives. toGenericDocument skips each one when its getter is
            // null.
            PropertyConfigParcel propertyBeforeApply19 = new PropertyConfigParcel(
                    "dewpoint",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties19), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName19 = propertyBeforeApply19.name;
            if (!propertyNames.add(propertyName19)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName19);
            }

            ArraySet<String> nestedProperties20 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply19, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply20 = new PropertyConfigParcel(
                    "precipitation",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties20), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName20 = propertyBeforeApply20.name;
            if (!propertyNames.add(propertyName20)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName20);
            }

            ArraySet<String> nestedProperties21 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply20, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply21 = new PropertyConfigParcel(
                    "visibility",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties21), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName21 = propertyBeforeApply21.name;
            if (!propertyNames.add(propertyName21)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName21);
            }

            ArraySet<String> nestedProperties22 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply21, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply22 = new PropertyConfigParcel(
                    "pressure",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties22), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName22 = propertyBeforeApply22.name;
            if (!propertyNames.add(propertyName22)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName22);
            }

            ArraySet<String> nestedProperties23 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply22, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // sunrise, sunset, moonrise and moonset are nested weather-index documents, not long
            // values like time and updateTime. Their content is therefore defined by the child
            // schema, not by this one.
            PropertyConfigParcel propertyBeforeApply23 = new PropertyConfigParcel(
                    "sunrise",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties23), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName23 = propertyBeforeApply23.name;
            if (!propertyNames.add(propertyName23)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName23);
            }

            ArraySet<String> nestedProperties24 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply23, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply24 = new PropertyConfigParcel(
                    "sunset",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties24), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName24 = propertyBeforeApply24.name;
            if (!propertyNames.add(propertyName24)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName24);
            }

            ArraySet<String> nestedProperties25 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply24, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply25 = new PropertyConfigParcel(
                    "moonrise",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties25), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName25 = propertyBeforeApply25.name;
            if (!propertyNames.add(propertyName25)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName25);
            }

            ArraySet<String> nestedProperties26 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply25, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply26 = new PropertyConfigParcel(
                    "moonset",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties26), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName26 = propertyBeforeApply26.name;
            if (!propertyNames.add(propertyName26)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName26);
            }

            ArraySet<String> nestedProperties27 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply26, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // moonPhase uses the same nested weather-index type as the other fourteen single
            // nested values; there is no separate type for it.
            PropertyConfigParcel propertyBeforeApply27 = new PropertyConfigParcel(
                    "moonPhase",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties27), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName27 = propertyBeforeApply27.name;
            if (!propertyNames.add(propertyName27)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName27);
            }

            ArraySet<String> nestedProperties28 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply27, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply28 = new PropertyConfigParcel(
                    "wind",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties28), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName28 = propertyBeforeApply28.name;
            if (!propertyNames.add(propertyName28)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName28);
            }

            ArraySet<String> nestedProperties29 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply28, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            // aqi, pm10 and pm25 complete the single nested values in the same pattern.
            PropertyConfigParcel propertyBeforeApply29 = new PropertyConfigParcel(
                    "aqi",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties29), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName29 = propertyBeforeApply29.name;
            if (!propertyNames.add(propertyName29)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName29);
            }

            ArraySet<String> nestedProperties30 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply29, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply30 = new PropertyConfigParcel(
                    "pm10",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties30), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName30 = propertyBeforeApply30.name;
            if (!propertyNames.add(propertyName30)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName30);
            }

            ArraySet<String> nestedProperties31 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply30, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply31 = new PropertyConfigParcel(
                    "pm25",
                    6,
                    2,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties31), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName31 = propertyBeforeApply31.name;
            if (!propertyNames.add(propertyName31)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName31);
            }

            // The pm25 parcel feeds collect, and the resulting set becomes the indexable nested
            // property list for pollen.
            ArraySet<String> nestedProperties32 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply31, 0);
            // pollen is the only property with cardinality 1. It is also the only one the
            // converters handle as a list, through getPropertyDocumentArray and a GenericDocument
            // array.
            Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
            // The range check above passes the literal 1 to match this parcel's cardinality. It
            // validates only the literal it is given, not the parcel, so the two literals must
            // change together.
            PropertyConfigParcel propertyBeforeApply32 = new PropertyConfigParcel(
                    "pollen",
                    6,
                    1,
                    "ContextualInsightData:WeatherIndex",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties32), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName32 = propertyBeforeApply32.name;
            if (!propertyNames.add(propertyName32)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName32);
            }

            // appAction switches the schema type to "ContextualInsightData:PotentialAction",
            // matching the PotentialActionDataDocument values the converters use. It still takes
            // its nested list from collect applied to the pollen parcel.
            ArraySet<String> nestedProperties33 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply32, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply33 = new PropertyConfigParcel(
                    "appAction",
                    6,
                    2,
                    "ContextualInsightData:PotentialAction",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties33), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName33 = propertyBeforeApply33.name;
            if (!propertyNames.add(propertyName33)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName33);
            }

            // The appAction parcel is the last one passed to collect, and its result configures
            // webAction.
            ArraySet<String> nestedProperties34 = DependencyCollector.collect(builderBeforeApply.properties, propertyBeforeApply33, 0);
            Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
            PropertyConfigParcel propertyBeforeApply34 = new PropertyConfigParcel(
                    "webAction",
                    6,
                    2,
                    "ContextualInsightData:PotentialAction",
                    null,
                    new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(nestedProperties34), false),
                    null,
                    null,
                    null);
            if (builderBeforeApply.built) {
                builderBeforeApply.properties = new ArrayList<>(builderBeforeApply.properties);
                builderBeforeApply.parentTypes = new LinkedHashSet<>(builderBeforeApply.parentTypes);
                builderBeforeApply.built = false;
            }
            String propertyName34 = propertyBeforeApply34.name;
            if (!propertyNames.add(propertyName34)) {
                throw new IllegalSchemaException("Property defined more than once: " + propertyName34);
            }

            // webAction is the only document parcel appended directly, since no later block passes
            // it to collect.
            builderBeforeApply.properties.add(propertyBeforeApply34);
        }
        // This is reached only after each block's name check has passed. Any exception thrown
        // above propagates before a schema is built.
        return builderBeforeApply.build();
    }

    public String getSchemaName() {
        return "ContextualInsightData:WeatherForecast";
    }

    /**
     * This overload is reached through the DocumentClassFactory interface. The cast throws
     * ClassCastException for any other type. A null argument passes the cast and then fails at the
     * first getter in the typed overload.
     */
    @Override
    public GenericDocument toGenericDocument(Object dataClass) throws
            AppSearchException {
        return toGenericDocument((WeatherForecastDataDocument) dataClass);
    }

    /**
     * Builds the stored form from the typed object. Scalars are always written, so a stored 0
     * cannot be told apart from an unset value. Strings and nested objects are written only when
     * non-null, so their absence comes back as null after a round trip. An AppSearchException from
     * any nested conversion aborts the whole document.
     */
    public GenericDocument toGenericDocument(WeatherForecastDataDocument document) throws
            AppSearchException {
        // namespace and id are taken from the object without checks. fromGenericDocument restores
        // them from the document metadata, not from properties.
        GenericDocument.Builder builder = new GenericDocument.Builder(document.getNamespace(), document.getId(),
                "ContextualInsightData:WeatherForecast");
        Long schemaVersionConv = Long.valueOf(document.getSchemaVersion());
        // Each long is boxed by Long.valueOf and unboxed back into a one-element array, so
        // schemaVersion 3 is stored as [3] and fromGenericDocument takes element 0.
        builder.setPropertyLong("schemaVersion", new long[]{schemaVersionConv});
        // A null key is skipped rather than stored. The property is then absent, and
        // fromGenericDocument restores null.
        if (document.getKey() != null) {
            builder.setPropertyString("key", document.getKey());
        }
        if (document.getLocation() != null) {
            builder.setPropertyString("location", document.getLocation());
        }
        Long timeConv = Long.valueOf(document.getTime());
        builder.setPropertyLong("time", new long[]{timeConv});
        Double currentTempConv = Double.valueOf(document.getCurrentTemp());
        // A currentTemp of -2.5 becomes the array [-2.5]. Doubles are written even when they are
        // 0.0.
        builder.setPropertyDouble("currentTemp", new double[]{currentTempConv});
        if (document.getWeatherText() != null) {
            builder.setPropertyString("weatherText", document.getWeatherText());
        }
        // name, state, country and timeZone follow the same null-skip rule, each storing a single
        // string.
        if (document.getName() != null) {
            builder.setPropertyString("name", document.getName());
        }
        if (document.getState() != null) {
            builder.setPropertyString("state", document.getState());
        }
        if (document.getCountry() != null) {
            builder.setPropertyString("country", document.getCountry());
        }
        if (document.getTimeZone() != null) {
            builder.setPropertyString("timeZone", document.getTimeZone());
        }
        Long isDaylightSavingConv = Long.valueOf(document.isDaylightSaving());
        // isDaylightSaving is written as a long, matching the long parcel declared for it, not as
        // a boolean.
        builder.setPropertyLong("isDaylightSaving", new long[]{isDaylightSavingConv});
        Long updateTimeConv = Long.valueOf(document.getUpdateTime());
        builder.setPropertyLong("updateTime", new long[]{updateTimeConv});
        Long isDayOrNightConv = Long.valueOf(document.isDayOrNight());
        builder.setPropertyLong("isDayOrNight", new long[]{isDayOrNightConv});
        Double feelsLikeTempConv = Double.valueOf(document.getFeelsLikeTemp());
        builder.setPropertyDouble("feelsLikeTemp", new double[]{feelsLikeTempConv});
        Double highTempConv = Double.valueOf(document.getHighTemp());
        builder.setPropertyDouble("highTemp", new double[]{highTempConv});
        Double lowTempConv = Double.valueOf(document.getLowTemp());
        builder.setPropertyDouble("lowTemp", new double[]{lowTempConv});
        Double yesterdayHighTempConv = Double.valueOf(document.getYesterdayHighTemp());
        builder.setPropertyDouble("yesterdayHighTemp", new double[]{yesterdayHighTempConv});
        Double yesterdayLowTempConv = Double.valueOf(document.getYesterdayLowTemp());
        builder.setPropertyDouble("yesterdayLowTemp", new double[]{yesterdayLowTempConv});
        Long iconNumConv = Long.valueOf(document.getIconNum());
        // iconNum stores the getter's value, unchanged, as one long.
        builder.setPropertyLong("iconNum", new long[]{iconNumConv});
        if (document.getNarrative() != null) {
            builder.setPropertyString("narrative", document.getNarrative());
        }
        Long expireTimeConv = Long.valueOf(document.getExpireTime());
        builder.setPropertyLong("expireTime", new long[]{expireTimeConv});
        Long locationUpdateTimeConv = Long.valueOf(document.getLocationUpdateTime());
        builder.setPropertyLong("locationUpdateTime", new long[]{locationUpdateTimeConv});
        // locationShortAddress, locationLabel and locationLabelType are written only when
        // non-null, like the other strings.
        if (document.getLocationShortAddress() != null) {
            builder.setPropertyString("locationShortAddress", document.getLocationShortAddress());
        }
        if (document.getLocationLabel() != null) {
            builder.setPropertyString("locationLabel", document.getLocationLabel());
        }
        if (document.getLocationLabelType() != null) {
            builder.setPropertyString("locationLabelType", document.getLocationLabelType());
        }
        Boolean isCurrentLocationConv = Boolean.valueOf(document.isCurrentLocation());
        // Boolean.valueOf boxes the flag, which is then unboxed into a one-element boolean array.
        // This is the only boolean property.
        builder.setPropertyBoolean("isCurrentLocation", new boolean[]{isCurrentLocationConv});
        // Nested documents are converted through GenericDocument.fromDocumentClass. Their schemas
        // must be registered, which getDependencyDocumentClasses ensures.
        if (document.getHumidity() != null) {
            WeatherIndexDataDocument docVal = document.getHumidity();
            // A null humidity leaves the property absent instead of storing an empty child, and
            // fromGenericDocument turns that absence back into null. Each nested getter is called
            // twice: once for the test and once to fetch the value.
            builder.setPropertyDocument("humidity", GenericDocument.fromDocumentClass(docVal));
        }
        if (document.getUv() != null) {
            WeatherIndexDataDocument docVal2 = document.getUv();
            builder.setPropertyDocument("uv", GenericDocument.fromDocumentClass(docVal2));
        }
        if (document.getDewpoint() != null) {
            WeatherIndexDataDocument docVal3 = document.getDewpoint();
            builder.setPropertyDocument("dewpoint", GenericDocument.fromDocumentClass(docVal3));
        }
        if (document.getPrecipitation() != null) {
            WeatherIndexDataDocument docVal4 = document.getPrecipitation();
            builder.setPropertyDocument("precipitation", GenericDocument.fromDocumentClass(docVal4));
        }
        if (document.getVisibility() != null) {
            WeatherIndexDataDocument docVal5 = document.getVisibility();
            builder.setPropertyDocument("visibility", GenericDocument.fromDocumentClass(docVal5));
        }
        if (document.getPressure() != null) {
            WeatherIndexDataDocument docVal6 = document.getPressure();
            builder.setPropertyDocument("pressure", GenericDocument.fromDocumentClass(docVal6));
        }
        // sunrise through pm25 repeat the humidity pattern under their own names.
        if (document.getSunrise() != null) {
            WeatherIndexDataDocument docVal7 = document.getSunrise();
            builder.setPropertyDocument("sunrise", GenericDocument.fromDocumentClass(docVal7));
        }
        if (document.getSunset() != null) {
            WeatherIndexDataDocument docVal8 = document.getSunset();
            builder.setPropertyDocument("sunset", GenericDocument.fromDocumentClass(docVal8));
        }
        if (document.getMoonrise() != null) {
            WeatherIndexDataDocument docVal9 = document.getMoonrise();
            builder.setPropertyDocument("moonrise", GenericDocument.fromDocumentClass(docVal9));
        }
        if (document.getMoonset() != null) {
            WeatherIndexDataDocument docVal10 = document.getMoonset();
            builder.setPropertyDocument("moonset", GenericDocument.fromDocumentClass(docVal10));
        }
        if (document.getMoonPhase() != null) {
            WeatherIndexDataDocument docVal11 = document.getMoonPhase();
            builder.setPropertyDocument("moonPhase", GenericDocument.fromDocumentClass(docVal11));
        }
        if (document.getWind() != null) {
            WeatherIndexDataDocument docVal12 = document.getWind();
            builder.setPropertyDocument("wind", GenericDocument.fromDocumentClass(docVal12));
        }
        if (document.getAqi() != null) {
            WeatherIndexDataDocument docVal13 = document.getAqi();
            builder.setPropertyDocument("aqi", GenericDocument.fromDocumentClass(docVal13));
        }
        if (document.getPm10() != null) {
            WeatherIndexDataDocument docVal14 = document.getPm10();
            builder.setPropertyDocument("pm10", GenericDocument.fromDocumentClass(docVal14));
        }
        if (document.getPm25() != null) {
            WeatherIndexDataDocument docVal15 = document.getPm25();
            builder.setPropertyDocument("pm25", GenericDocument.fromDocumentClass(docVal15));
        }
        // getPollen is read once into a local. A list of three entries becomes a three-element
        // array in list order, with i tracking the next slot. An empty list is still written, as a
        // zero-length array; only a null list leaves pollen absent.
        List<WeatherIndexDataDocument> pollen = document.getPollen();
        if (pollen != null) {
            GenericDocument[] docs = new GenericDocument[pollen.size()];
            int i = 0;
            for (WeatherIndexDataDocument pollenVal : pollen) {
                docs[i] = GenericDocument.fromDocumentClass(pollenVal);
                i++;
            }
            // The whole array is stored under the one name, the list form the schema declares for
            // pollen.
            builder.setPropertyDocument("pollen", docs);
        }
        if (document.getAppAction() != null) {
            // appAction and webAction convert PotentialActionDataDocument values, matching the
            // PotentialAction schema type declared for them.
            PotentialActionDataDocument docVal16 = document.getAppAction();
            builder.setPropertyDocument("appAction", GenericDocument.fromDocumentClass(docVal16));
        }
        if (document.getWebAction() != null) {
            PotentialActionDataDocument docVal17 = document.getWebAction();
            builder.setPropertyDocument("webAction", GenericDocument.fromDocumentClass(docVal17));
        }
        // This is reached only if every nested conversion succeeded.
        return builder.build();
    }

    @Override
    public WeatherForecastDataDocument fromGenericDocument(GenericDocument genericDoc,
            DocumentClassMappingContext documentClassFactoryRegistry) throws AppSearchException {
        // namespace and id come from the metadata parcel fields, the counterpart of the values
        // given to GenericDocument.Builder in toGenericDocument.
        GenericDocumentParcel documentParcel = genericDoc.metadata;
        String namespace = documentParcel.namespace;
        String id = documentParcel.id;

        // getPropertyLong returns the first value. A stored [3] gives 3, and a document without
        // schemaVersion gives 0.
        long schemaVersion = genericDoc.getPropertyLong("schemaVersion");
        String[] keyArray = genericDoc.getPropertyStringArray("key");
        String key = null;
        // Only element 0 is kept. A null or zero-length array leaves key null, the same result a
        // null key produced on the write side.
        if (keyArray != null && keyArray.length != 0) {
            key = keyArray[0];
        }
        String[] locationArray = genericDoc.getPropertyStringArray("location");
        String location = null;
        if (locationArray != null && locationArray.length != 0) {
            location = locationArray[0];
        }
        // A missing time gives 0 and a missing currentTemp gives 0.0, so neither can be told apart
        // from a stored zero.
        long time = genericDoc.getPropertyLong("time");
        double currentTemp = genericDoc.getPropertyDouble("currentTemp");
        String[] weatherTextArray = genericDoc.getPropertyStringArray("weatherText");
        String weatherText = null;
        if (weatherTextArray != null && weatherTextArray.length != 0) {
            weatherText = weatherTextArray[0];
        }
        // name, state, country and timeZone use the same first-element rule as key.
        String[] nameArray = genericDoc.getPropertyStringArray("name");
        String name = null;
        if (nameArray != null && nameArray.length != 0) {
            name = nameArray[0];
        }
        String[] stateArray = genericDoc.getPropertyStringArray("state");
        String state = null;
        if (stateArray != null && stateArray.length != 0) {
            state = stateArray[0];
        }
        String[] countryArray = genericDoc.getPropertyStringArray("country");
        String country = null;
        if (countryArray != null && countryArray.length != 0) {
            country = countryArray[0];
        }
        String[] timeZoneArray = genericDoc.getPropertyStringArray("timeZone");
        String timeZone = null;
        if (timeZoneArray != null && timeZoneArray.length != 0) {
            timeZone = timeZoneArray[0];
        }
        // These values are read as longs, matching how toGenericDocument wrote them.
        long isDaylightSaving = genericDoc.getPropertyLong("isDaylightSaving");
        long updateTime = genericDoc.getPropertyLong("updateTime");
        long isDayOrNight = genericDoc.getPropertyLong("isDayOrNight");
        // The five temperature doubles are read directly, and each yields 0.0 when absent.
        double feelsLikeTemp = genericDoc.getPropertyDouble("feelsLikeTemp");
        double highTemp = genericDoc.getPropertyDouble("highTemp");
        double lowTemp = genericDoc.getPropertyDouble("lowTemp");
        double yesterdayHighTemp = genericDoc.getPropertyDouble("yesterdayHighTemp");
        double yesterdayLowTemp = genericDoc.getPropertyDouble("yesterdayLowTemp");
        long iconNum = genericDoc.getPropertyLong("iconNum");
        String[] narrativeArray = genericDoc.getPropertyStringArray("narrative");
        String narrative = null;
        if (narrativeArray != null && narrativeArray.length != 0) {
            narrative = narrativeArray[0];
        }
        long expireTime = genericDoc.getPropertyLong("expireTime");
        long locationUpdateTime = genericDoc.getPropertyLong("locationUpdateTime");
        String[] locationShortAddressArray = genericDoc.getPropertyStringArray("locationShortAddress");
        String locationShortAddress = null;
        if (locationShortAddressArray != null && locationShortAddressArray.length != 0) {
            locationShortAddress = locationShortAddressArray[0];
        }
        String[] locationLabelArray = genericDoc.getPropertyStringArray("locationLabel");
        String locationLabel = null;
        if (locationLabelArray != null && locationLabelArray.length != 0) {
            locationLabel = locationLabelArray[0];
        }
        String[] locationLabelTypeArray = genericDoc.getPropertyStringArray("locationLabelType");
        String locationLabelType = null;
        if (locationLabelTypeArray != null && locationLabelTypeArray.length != 0) {
            locationLabelType = locationLabelTypeArray[0];
        }
        // getPropertyBoolean yields false when the property is absent, so a document lacking
        // isCurrentLocation reads as false.
        boolean isCurrentLocation = genericDoc.getPropertyBoolean("isCurrentLocation");
        GenericDocument humidityDoc = genericDoc.getPropertyDocument("humidity");
        WeatherIndexDataDocument humidity = null;
        if (humidityDoc != null) {
            humidity = humidityDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument uvDoc = genericDoc.getPropertyDocument("uv");
        WeatherIndexDataDocument uv = null;
        if (uvDoc != null) {
            uv = uvDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument dewpointDoc = genericDoc.getPropertyDocument("dewpoint");
        WeatherIndexDataDocument dewpoint = null;
        if (dewpointDoc != null) {
            dewpoint = dewpointDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument precipitationDoc = genericDoc.getPropertyDocument("precipitation");
        WeatherIndexDataDocument precipitation = null;
        if (precipitationDoc != null) {
            precipitation = precipitationDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument visibilityDoc = genericDoc.getPropertyDocument("visibility");
        WeatherIndexDataDocument visibility = null;
        if (visibilityDoc != null) {
            visibility = visibilityDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument pressureDoc = genericDoc.getPropertyDocument("pressure");
        WeatherIndexDataDocument pressure = null;
        if (pressureDoc != null) {
            pressure = pressureDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        // sunrise through pm25 repeat this per name, and each is independently null when absent.
        GenericDocument sunriseDoc = genericDoc.getPropertyDocument("sunrise");
        WeatherIndexDataDocument sunrise = null;
        if (sunriseDoc != null) {
            sunrise = sunriseDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument sunsetDoc = genericDoc.getPropertyDocument("sunset");
        WeatherIndexDataDocument sunset = null;
        if (sunsetDoc != null) {
            sunset = sunsetDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument moonriseDoc = genericDoc.getPropertyDocument("moonrise");
        WeatherIndexDataDocument moonrise = null;
        if (moonriseDoc != null) {
            moonrise = moonriseDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument moonsetDoc = genericDoc.getPropertyDocument("moonset");
        WeatherIndexDataDocument moonset = null;
        if (moonsetDoc != null) {
            moonset = moonsetDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument moonPhaseDoc = genericDoc.getPropertyDocument("moonPhase");
        WeatherIndexDataDocument moonPhase = null;
        if (moonPhaseDoc != null) {
            moonPhase = moonPhaseDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument windDoc = genericDoc.getPropertyDocument("wind");
        WeatherIndexDataDocument wind = null;
        if (windDoc != null) {
            wind = windDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument aqiDoc = genericDoc.getPropertyDocument("aqi");
        WeatherIndexDataDocument aqi = null;
        if (aqiDoc != null) {
            aqi = aqiDoc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument pm10Doc = genericDoc.getPropertyDocument("pm10");
        WeatherIndexDataDocument pm10 = null;
        if (pm10Doc != null) {
            pm10 = pm10Doc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument pm25Doc = genericDoc.getPropertyDocument("pm25");
        WeatherIndexDataDocument pm25 = null;
        if (pm25Doc != null) {
            pm25 = pm25Doc.toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument[] pollenArray = genericDoc.getPropertyDocumentArray("pollen");
        List<WeatherIndexDataDocument> pollen = null;
        // An absent pollen property leaves the list null rather than empty. A stored array of two
        // documents yields a two-element list, presized to the array length, in stored order.
        if (pollenArray != null) {
            pollen = new ArrayList<>(pollenArray.length);
            for (int i = 0; i < pollenArray.length; i++) {
                // Each element is converted with the same registry as the single nested values. A
                // failing element throws, and the partly filled list is discarded with the call.
                WeatherIndexDataDocument item = (WeatherIndexDataDocument) pollenArray[i].toDocumentClass(WeatherIndexDataDocument.class, documentClassFactoryRegistry);
                pollen.add(item);
            }
        }
        GenericDocument appActionDoc = genericDoc.getPropertyDocument("appAction");
        PotentialActionDataDocument appAction = null;
        // The action children are converted to PotentialActionDataDocument, the class
        // toGenericDocument took them from.
        if (appActionDoc != null) {
            appAction = appActionDoc.toDocumentClass(PotentialActionDataDocument.class, documentClassFactoryRegistry);
        }
        GenericDocument webActionDoc = genericDoc.getPropertyDocument("webAction");
        PotentialActionDataDocument webAction = null;
        if (webActionDoc != null) {
            webAction = webActionDoc.toDocumentClass(PotentialActionDataDocument.class, documentClassFactoryRegistry);
        }
        // The arguments are positional, so their order must match the WeatherForecastDataDocument
        // constructor exactly. Swapping two values of the same type, such as highTemp and lowTemp,
        // would still compile and would exchange the two temperatures in every object read back.
        WeatherForecastDataDocument weatherForecastDataDocument = new WeatherForecastDataDocument(namespace,
                id,
                schemaVersion,
                key,
                location,
                time,
                currentTemp,
                weatherText,
                name,
                state,
                country,
                timeZone,
                isDaylightSaving,
                updateTime,
                isDayOrNight,
                feelsLikeTemp,
                highTemp,
                lowTemp,
                yesterdayHighTemp,
                yesterdayLowTemp,
                iconNum,
                narrative,
                expireTime,
                locationUpdateTime,
                locationShortAddress,
                locationLabel,
                locationLabelType,
                isCurrentLocation,
                humidity,
                uv,
                dewpoint,
                precipitation,
                visibility,
                pressure,
                sunrise,
                sunset,
                moonrise,
                moonset,
                moonPhase,
                wind,
                aqi,
                pm10,
                pm25,
                pollen,
                appAction,
                webAction);
        return weatherForecastDataDocument;
    }
}
