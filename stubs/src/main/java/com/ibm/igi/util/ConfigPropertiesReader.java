package com.ibm.igi.util;

import com.engiweb.toolkit.common.enums.IdeasEnvironments;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the product's configuration reader (com.ibm.igi.util.ConfigPropertiesReader):
 * the properties of IDEAS_HOME/config.properties, read once.
 */
public class ConfigPropertiesReader {

	private static final String CONFIG_FILE = "config.properties";

	private static ConfigPropertiesReader instance;

	private final Properties properties = new Properties();

	private ConfigPropertiesReader() {
		try (InputStream in = new FileInputStream(new File(IdeasEnvironments.IDEAS_HOME.getValue(), CONFIG_FILE))) {
			properties.load(in);
		} catch (IOException e) {
			// no configuration: every property is unset
		}
	}

	public static synchronized ConfigPropertiesReader gInstance() {
		if (instance == null) {
			instance = new ConfigPropertiesReader();
		}
		return instance;
	}

	public String getProperty(String name) {
		return properties.getProperty(name);
	}
}
