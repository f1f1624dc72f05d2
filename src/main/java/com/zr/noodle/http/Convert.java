/*
 * Wraps one shared Gson instance behind static helpers that turn JSON strings, readers or
 * JsonReader streams into objects, and objects back into JSON strings. Every method goes through
 * create(), which returns the instance held by the nested GsonHolder. The JVM initializes that
 * holder on first access, so the Gson is built only when the first conversion runs.
 */
package com.zr.noodle.http;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    /**
     * Returns the same Gson on every call instead of building one per conversion.
     */
    private static Gson create (){
        return GsonHolder.gson;
    }


    /**
     * JSON => JavaBean
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    /**
     * JSON => JavaBean
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        // The Type overloads serve generic targets such as HttpResponse<List<X>>, whose type
        // arguments a plain Class cannot carry.
        return create().fromJson(json, typeOfT);
    }

    /**
     * JSON => JavaBean
     */
    public static <T> T fromJson(JsonReader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, type);
    }
    /**
     * JSON => JavaBean
     */
    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    /**
     * JSON => JavaBean
     */
    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    /**
     * JavaBean => JSON
     */

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    /**
     * JavaBean => JSON
     */

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

}
