package com.zenteto.commonlib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

/**
 * One shared Gson and the JSON conversions the app uses. Parsing an empty or malformed string
 * gives null instead of throwing.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static Map<String, Object> parseJsonToMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static Map<String, Object> getJsonToMap(String json) {
        return parseJsonToMap(json);
    }

    public static String parseMapToJson(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    public static String getBeanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * An enum sent over the wire as its int code.
     */
    public interface IGsonEnum<E> {
        int getCode();
    }

    /**
     * Writes an IGsonEnum as its code and reads a code back to the constant (null for an unknown
     * code). Subclass it with the enum as type argument and name the subclass in @JsonAdapter.
     */
    public abstract static class GsonEnumAdapter<E extends Enum<E> & IGsonEnum<E>> extends TypeAdapter<E> {

        @SuppressWarnings("unchecked")
        private Class<E> enumClass() {
            return (Class<E>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        @Override
        public void write(JsonWriter out, E value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.getCode());
            }
        }

        @Override
        public E read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            int code = in.nextInt();
            for (E item : enumClass().getEnumConstants()) {
                if (item.getCode() == code) {
                    return item;
                }
            }
            return null;
        }
    }
}
