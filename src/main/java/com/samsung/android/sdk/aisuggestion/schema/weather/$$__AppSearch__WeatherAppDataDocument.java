/*
 * Maps the weather app insight object to and from AppSearch's generic document form, and declares
 * its schema under the type name ContextualInsightData:WeatherApp. getSchema builds the schema one
 * property at a time. For each property it checks the cardinality, builds a config parcel, copies
 * the builder's lists if the builder is marked built, and rejects a name already in the builder's
 * propertyNames set. toGenericDocument writes each non-null field, turning nested objects and
 * lists into GenericDocument values, and fromGenericDocument reads the same names back, so the
 * property names in all three methods have to stay in step. getDependencyDocumentClasses names the
 * classes behind the nested properties.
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
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;
import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Apart from the SCHEMA_NAME constant this factory has no fields, so every method works only on
 * its arguments and one instance can serve any number of conversions.
 */
public final class $$__AppSearch__WeatherAppDataDocument implements DocumentClassFactory {
    /**
     * Used both as the schema type in getSchema and as the type of every document
     * toGenericDocument builds, so the stored documents and the schema stay matched.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:WeatherApp";

    /**
     * Returns a new list on each call with ten classes, including the class behind every
     * nested-document property in getSchema: PotentialActionDataDocument for refreshDocumentAction
     * and a Weather*DataDocument class for each weather part. Adding a nested property to the
     * schema means adding its class here too.
     */
    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        List arrayList = new ArrayList();
        arrayList.add(AppDomainDataDocument.class);
        arrayList.add(PotentialActionDataDocument.class);
        arrayList.add(WeatherForecastDataDocument.class);
        arrayList.add(WeatherHourlyDataDocument.class);
        arrayList.add(WeatherDailyDataDocument.class);
        arrayList.add(WeatherAlertDataDocument.class);
        arrayList.add(WeatherForecastChangeDBDataDocument.class);
        arrayList.add(WeatherInsightContentDataDocument.class);
        arrayList.add(WeatherLifeStyleDataDocument.class);
        arrayList.add(WeatherUnitDataDocument.class);
        return arrayList;
    }

    /**
     * Properties are declared in the order schemaVersion, reasonDescription, insightMessageTitle,
     * insightMessageDescription, refreshDocumentAction, contentCategory, forecast, hourly, daily,
     * alert, forecastChange, insight, lifeStyle, units, which is also the order toGenericDocument
     * writes them. A repeated name stops the build with IllegalSchemaException.
     */
    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        AppSearchSchema.Builder schemaBuilder = new AppSearchSchema.Builder(SCHEMA_NAME);
        schemaBuilder.setDescription("");
        // The cardinality value passed must lie between 1 and 3. The same check is repeated before
        // each document property. Here the value 2 is used, the same as the cardinality passed to
        // the schemaVersion PropertyConfigParcel.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Checks the integer indexing type 0 that is handed to schemaVersion's
        // IntegerIndexingConfigParcel just below; only 0 and 1 pass.
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // schemaVersion is the only property here built with an integer indexing config and no
        // schema type; every later parcel in this method names a nested schema type instead.
        PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null,
                new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // A frozen builder copies its lists before the next property is added.
        if (schemaBuilder.built) {
            // Moves the properties and parentTypes into fresh collections and clears the flag, so
            // whatever is added next goes into collections distinct from the ones held when built
            // was set.
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // The reference is taken once and reused by every later duplicate check; the copy blocks
        // replace properties and parentTypes but never propertyNames, so this stays the builder's
        // live set.
        ArraySet<String> propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        // ArraySet.add returns false when the name is already present, so a second property with
        // the same name ends getSchema with IllegalSchemaException.
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Adds the string properties reasonDescription, insightMessageTitle and insightMessageDescription.
        schemaBuilder.addProperty(ConfigLogHelper.createConfigured(
                        ListBuilderHelper.addAndCreate(schemaBuilder.properties, schemaVersionProperty,
                                "reasonDescription", 2, 0),
                        0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        // The set returned here becomes the nested property list of refreshDocumentAction, wrapped
        // in its DocumentIndexingConfigParcel two lines below.
        ArraySet<String> refreshActionNested = DocumentPropertyBuilder.build(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        // Kept in step with the cardinality literal 2 in refreshDocumentAction's parcel; both are
        // constants, so the check fails only if one of them is edited to a value outside 1 to 3.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // new ArrayList copies the set's elements into the List the parcel constructor takes, so
        // the parcel does not hold the set itself.
        PropertyConfigParcel.DocumentIndexingConfigParcel refreshActionConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(refreshActionNested), false);
        // The third argument to PropertyConfigParcel is the cardinality, and it matches the preceding
        // range check. Single-document properties here use 2 and the list properties (hourly,
        // daily, alert, insight, lifeStyle) use 1, in line with how toGenericDocument writes them.
        PropertyConfigParcel refreshActionProperty = new PropertyConfigParcel("refreshDocumentAction", 6, 2,
                "ContextualInsightData:PotentialAction", null, refreshActionConfig, null, null, null);
        // The same copy step as before schemaVersion's name check. It runs again right before each
        // property's name is registered, whatever the helper calls in between did with the
        // builder.
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // refreshDocumentAction points at the PotentialAction schema type; fromGenericDocument
        // converts it back with PotentialActionDataDocument.class.
        String refreshActionName = refreshActionProperty.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + refreshActionName);
        }
        // Adds the string property contentCategory.
        ArraySet<String> forecastNested = DocumentPropertyBuilder.build(
                ListBuilderHelper.addAndCreate(schemaBuilder.properties, refreshActionProperty, "contentCategory", 2, 0),
                0, 0, schemaBuilder, 0);
        // Cardinality 2 matches forecast's parcel: toGenericDocument writes forecast as a single
        // document, never as an array.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel forecastConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(forecastNested), false);
        // forecast names the WeatherForecast schema type, which fromGenericDocument reads back
        // with WeatherForecastDataDocument.class.
        PropertyConfigParcel forecastProperty = new PropertyConfigParcel("forecast", 6, 2, "ContextualInsightData:WeatherForecast",
                null, forecastConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String forecastName = forecastProperty.name;
        if (!propertyNames.add(forecastName)) {
            throw new IllegalSchemaException("Property defined more than once: " + forecastName);
        }
        // DependencyCollector.collect is called with the builder's property list and the parcel
        // just checked, here forecastProperty. Its result becomes the nested property list of the
        // next property, and the same pattern repeats through units.
        ArraySet<String> hourlyNested = DependencyCollector.collect(schemaBuilder.properties, forecastProperty, 0);
        // Cardinality 1 is used for the five list-valued properties (hourly, daily, alert,
        // insight, lifeStyle), which toGenericDocument writes as document arrays and
        // fromGenericDocument reads with getPropertyDocumentArray.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel hourlyConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(hourlyNested), false);
        PropertyConfigParcel hourlyProperty = new PropertyConfigParcel("hourly", 6, 1, "ContextualInsightData:WeatherHourly", null,
                hourlyConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String hourlyName = hourlyProperty.name;
        if (!propertyNames.add(hourlyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + hourlyName);
        }
        ArraySet<String> dailyNested = DependencyCollector.collect(schemaBuilder.properties, hourlyProperty, 0);
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel dailyConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dailyNested), false);
        // daily follows the same list pattern as hourly, with the WeatherDaily schema type.
        PropertyConfigParcel dailyProperty = new PropertyConfigParcel("daily", 6, 1, "ContextualInsightData:WeatherDaily", null,
                dailyConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String dailyName = dailyProperty.name;
        if (!propertyNames.add(dailyName)) {
            throw new IllegalSchemaException("Property defined more than once: " + dailyName);
        }
        ArraySet<String> alertNested = DependencyCollector.collect(schemaBuilder.properties, dailyProperty, 0);
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel alertConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(alertNested), false);
        // alert is again list-valued; its cardinality check above uses 1 to match.
        PropertyConfigParcel alertProperty = new PropertyConfigParcel("alert", 6, 1, "ContextualInsightData:WeatherAlert", null,
                alertConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String alertName = alertProperty.name;
        if (!propertyNames.add(alertName)) {
            throw new IllegalSchemaException("Property defined more than once: " + alertName);
        }
        ArraySet<String> forecastChangeNested = DependencyCollector.collect(schemaBuilder.properties, alertProperty, 0);
        // forecastChange returns to cardinality 2 because it holds a single
        // WeatherForecastChangeDB document.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel forecastChangeConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(forecastChangeNested), false);
        PropertyConfigParcel forecastChangeProperty = new PropertyConfigParcel("forecastChange", 6, 2,
                "ContextualInsightData:WeatherForecastChangeDB", null, forecastChangeConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String forecastChangeName = forecastChangeProperty.name;
        if (!propertyNames.add(forecastChangeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + forecastChangeName);
        }
        ArraySet<String> insightNested = DependencyCollector.collect(schemaBuilder.properties, forecastChangeProperty, 0);
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel insightConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(insightNested), false);
        // insight is list-valued, read back element by element with
        // WeatherInsightContentDataDocument.class.
        PropertyConfigParcel insightProperty = new PropertyConfigParcel("insight", 6, 1, "ContextualInsightData:WeatherInsightContent",
                null, insightConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String insightName = insightProperty.name;
        if (!propertyNames.add(insightName)) {
            throw new IllegalSchemaException("Property defined more than once: " + insightName);
        }
        ArraySet<String> lifeStyleNested = DependencyCollector.collect(schemaBuilder.properties, insightProperty, 0);
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel lifeStyleConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(lifeStyleNested), false);
        // lifeStyle is the last list-valued property before units.
        PropertyConfigParcel lifeStyleProperty = new PropertyConfigParcel("lifeStyle", 6, 1, "ContextualInsightData:WeatherLifeStyle",
                null, lifeStyleConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String lifeStyleName = lifeStyleProperty.name;
        if (!propertyNames.add(lifeStyleName)) {
            throw new IllegalSchemaException("Property defined more than once: " + lifeStyleName);
        }
        ArraySet<String> unitsNested = DependencyCollector.collect(schemaBuilder.properties, lifeStyleProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel unitsConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(unitsNested), false);
        // units is a single WeatherUnit document, so its cardinality is 2 like forecast and
        // forecastChange.
        PropertyConfigParcel unitsProperty = new PropertyConfigParcel("units", 6, 2, "ContextualInsightData:WeatherUnit", null,
                unitsConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.properties = new ArrayList<>(schemaBuilder.properties);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String unitsName = unitsProperty.name;
        if (!propertyNames.add(unitsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + unitsName);
        }
        // units is the last parcel in the chain, so it goes into the property list directly
        // instead of being passed on to another helper call.
        schemaBuilder.properties.add(unitsProperty);
        // Each call to getSchema starts from a new Builder, so calling it again does not reuse the
        // state built here.
        return schemaBuilder.build();
    }

    /**
     * Returns the constant itself rather than reading it from the schema.
     */
    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    /**
     * Casts the argument, so anything other than a WeatherAppDataDocument throws
     * ClassCastException before any property is written.
     */
    @Override
    public GenericDocument toGenericDocument(Object obj) throws AppSearchException {
        return toGenericDocument((WeatherAppDataDocument) obj);
    }

    /**
     * The document takes namespace and id from the object and SCHEMA_NAME as its type. A null
     * string, nested-document or list field is skipped, so that property is absent from the result
     * rather than empty.
     */
    public GenericDocument toGenericDocument(WeatherAppDataDocument weatherAppDataDocument) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(weatherAppDataDocument.namespace, weatherAppDataDocument.id, SCHEMA_NAME);
        // schemaVersion is written on every call, as a one-element long array, since a primitive
        // long cannot be null.
        builder.setPropertyLong("schemaVersion", new long[]{weatherAppDataDocument.schemaVersion});
        if (weatherAppDataDocument.reasonDescription != null) {
            builder.setPropertyString("reasonDescription", weatherAppDataDocument.reasonDescription);
        }
        if (weatherAppDataDocument.insightMessageTitle != null) {
            builder.setPropertyString("insightMessageTitle", weatherAppDataDocument.insightMessageTitle);
        }
        if (weatherAppDataDocument.insightMessageDescription != null) {
            builder.setPropertyString("insightMessageDescription", weatherAppDataDocument.insightMessageDescription);
        }
        if (weatherAppDataDocument.refreshDocumentAction != null) {
            // fromDocumentClass converts the nested object through its own document class, so a
            // failure in a nested conversion surfaces here as AppSearchException.
            builder.setPropertyDocument("refreshDocumentAction", GenericDocument.fromDocumentClass(weatherAppDataDocument.refreshDocumentAction));
        }
        if (weatherAppDataDocument.contentCategory != null) {
            builder.setPropertyString("contentCategory", weatherAppDataDocument.contentCategory);
        }
        // From here on the fields are read through getters, while the earlier ones are read
        // directly.
        WeatherForecastDataDocument forecast = weatherAppDataDocument.getForecast();
        if (forecast != null) {
            builder.setPropertyDocument("forecast", GenericDocument.fromDocumentClass(forecast));
        }
        List hourly = weatherAppDataDocument.getHourly();
        if (hourly != null) {
            // The array is sized to the list and filled in iteration order, so a three-item list
            // fills slots 0, 1 and 2. An empty list still sets the property, with a zero-length
            // array, whereas a null list sets nothing.
            GenericDocument[] hourlyDocuments = new GenericDocument[hourly.size()];
            Iterator iterator = hourly.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                // Each element is cast to WeatherHourlyDataDocument, so a list holding another
                // type throws ClassCastException at this point.
                hourlyDocuments[i] = GenericDocument.fromDocumentClass((WeatherHourlyDataDocument) iterator.next());
                i++;
            }
            builder.setPropertyDocument("hourly", hourlyDocuments);
        }
        List daily = weatherAppDataDocument.getDaily();
        if (daily != null) {
            // Same sizing and fill as hourly, with each element cast to WeatherDailyDataDocument.
            GenericDocument[] dailyDocuments = new GenericDocument[daily.size()];
            Iterator iterator = daily.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                dailyDocuments[i] = GenericDocument.fromDocumentClass((WeatherDailyDataDocument) iterator.next());
                i++;
            }
            builder.setPropertyDocument("daily", dailyDocuments);
        }
        List alert = weatherAppDataDocument.getAlert();
        if (alert != null) {
            // Same pattern again; alert elements must be WeatherAlertDataDocument.
            GenericDocument[] alertDocuments = new GenericDocument[alert.size()];
            Iterator iterator = alert.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                alertDocuments[i] = GenericDocument.fromDocumentClass((WeatherAlertDataDocument) iterator.next());
                i++;
            }
            builder.setPropertyDocument("alert", alertDocuments);
        }
        WeatherForecastChangeDBDataDocument forecastChange = weatherAppDataDocument.getForecastChange();
        if (forecastChange != null) {
            // forecastChange is written as a single document, matching its cardinality 2 in
            // getSchema.
            builder.setPropertyDocument("forecastChange", GenericDocument.fromDocumentClass(forecastChange));
        }
        List insight = weatherAppDataDocument.getInsight();
        if (insight != null) {
            // insight elements are converted one by one in list order, the same way as hourly.
            GenericDocument[] insightDocuments = new GenericDocument[insight.size()];
            Iterator iterator = insight.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                insightDocuments[i] = GenericDocument.fromDocumentClass((WeatherInsightContentDataDocument) iterator.next());
                i++;
            }
            builder.setPropertyDocument("insight", insightDocuments);
        }
        List lifeStyle = weatherAppDataDocument.getLifeStyle();
        if (lifeStyle != null) {
            // lifeStyle elements must be WeatherLifeStyleDataDocument, or the cast in the loop
            // throws.
            GenericDocument[] lifeStyleDocuments = new GenericDocument[lifeStyle.size()];
            Iterator iterator = lifeStyle.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                lifeStyleDocuments[i] = GenericDocument.fromDocumentClass((WeatherLifeStyleDataDocument) iterator.next());
                i++;
            }
            builder.setPropertyDocument("lifeStyle", lifeStyleDocuments);
        }
        WeatherUnitDataDocument units = weatherAppDataDocument.getUnits();
        if (units != null) {
            // units is the last property written, as a single nested document.
            builder.setPropertyDocument("units", GenericDocument.fromDocumentClass(units));
        }
        return builder.build();
    }

    /**
     * Rebuilds the object from the property names toGenericDocument writes. documentClassMap is
     * passed to every nested conversion, so nested types resolve through the same mapping.
     */
    @Override
    public WeatherAppDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext documentClassMap) throws AppSearchException {
        // namespace and id come from the metadata parcel rather than from properties, matching how
        // toGenericDocument passes them to the Builder constructor.
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // getPropertyLong yields 0 when schemaVersion is missing, so an absent version reads back
        // as 0.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] propertyStrings = genericDocument.getPropertyStringArray("reasonDescription");
        // Takes the first string or null. For example ["a","b"] gives "a", and a missing property
        // or an empty array gives null.
        String reasonDescription = propertyStrings != null && propertyStrings.length != 0 ? propertyStrings[0] : null;
        String[] propertyStrings2 = genericDocument.getPropertyStringArray("insightMessageTitle");
        String insightMessageTitle = propertyStrings2 != null && propertyStrings2.length != 0 ? propertyStrings2[0] : null;
        // propertyStrings2 is reused for every later string property, and each read overwrites it
        // before it is used.
        propertyStrings2 = genericDocument.getPropertyStringArray("insightMessageDescription");
        String insightMessageDescription = propertyStrings2 != null && propertyStrings2.length != 0 ? propertyStrings2[0] : null;
        GenericDocument propertyDocument = genericDocument.getPropertyDocument("refreshDocumentAction");
        // A missing refreshDocumentAction leaves the value null; a present one is converted with
        // PotentialActionDataDocument.class.
        PotentialActionDataDocument potentialActionDataDocument = propertyDocument != null ? (PotentialActionDataDocument) propertyDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap) : null;
        propertyStrings2 = genericDocument.getPropertyStringArray("contentCategory");
        String contentCategory = propertyStrings2 != null && propertyStrings2.length != 0 ? propertyStrings2[0] : null;
        propertyDocument = genericDocument.getPropertyDocument("forecast");
        WeatherForecastDataDocument weatherForecastDataDocument = propertyDocument != null ? (WeatherForecastDataDocument) propertyDocument.toDocumentClass(WeatherForecastDataDocument.class, documentClassMap) : null;
        GenericDocument[] propertyDocuments = genericDocument.getPropertyDocumentArray("hourly");
        // hourly stays null when the property is absent. Otherwise it becomes a list as long as
        // the array, so an empty array gives an empty list, not null.
        List hourly = null;
        if (propertyDocuments != null) {
            hourly = new ArrayList(propertyDocuments.length);
            for (GenericDocument hourlyDocument : propertyDocuments) {
                // Elements are converted in array order, so the list keeps the stored order.
                hourly.add((WeatherHourlyDataDocument) hourlyDocument.toDocumentClass(WeatherHourlyDataDocument.class, documentClassMap));
            }
        }
        propertyDocuments = genericDocument.getPropertyDocumentArray("daily");
        List daily = null;
        // Same null-versus-empty handling as hourly, for daily.
        if (propertyDocuments != null) {
            daily = new ArrayList(propertyDocuments.length);
            for (GenericDocument dailyDocument : propertyDocuments) {
                daily.add((WeatherDailyDataDocument) dailyDocument.toDocumentClass(WeatherDailyDataDocument.class, documentClassMap));
            }
        }
        propertyDocuments = genericDocument.getPropertyDocumentArray("alert");
        List alert = null;
        // alert follows the same rule: no property means null, and a present array means a list of
        // equal length.
        if (propertyDocuments != null) {
            alert = new ArrayList(propertyDocuments.length);
            for (GenericDocument alertDocument : propertyDocuments) {
                alert.add((WeatherAlertDataDocument) alertDocument.toDocumentClass(WeatherAlertDataDocument.class, documentClassMap));
            }
        }
        propertyDocument = genericDocument.getPropertyDocument("forecastChange");
        // forecastChange becomes null when absent, like forecast and units.
        WeatherForecastChangeDBDataDocument weatherForecastChangeDBDataDocument = propertyDocument != null ? (WeatherForecastChangeDBDataDocument) propertyDocument.toDocumentClass(WeatherForecastChangeDBDataDocument.class, documentClassMap) : null;
        propertyDocuments = genericDocument.getPropertyDocumentArray("insight");
        List insight = null;
        // insight is rebuilt the same way as the other list properties.
        if (propertyDocuments != null) {
            insight = new ArrayList(propertyDocuments.length);
            for (GenericDocument insightDocument : propertyDocuments) {
                insight.add((WeatherInsightContentDataDocument) insightDocument.toDocumentClass(WeatherInsightContentDataDocument.class, documentClassMap));
            }
        }
        propertyDocuments = genericDocument.getPropertyDocumentArray("lifeStyle");
        List lifeStyle = null;
        // lifeStyle is the last list-valued property read back.
        if (propertyDocuments != null) {
            lifeStyle = new ArrayList(propertyDocuments.length);
            for (GenericDocument lifeStyleDocument : propertyDocuments) {
                lifeStyle.add((WeatherLifeStyleDataDocument) lifeStyleDocument.toDocumentClass(WeatherLifeStyleDataDocument.class, documentClassMap));
            }
        }
        propertyDocument = genericDocument.getPropertyDocument("units");
        // units is converted with WeatherUnitDataDocument.class when present, otherwise it stays
        // null.
        WeatherUnitDataDocument weatherUnitDataDocument = propertyDocument != null ? (WeatherUnitDataDocument) propertyDocument.toDocumentClass(WeatherUnitDataDocument.class, documentClassMap) : null;
        // The constructor takes namespace, the three message strings and the weather parts, but
        // not id, schemaVersion, refreshDocumentAction or contentCategory, so those four are
        // assigned as fields right after.
        WeatherAppDataDocument weatherAppDataDocument = new WeatherAppDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, weatherForecastDataDocument, hourly, daily, alert, weatherForecastChangeDBDataDocument, insight, lifeStyle, weatherUnitDataDocument);
        // These assignments must follow construction. Without them the returned object would not
        // carry the id, version, refresh action and category read above.
        weatherAppDataDocument.id = id;
        weatherAppDataDocument.schemaVersion = schemaVersion;
        weatherAppDataDocument.refreshDocumentAction = potentialActionDataDocument;
        weatherAppDataDocument.contentCategory = contentCategory;
        return weatherAppDataDocument;
    }
}
