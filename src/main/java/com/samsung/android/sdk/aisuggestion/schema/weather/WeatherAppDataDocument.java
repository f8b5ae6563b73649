// Stand-in for the AI-suggestion SDK's WeatherAppDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.weather;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class WeatherAppDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public WeatherForecastDataDocument Builder;
    public WeatherForecastChangeDBDataDocument setPropertyLong;
    public String reasonDescription;
    public WeatherUnitDataDocument setPropertyString;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public Object setPropertyDocument;
    public Object wrap;
    public WeatherForecastDataDocument forecast;
    public List hourly;
    public List daily;
    public List alert;
    public WeatherForecastChangeDBDataDocument forecastChange;
    public List insight;
    public List lifeStyle;
    public WeatherUnitDataDocument units;

    public WeatherAppDataDocument() {
    }

    public WeatherAppDataDocument(String namespace, String reasonDescription, String insightMessageTitle, String insightMessageDescription, WeatherForecastDataDocument weatherForecastDataDocument, List hourly, List daily, List alert, WeatherForecastChangeDBDataDocument weatherForecastChangeDBDataDocument, List insight, List lifeStyle, WeatherUnitDataDocument weatherUnitDataDocument) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescription;
        this.insightMessageTitle = insightMessageTitle;
        this.insightMessageDescription = insightMessageDescription;
        this.Builder = weatherForecastDataDocument;
        this.forecast = weatherForecastDataDocument;
        this.hourly = hourly;
        this.daily = daily;
        this.alert = alert;
        this.setPropertyLong = weatherForecastChangeDBDataDocument;
        this.forecastChange = weatherForecastChangeDBDataDocument;
        this.insight = insight;
        this.lifeStyle = lifeStyle;
        this.setPropertyString = weatherUnitDataDocument;
        this.units = weatherUnitDataDocument;
    }

    public List getAlert() {
        return alert;
    }

    public WeatherForecastDataDocument getBuilder() {
        return Builder;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public List getDaily() {
        return daily;
    }

    public WeatherForecastDataDocument getForecast() {
        return forecast;
    }

    public WeatherForecastChangeDBDataDocument getForecastChange() {
        return forecastChange;
    }

    public List getHourly() {
        return hourly;
    }

    public List getInsight() {
        return insight;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public List getLifeStyle() {
        return lifeStyle;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public Object getSetPropertyDocument() {
        return setPropertyDocument;
    }

    public WeatherForecastChangeDBDataDocument getSetPropertyLong() {
        return setPropertyLong;
    }

    public WeatherUnitDataDocument getSetPropertyString() {
        return setPropertyString;
    }

    public WeatherUnitDataDocument getUnits() {
        return units;
    }

    public Object getWrap() {
        return wrap;
    }
}
