/*
 * Static helpers that look up classes, fields and methods by name and then read, write or call
 * them reflectively, turning most lookup failures into null or false instead of exceptions.
 * getDeclaredField and getDeclaredMethod walk the superclass chain and make what they find
 * accessible. The get, set and invoke helpers build on those two, and ZenvoNoSDK uses classFrom,
 * invokeStaticMethod and invokeMethod to find and drive its proxy object.
 */
package com.zenvono.pay;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflect {

    public static final String TAG = "Reflect";

    /**
     * Returns null only when Class.forName throws ClassNotFoundException; errors raised while
     * loading or initialising the class are not caught.
     */
    public static Class<?> classFrom(String name) {
        Class<?> cls = null;

        try {
            cls = Class.forName(name);
        } catch (ClassNotFoundException ignored) {}
        return cls;
    }

    public static Field getDeclaredField(Class<?> clazz, String name) {
        Field field = null;
        if (clazz != null) {
            try {
                field = clazz.getDeclaredField(name);
            } catch (Exception e) {}
            // A declared lookup sees only members of this exact class, so on a miss the search
            // recurses into the superclass and stops at a class whose superclass is null, such as
            // Object. For example, a private field declared in a parent class is found on the
            // second level.
            if (field == null) {
                Class<?> superClass = clazz.getSuperclass();
                if (superClass != null) {
                    field = getDeclaredField(superClass, name);
                }
            }
            if (field != null) {
                field.setAccessible(true);
            }
        }
        return field;
    }

    public static Method getDeclaredMethod(Class<?> clazz, String name, Class<?>[] parameterTypes) {
        Method method = null;
        if (clazz != null) {
            try {
                method = clazz.getDeclaredMethod(name, parameterTypes);
            } catch (Exception e) {}
            if (method == null) {
                Class<?> superClass = clazz.getSuperclass();
                if (superClass != null) {
                    method = getDeclaredMethod(superClass, name, parameterTypes);
                }
            }
            if (method != null) {
                method.setAccessible(true);
            }
        }
        return method;
    }

    /**
     * A null instance or a missing field makes the code inside the try throw, and that exception
     * is swallowed, so the caller gets null, the same result as a field whose value is null.
     */
    public static Object getFieldValue(Object instance, String name) {
        try {
            Class<?> cls = instance.getClass();
            Field field = getDeclaredField(cls, name);
            return getFieldValue(instance, field);
        } catch (Exception e) {}
        return null;
    }

    public static Object getFieldValue(Object instance, Field field) {
        try {
            field.setAccessible(true);
            return field.get(instance);
        } catch (Exception e) {}
        return null;
    }

    public static Object getStaticFieldValue(Class<?> cls, String name) {
        try {
            Field field = getDeclaredField(cls, name);
            field.setAccessible(true);
            return field.get(null);
        } catch (Exception e) {}
        return null;
    }

    public static Object invokeMethod(Object instance, String name, Class<?>[] parameterTypes, Object[] args) {
        if (instance != null) {
            Class<?> cls = instance.getClass();
            Method method;
            try {
                // getMethod finds public methods, including inherited and interface ones; only
                // when it fails does the declared search through superclasses run, which also
                // reaches non-public methods.
                method = cls.getMethod(name, parameterTypes);
            } catch (Exception e) {
                method = getDeclaredMethod(cls, name, parameterTypes);
            }
            if (method != null) {
                try {
                    method.setAccessible(true);
                    return method.invoke(instance, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static Object invokeStaticMethod(Class<?> cls, String name, Class<?>[] parameterTypes, Object[] args) {
        Method method;
        try {
            // A null cls makes getMethod throw; the fallback returns null for a null class, so the
            // whole call returns null, and ZenvoNoSDK relies on this when no proxy class exists.
            method = cls.getMethod(name, parameterTypes);
        } catch (Exception e) {
            method = getDeclaredMethod(cls, name, parameterTypes);
        }
        if (method != null) {
            try {
                return method.invoke(null, args);
            } catch (Exception e) {}
        }
        return null;
    }

    public static Object objectFromClassName(String name) {
        return objectFromClassName(name, null);
    }

    public static Object objectFromClassName(String name, String methodName) {
        return objectFromClassName(name, methodName, new Class<?>[]{}, new Object[]{});
    }

    public static Object objectFromClassName(String name, String methodName, Class<?>[] parameterTypes, Object[] args) {
        Class<?> cls = classFrom(name);
        if (cls != null) {
            try {
                // With no method name, the class's no-argument constructor is used; otherwise the
                // named static method acts as a factory.
                return methodName == null ? cls.newInstance() : invokeStaticMethod(cls, methodName, parameterTypes, args);
            } catch (Exception e) {}
        }
        return null;
    }

    public static boolean setFieldValue(Object instance, String name, Object value) {
        Class<?> cls = instance.getClass();
        Field field = getDeclaredField(cls, name);
        return field != null && setFieldValue(instance, field, value);
    }

    public static boolean setFieldValue(Object instance, Field field, Object value) {
        if (field != null) {
            try {
                field.setAccessible(true);
                field.set(instance, value);
                return true;
            } catch (IllegalAccessException e) {}
        }
        return false;
    }

    public static boolean setStaticFieldValue(Class<?> cls, String name, Object value) {
        Field field;
        try {
            field = getDeclaredField(cls, name);
            if (field != null) {
                field.setAccessible(true);
                field.set(null, value);
                return true;
            }
        } catch (Exception e) {}
        return false;
    }
}
