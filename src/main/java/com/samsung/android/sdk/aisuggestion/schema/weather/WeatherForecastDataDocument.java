// Stand-in for the AI-suggestion SDK's WeatherForecastDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.weather;

import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import java.util.List;

public class WeatherForecastDataDocument {
    public String namespace;
    public String id;
    public long schemaVersion;
    public String key;
    public String location;
    public long time;
    public double currentTemp;
    public String weatherText;
    public String name;
    public String state;
    public String country;
    public String timeZone;
    public long daylightSaving;
    public long updateTime;
    public long dayOrNight;
    public double feelsLikeTemp;
    public double highTemp;
    public double lowTemp;
    public double yesterdayHighTemp;
    public double yesterdayLowTemp;
    public long iconNum;
    public String narrative;
    public long expireTime;
    public long locationUpdateTime;
    public String locationShortAddress;
    public String locationLabel;
    public String locationLabelType;
    public boolean currentLocation;
    public WeatherIndexDataDocument humidity;
    public WeatherIndexDataDocument uv;
    public WeatherIndexDataDocument dewpoint;
    public WeatherIndexDataDocument precipitation;
    public WeatherIndexDataDocument visibility;
    public WeatherIndexDataDocument pressure;
    public WeatherIndexDataDocument sunrise;
    public WeatherIndexDataDocument sunset;
    public WeatherIndexDataDocument moonrise;
    public WeatherIndexDataDocument moonset;
    public WeatherIndexDataDocument moonPhase;
    public WeatherIndexDataDocument wind;
    public WeatherIndexDataDocument aqi;
    public WeatherIndexDataDocument pm10;
    public WeatherIndexDataDocument pm25;
    public List<WeatherIndexDataDocument> pollen;
    public PotentialActionDataDocument appAction;
    public PotentialActionDataDocument webAction;

    public WeatherForecastDataDocument() {
    }

    public WeatherForecastDataDocument(String namespace, String id, long schemaVersion, String key, String location, long time, double currentTemp, String weatherText, String name, String state, String country, String timeZone, long isDaylightSaving, long updateTime, long isDayOrNight, double feelsLikeTemp, double highTemp, double lowTemp, double yesterdayHighTemp, double yesterdayLowTemp, long iconNum, String narrative, long expireTime, long locationUpdateTime, String locationShortAddress, String locationLabel, String locationLabelType, boolean isCurrentLocation, WeatherIndexDataDocument humidity, WeatherIndexDataDocument uv, WeatherIndexDataDocument dewpoint, WeatherIndexDataDocument precipitation, WeatherIndexDataDocument visibility, WeatherIndexDataDocument pressure, WeatherIndexDataDocument sunrise, WeatherIndexDataDocument sunset, WeatherIndexDataDocument moonrise, WeatherIndexDataDocument moonset, WeatherIndexDataDocument moonPhase, WeatherIndexDataDocument wind, WeatherIndexDataDocument aqi, WeatherIndexDataDocument pm10, WeatherIndexDataDocument pm25, List<WeatherIndexDataDocument> pollen, PotentialActionDataDocument appAction, PotentialActionDataDocument webAction) {
        this.namespace = namespace;
        this.id = id;
        this.schemaVersion = schemaVersion;
        this.key = key;
        this.location = location;
        this.time = time;
        this.currentTemp = currentTemp;
        this.weatherText = weatherText;
        this.name = name;
        this.state = state;
        this.country = country;
        this.timeZone = timeZone;
        this.daylightSaving = isDaylightSaving;
        this.updateTime = updateTime;
        this.dayOrNight = isDayOrNight;
        this.feelsLikeTemp = feelsLikeTemp;
        this.highTemp = highTemp;
        this.lowTemp = lowTemp;
        this.yesterdayHighTemp = yesterdayHighTemp;
        this.yesterdayLowTemp = yesterdayLowTemp;
        this.iconNum = iconNum;
        this.narrative = narrative;
        this.expireTime = expireTime;
        this.locationUpdateTime = locationUpdateTime;
        this.locationShortAddress = locationShortAddress;
        this.locationLabel = locationLabel;
        this.locationLabelType = locationLabelType;
        this.currentLocation = isCurrentLocation;
        this.humidity = humidity;
        this.uv = uv;
        this.dewpoint = dewpoint;
        this.precipitation = precipitation;
        this.visibility = visibility;
        this.pressure = pressure;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.moonrise = moonrise;
        this.moonset = moonset;
        this.moonPhase = moonPhase;
        this.wind = wind;
        this.aqi = aqi;
        this.pm10 = pm10;
        this.pm25 = pm25;
        this.pollen = pollen;
        this.appAction = appAction;
        this.webAction = webAction;
    }

    public PotentialActionDataDocument getAppAction() {
        return appAction;
    }

    public WeatherIndexDataDocument getAqi() {
        return aqi;
    }

    public String getCountry() {
        return country;
    }

    public boolean getCurrentLocation() {
        return currentLocation;
    }

    public double getCurrentTemp() {
        return currentTemp;
    }

    public long getDayOrNight() {
        return dayOrNight;
    }

    public long getDaylightSaving() {
        return daylightSaving;
    }

    public WeatherIndexDataDocument getDewpoint() {
        return dewpoint;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public double getFeelsLikeTemp() {
        return feelsLikeTemp;
    }

    public double getHighTemp() {
        return highTemp;
    }

    public WeatherIndexDataDocument getHumidity() {
        return humidity;
    }

    public long getIconNum() {
        return iconNum;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationLabel() {
        return locationLabel;
    }

    public String getLocationLabelType() {
        return locationLabelType;
    }

    public String getLocationShortAddress() {
        return locationShortAddress;
    }

    public long getLocationUpdateTime() {
        return locationUpdateTime;
    }

    public double getLowTemp() {
        return lowTemp;
    }

    public WeatherIndexDataDocument getMoonPhase() {
        return moonPhase;
    }

    public WeatherIndexDataDocument getMoonrise() {
        return moonrise;
    }

    public WeatherIndexDataDocument getMoonset() {
        return moonset;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getNarrative() {
        return narrative;
    }

    public WeatherIndexDataDocument getPm10() {
        return pm10;
    }

    public WeatherIndexDataDocument getPm25() {
        return pm25;
    }

    public List<WeatherIndexDataDocument> getPollen() {
        return pollen;
    }

    public WeatherIndexDataDocument getPrecipitation() {
        return precipitation;
    }

    public WeatherIndexDataDocument getPressure() {
        return pressure;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public String getState() {
        return state;
    }

    public WeatherIndexDataDocument getSunrise() {
        return sunrise;
    }

    public WeatherIndexDataDocument getSunset() {
        return sunset;
    }

    public long getTime() {
        return time;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public WeatherIndexDataDocument getUv() {
        return uv;
    }

    public WeatherIndexDataDocument getVisibility() {
        return visibility;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public PotentialActionDataDocument getWebAction() {
        return webAction;
    }

    public WeatherIndexDataDocument getWind() {
        return wind;
    }

    public double getYesterdayHighTemp() {
        return yesterdayHighTemp;
    }

    public double getYesterdayLowTemp() {
        return yesterdayLowTemp;
    }

    public boolean isCurrentLocation() {
        return currentLocation;
    }

    public long isDayOrNight() {
        return dayOrNight;
    }

    public long isDaylightSaving() {
        return daylightSaving;
    }
}
