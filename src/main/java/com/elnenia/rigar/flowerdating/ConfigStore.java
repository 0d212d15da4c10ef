/*
 * Keeps app settings as key/value pairs in one Properties file named "config", inside the
 * app-private "config" directory. Each read loads the file again. Each set, merge or remove loads
 * the file, changes it and rewrites it whole, with no locking between callers. I/O errors are
 * caught, and a missing file reads as empty.
 */
package com.elnenia.rigar.flowerdating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

@SuppressLint("NewApi")
public class ConfigStore {
	/**
	 * Worked out once, when the class loads, from the external storage root.
	 */
	@SuppressLint("NewApi")
	public final static String appDir = Environment.getExternalStorageDirectory() + File.separator + "examplestudio" + File.separator;
	
	private static ConfigStore instance;
	private Context context;

	/**
	 * The first caller's context is kept for the life of the process, and later contexts are
	 * ignored. The null check has no synchronization. AppContext passes the Application, so the
	 * stored context does not hold an Activity.
	 */
	public static ConfigStore getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigStore();
			instance.context = context;
		}
		return instance;
	}
	
	/**
	 * store() writes the whole set, so keys missing from properties are dropped from the file. If
	 * the stream fails to open, f stays null, and the close in finally throws an exception that is
	 * caught.
	 */
	private void saveProperties(Properties properties) {
		FileOutputStream f = null;
		try {
			File dirConf = context.getDir("config",Context.MODE_PRIVATE);
			File fileConf = new File(dirConf, "config");
			f = new FileOutputStream(fileConf);
			properties.store(f, null);
            f.flush();
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try{ f.close();}catch(Exception e){}
		}
	}
	
	public String getProperty(String key) {
		Properties properties = loadProperties();
		return (properties != null) ? properties.getProperty(key)
				: null;
	}
	
	/**
	 * On first run there is no file yet, so the exception is swallowed and an empty set comes
	 * back.
	 */
	public Properties loadProperties(){		
		Properties props = new Properties();
		FileInputStream f = null;
		try{
			File dirConf = context.getDir("config",Context.MODE_PRIVATE);
			 f = new FileInputStream(dirConf.getPath()
						+ File.separator + "config"); 
			props.load(f);
		}catch(Exception e){
		}finally{
			try{ f.close();}catch(Exception e){}
		}
		return props;
	}

	public void setProperty(String key, String value) {
		Properties props = loadProperties();
		props.setProperty(key, value);
		saveProperties(props);
	}

	public void mergeProperties(Properties p) {
		Properties props = loadProperties();
		props.putAll(p);
		saveProperties(props);
	}

	public void removeProperties(String... keys) {
		Properties props = loadProperties();
		for (String key : keys)
			props.remove(key);
		saveProperties(props);
	}
}
