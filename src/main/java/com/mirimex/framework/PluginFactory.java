/*
 * Registry that turns the asset dx_plugin_config.xml into plugin instances grouped by integer
 * type. loadPluginInfo parses each plugin element into supportedPlugins, a map from type to class
 * names. initPlugin or initAllPlugins then create those classes by reflection and store them in
 * loadedPlugins, which getPluginList exposes. loadPluginInfo must therefore be called first;
 * otherwise the supported map is empty and nothing loads. One shared instance holds both maps.
 */
package com.mirimex.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("UseSparseArrays")
public class PluginFactory {
    private final static String TAG = "PluginFactory";
    private static PluginFactory instance = null;
    /**
     * Class names per plugin type from the config, with no duplicates within one type.
     */
    private Map<Integer, ArrayList<String>> supportedPlugins;
    /**
     * Instances per type; a key here means the type is already initialised, even if its list is
     * empty.
     */
    private Map<Integer, ArrayList<IPlugin>> loadedPlugins;

    /**
     * Created on the first call; every later call returns the same instance and the same maps.
     */
    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    private PluginFactory() {
        supportedPlugins = new HashMap<>();
        loadedPlugins = new HashMap<>();
    }

    
    public boolean isSupportPlugin(int type) {
        return supportedPlugins.containsKey(type);
    }

    public boolean isLoadedPlugin(int type) {
        return loadedPlugins.containsKey(type);
    }

    /**
     * Returns the stored list itself, so a caller's changes to it affect later initPlugin calls.
     */
    public ArrayList<String> getPluginNameList(int type) {
        if (supportedPlugins.containsKey(type)) {
            return supportedPlugins.get(type);
        }
        return null;
    }

    public ArrayList<IPlugin> getPluginList(int type) {
        if (loadedPlugins.containsKey(type)) {
            return loadedPlugins.get(type);
        }
        return null;
    }

    /**
     * Loads each class name for the type and creates it through its no-argument constructor; a
     * class that fails to load, construct or cast to IPlugin is skipped after its error is
     * printed.
     */
    public void initPlugin(int type) {
        Log.e(TAG, "initPlugin invoked");
        if (!isSupportPlugin(type)) {
            Log.e(TAG, "The config of the MiriMex is not support plugin type:" + type);
            return;
        }
        // A loaded type is never rebuilt, so names added after loading never become instances.
        if (isLoadedPlugin(type)) {
            Log.e(TAG, "The plugin type:" + type + " has loaded");
            return;
        }
        ArrayList<String> pluginNameList = getPluginNameList(type);
        if (pluginNameList == null) {
            Log.e(TAG, "The plugin type:" + type + " has no plugin added");
            return;
        }
        Class c;
        ArrayList<IPlugin> pluginList = new ArrayList<IPlugin>();
        for (String s : pluginNameList) {
            try {
                c = Class.forName(s);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                continue;
            }
            try {
                // The IPlugin cast throws ClassCastException for other classes, and the catch
                // below skips them.
                pluginList.add((IPlugin) c.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stored even when every class failed, which marks the type as loaded and stops later
        // retries.
        loadedPlugins.put(type, pluginList);
        Log.e(TAG, "loadedPlugins：type：" + type + "：pluginListSize：" + pluginList.size());
    }

    /**
     * Initialises every configured type; types already loaded are skipped inside initPlugin.
     */
    public void initAllPlugins() {
        Log.e(TAG, "initAllPlugins supportedPluginsSize：" + supportedPlugins.size());
        for (Integer t : supportedPlugins.keySet()) {
            initPlugin(t);
        }
    }

    public void loadPluginInfo(Context context) {
        Log.e(TAG, "loadPluginInfo invoked");
        final String pluginList = SDKTools.getAssetConfigs(context, "dx_plugin_config.xml");
        // A null result from SDKTools leaves both maps unchanged.
        if (pluginList == null) {
            Log.e(TAG, "fail to load plugin_config.xml");
            return;
        }
        Log.e(TAG, "loadPluginInfo：" + pluginList);
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(pluginList));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("plugin".equals(tagName)) {
                            // Attributes are read by position, not by name: the first is the class
                            // name and the second the integer type, so <plugin name="a.B"
                            // type="2"/> adds a.B under type 2.
                            String name = parser.getAttributeValue(0);
                            int type = Integer.parseInt(parser.getAttributeValue(1));
                            ArrayList<String> pluginNameList = supportedPlugins.get(type);
                            if (pluginNameList == null) {
                                pluginNameList = new ArrayList<String>();
                                supportedPlugins.put(type, pluginNameList);
                            }
                            Log.e(TAG, "Add Supported Plugin type:" + type + ", name:" + name);
                            // A name listed twice under one type is kept once; the same name under
                            // two types is kept under both.
                            boolean needAdd = true;
                            for (String p : pluginNameList) {
                                if (name.equals(p)) {
                                    needAdd = false;
                                }
                            }
                            if (needAdd) {
                                pluginNameList.add(name);
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
