/*
 * Builds one shared Gson, created lazily under a lock, whose Date handling goes through
 * DateTypeAdapter. Dates are written with DATE_TIME_PATTERN in the US locale and read with that
 * pattern or, failing that, with the millisecond pattern.
 */
package com.mobile.nojavanha.management;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GsonSettings {

    private static Gson gson;

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_PATTERN2 = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final DateFormat DATE_TIME_PATTERN_3 = new SimpleDateFormat("yyyy/MM/dd");

    public static synchronized Gson getGson() {
        if (gson == null)
            gson = new GsonBuilder().setDateFormat(DATE_TIME_PATTERN).registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        return gson;
    }

    static class DateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // A fresh SimpleDateFormat on each call keeps the shared Gson from sharing one
            // formatter, since that class is not thread-safe.
            return new JsonPrimitive(new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).format(src));
        }

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Date result = null;
            try {
                // Every T is replaced with a space so ISO-style values with a T separator match
                // the pattern. parse reads only as far as the pattern needs, so trailing text such
                // as milliseconds is ignored.
                result = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).parse(json.getAsString().replaceAll("T", " "));
            } catch (ParseException e) {
                try {
                    result = new SimpleDateFormat(DATE_TIME_PATTERN2, Locale.US).parse(json.getAsString().replaceAll("T", " "));
                } catch (ParseException e1) {
                    // If both patterns fail, the error is only printed and the field gets null.
                    e1.printStackTrace();
                }
            }
            return result;
        }
    }
}
