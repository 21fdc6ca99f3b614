/*
 * Stand-in for Icepick (frankiesardo:icepick; its annotation processor doesn't run in this build): a small
 * working replacement. Instead of the generated helpers it saves and restores, by reflection, every
 * non-static field marked @State in the target's class and its superclasses, under the key
 * "<declaring class>$$Icepick.<field>".
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class Icepick {

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        if (target == null || state == null) {
            return;
        }
        for (Field field : stateFields(target.getClass())) {
            put(state, key(field), get(field, target));
        }
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (target == null || state == null) {
            return;
        }
        state.setClassLoader(target.getClass().getClassLoader());
        for (Field field : stateFields(target.getClass())) {
            String key = key(field);
            if (!state.containsKey(key)) {
                continue;
            }
            Object value = state.get(key);
            if (value == null && field.getType().isPrimitive()) {
                continue;
            }
            if (value instanceof Parcelable[] && field.getType().isArray()
                    && !field.getType().isInstance(value)) {
                Parcelable[] items = (Parcelable[]) value;
                Object typed = Array.newInstance(field.getType().getComponentType(), items.length);
                System.arraycopy(items, 0, typed, 0, items.length);
                value = typed;
            }
            try {
                field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Unable to restore state of " + key, e);
            }
        }
    }

    private static List<Field> stateFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(State.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String key(Field field) {
        return field.getDeclaringClass().getName() + "$$Icepick." + field.getName();
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to save state of " + key(field), e);
        }
    }

    private static void put(Bundle state, String key, Object value) {
        if (value == null) {
            state.putString(key, null);
        } else if (value instanceof Bundle) {
            state.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            state.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Parcelable[]) {
            state.putParcelableArray(key, (Parcelable[]) value);
        } else if (value instanceof Serializable) {
            state.putSerializable(key, (Serializable) value);
        } else if (value instanceof CharSequence) {
            state.putCharSequence(key, (CharSequence) value);
        } else {
            throw new IllegalArgumentException("Icepick can't keep " + key + " of type " + value.getClass().getName());
        }
    }
}
