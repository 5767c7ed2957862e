/*
 * Keeps a static map from package name to ResourceBundle, builds bundles with an English fallback,
 * and picks a Locale from a plain language name. A bundle is registered once under a package name
 * and later looked up by that same name.
 */
package org.elvelia.rttapplets.localization;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

public class LocaleUtil
{
    /**
     * Created on the first registration and null until then, so a lookup made before any
     * registration ends in the caught exception and returns null.
     */
    protected static Hashtable bundles;
    public static void registerBundleForPackage(String packageName, ResourceBundle resourceBundle)
    {
        if(bundles == null){
            bundles = new Hashtable();
        }
        try {
            bundles.put(packageName, resourceBundle);
        } catch(Throwable t) {}
    }

    /**
     * ResourceBundle.getBundle throws MissingResourceException instead of returning null; the
     * catch leaves the variable null, which leads to a second attempt with English. That second
     * call has no catch, so if neither bundle exists its exception reaches the caller.
     */
    public static ResourceBundle createResourceBundle(String propertiesPath, Locale locale) {
        ResourceBundle resourceBundle = null;
        
        try {
            resourceBundle = ResourceBundle.getBundle(propertiesPath, locale);
        } catch(Throwable t) {}

        if(resourceBundle == null) {
            resourceBundle = ResourceBundle.getBundle(propertiesPath, Locale.ENGLISH);
        }
        return resourceBundle;
    }

    public static ResourceBundle getResourceBundle(String packageName)
    {
        try {
            return (ResourceBundle)bundles.get(packageName);
        } catch(Throwable t) {}

        return null;
    }
    
    /**
     * Names match case-insensitively; null or any name not listed yields the JVM default locale.
     */
    public static Locale getLocaleFromParamName(String pName)
    {
    	Locale locale = Locale.getDefault();
    	
    	if(pName == null) return locale;
    	
    	if(pName.equalsIgnoreCase("English")) {
    		locale = Locale.ENGLISH;
    	} else if(pName.equalsIgnoreCase("Spanish")) {
    		locale = new Locale("sp", "MX");
    	} else if(pName.equalsIgnoreCase("Russian")) {
    		locale = new Locale("ru", "RU");
    	} else if(pName.equalsIgnoreCase("Hebrew")) {
    		locale = new Locale("he", "IL");
    	} else if(pName.equalsIgnoreCase("Chinese")) {
    		locale = Locale.SIMPLIFIED_CHINESE;
    	}
    	
    	return locale;
    }
}
