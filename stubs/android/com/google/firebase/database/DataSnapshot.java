// Stand-in for com.google.firebase.database.DataSnapshot of the Firebase Realtime Database (not
// served by any registry here). Written from the app's callers only.
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The value at one place of the tree at the time it was read: a key-ordered map of children, a
 * leaf value, or nothing.
 */
public class DataSnapshot {
    private static final String TAG = "DataSnapshot";

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /**
     * The children in key order.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : FirebaseDatabase.asNode(value).entrySet()) {
                children.add(new DataSnapshot(entry.getValue()));
            }
        }
        return children;
    }

    /**
     * The value as plain Java: a Map of children, String, Long, Double, Boolean, or null.
     */
    public Object getValue() {
        // This stub never gives a List. The real Firebase getValue() gives a List for children
        // stored as an array.
        return toPlain(value);
    }

    /**
     * The value as an object of the class: a String, number or Boolean as such, or an object made
     * with the class's no-args constructor whose setters (or public fields) named like the child
     * keys get the children's values. Keys with no setter or field are left out, with a log line.
     */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType, valueType));
    }

    private static Object toPlain(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : FirebaseDatabase.asNode(value).entrySet()) {
            map.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return map;
    }

    private static Object convert(Object value, Class<?> type, Type genericType) {
        if (value == null) {
            return null;
        }
        if (type == Object.class) {
            return toPlain(value);
        }
        if (type == String.class) {
            if (value instanceof String) {
                return value;
            }
        } else if (type == Long.class || type == long.class) {
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
        } else if (type == Integer.class || type == int.class) {
            if (value instanceof Number) {
                // intValue() silently truncates a number outside the int range here, while the
                // real Firebase mapper throws for such a number.
                return ((Number) value).intValue();
            }
        } else if (type == Double.class || type == double.class) {
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
        } else if (type == Float.class || type == float.class) {
            if (value instanceof Number) {
                return ((Number) value).floatValue();
            }
        } else if (type == Boolean.class || type == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
        } else if (Map.class.isAssignableFrom(type)) {
            if (value instanceof Map) {
                return toPlain(value);
            }
        } else if (List.class.isAssignableFrom(type)) {
            if (value instanceof Map) {
                Type itemType = Object.class;
                if (genericType instanceof ParameterizedType) {
                    itemType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                }
                Class<?> itemClass = itemType instanceof Class ? (Class<?>) itemType : Object.class;
                List<Object> list = new ArrayList<>();
                for (Object item : FirebaseDatabase.asNode(value).values()) {
                    list.add(convert(item, itemClass, itemType));
                }
                return list;
            }
        } else if (value instanceof Map) {
            return toBean(FirebaseDatabase.asNode(value), type);
        }
        // Here a failed conversion throws IllegalArgumentException, where the real Firebase mapper
        // throws DatabaseException.
        throw new IllegalArgumentException("Failed to convert a value of type "
                + value.getClass().getName() + " to " + type.getName());
    }

    private static Object toBean(Map<String, Object> node, Class<?> type) {
        Object bean;
        try {
            bean = type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName()
                    + " needs a public constructor with no arguments", e);
        }
        for (Map.Entry<String, Object> entry : node.entrySet()) {
            String name = entry.getKey();
            Method setter = findSetter(type, name);
            try {
                if (setter != null) {
                    setter.invoke(bean, convert(entry.getValue(), setter.getParameterTypes()[0],
                            setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = findField(type, name);
                if (field != null) {
                    field.set(bean, convert(entry.getValue(), field.getType(), field.getGenericType()));
                    continue;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not set " + name + " on " + type.getName(), e);
            }
            Log.w(TAG, "No setter/field for " + name + " found on class " + type.getName());
        }
        return bean;
    }

    private static Method findSetter(Class<?> type, String name) {
        String setterName = "set" + name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }

    private static Field findField(Class<?> type, String name) {
        for (Field field : type.getFields()) {
            if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                return field;
            }
        }
        return null;
    }
}
