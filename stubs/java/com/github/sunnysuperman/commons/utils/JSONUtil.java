/*
 * Stand-in for the sunnysuperman commons utils (com.github.sunnysuperman.commons); no Maven registry this
 * build uses serves it. Only the members the app calls (ImConnect), written from those callers.
 */
package com.github.sunnysuperman.commons.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * JSON 工具（基于 Android 自带的 org.json）。
 * toJSONString：Map、集合、数组、数字、布尔、字符串、日期、枚举直接写出，其它对象按公开的 getXxx()/isXxx() 写成对象。
 * parseJSONObject：JSON 对象文本转成 Map（嵌套对象为 Map、数组为 List、null 为 null），不是合法的 JSON 对象时返回 null。
 */
public class JSONUtil {

    private static final int MAX_DEPTH = 8;

    private JSONUtil() {
    }

    public static String toJSONString(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value, new IdentityHashMap<Object, Boolean>(), 0);
        return sb.toString();
    }

    public static Map<String, Object> parseJSONObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- 解析

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toJava(object.get(key)));
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(toJava(array.get(i)));
        }
        return list;
    }

    private static Object toJava(Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value;
    }

    // ---------------------------------------------------------------- 序列化

    private static void write(StringBuilder sb, Object value, IdentityHashMap<Object, Boolean> visiting, int depth) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof CharSequence || value instanceof Character) {
            sb.append(JSONObject.quote(value.toString()));
        } else if (value instanceof Number) {
            writeNumber(sb, (Number) value);
        } else if (value instanceof Boolean) {
            sb.append(value.toString());
        } else if (value instanceof Date) {
            sb.append(((Date) value).getTime());
        } else if (value instanceof Enum) {
            sb.append(JSONObject.quote(((Enum) value).name()));
        } else if (depth >= MAX_DEPTH || visiting.containsKey(value)) {
            // 太深或循环引用：写成字符串
            sb.append(JSONObject.quote(String.valueOf(value)));
        } else {
            visiting.put(value, Boolean.TRUE);
            if (value instanceof Map) {
                writeMap(sb, (Map<?, ?>) value, visiting, depth);
            } else if (value instanceof Collection) {
                writeArray(sb, ((Collection<?>) value).toArray(), visiting, depth);
            } else if (value.getClass().isArray()) {
                int length = Array.getLength(value);
                Object[] items = new Object[length];
                for (int i = 0; i < length; i++) {
                    items[i] = Array.get(value, i);
                }
                writeArray(sb, items, visiting, depth);
            } else {
                writeMap(sb, beanToMap(value), visiting, depth);
            }
            visiting.remove(value);
        }
    }

    private static void writeNumber(StringBuilder sb, Number number) {
        double d = number.doubleValue();
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            sb.append("null");
        } else {
            sb.append(number.toString());
        }
    }

    private static void writeMap(StringBuilder sb, Map<?, ?> map, IdentityHashMap<Object, Boolean> visiting, int depth) {
        sb.append('{');
        boolean first = true;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            sb.append(JSONObject.quote(String.valueOf(entry.getKey())));
            sb.append(':');
            write(sb, entry.getValue(), visiting, depth + 1);
        }
        sb.append('}');
    }

    private static void writeArray(StringBuilder sb, Object[] items, IdentityHashMap<Object, Boolean> visiting, int depth) {
        sb.append('[');
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            write(sb, items[i], visiting, depth + 1);
        }
        sb.append(']');
    }

    /** 公开的无参 getXxx()/isXxx() 作为属性；取值出错的属性略过 */
    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new TreeMap<>();
        for (Method method : bean.getClass().getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || method.getReturnType() == void.class || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = method.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                property = name.substring(2);
            } else {
                continue;
            }
            property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            try {
                method.setAccessible(true);
                map.put(property, method.invoke(bean));
            } catch (Exception e) {
                // 取不到的属性不写
            }
        }
        return map;
    }
}
