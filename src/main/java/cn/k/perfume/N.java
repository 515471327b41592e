/*
 * Keeps a static table mapping one class name to another, filled once from decoded strings when
 * the class is first loaded. getClassName looks up an entry by key. isOA checks whether an
 * activity's runtime class name appears among the table's values. getProxy loads a class by name
 * through reflection and returns a new instance of it as an IActivityLifecycle.
 */
package cn.k.perfume;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.xmiles.step_xmiles.StringDecoder;

import java.io.Serializable;
import java.util.HashMap;

public class N implements Serializable {
    /**
     * This is shared static state. It is written only by the static initializer below, so the
     * table is complete before any static method can read it.
     */
    private static HashMap<String, String> classNameMap = new HashMap();

    /**
     * The key must match exactly. A name with no entry returns null.
     */
    public static String getClassName(String className) {
        return classNameMap.get(className);
    }

    /**
     * 按类名反射创建生命周期代理实例，失败时返回 null
     */
    public static IActivityLifecycle getProxy(String className) {
        // newInstance needs an accessible no-argument constructor. A class that is not an
        // IActivityLifecycle throws an uncaught ClassCastException instead of returning null.
        Class clazz = null;
        try {
            clazz = Class.forName(className);
            return (IActivityLifecycle) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The activity's fully qualified concrete class is compared against the values, not the keys,
     * so a subclass of a listed activity does not match. containsValue scans every entry.
     */
    public static boolean isOA(Activity activity) {
        return classNameMap.containsValue(activity.getClass().getName());
    }

    static {
        // A put with a key that is already present replaces its value, so for duplicate keys the
        // later line wins.
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }


}
