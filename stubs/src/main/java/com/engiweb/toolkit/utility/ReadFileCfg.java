package com.engiweb.toolkit.utility;

import com.engiweb.toolkit.common.enums.IdeasEnvironments;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * Stand-in for the maker's configuration reader (com.engiweb.toolkit.utility.ReadFileCfg).
 * Files are found under the folder IDEAS_HOME names (plus the given sub-folder);
 * a configuration file is a Java XML properties file.
 */
public class ReadFileCfg {

	private final String folder;

	public ReadFileCfg(String subFolder) {
		String home = IdeasEnvironments.IDEAS_HOME.getValue();
		folder = (home == null ? "" : home + File.separator) + subFolder;
	}

	/**
	 * @return the folder of the node files, ending with a separator
	 */
	public String getNodePathFile() {
		return folder.isEmpty() || folder.endsWith(File.separator) ? folder : folder + File.separator;
	}

	public HashMap<String, Object> readCfg(String fileName) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(new File(folder, fileName))) {
			properties.loadFromXML(in);
		}
		HashMap<String, Object> result = new HashMap<String, Object>();
		for (String name : properties.stringPropertyNames()) {
			result.put(name, properties.getProperty(name));
		}
		return result;
	}
}
