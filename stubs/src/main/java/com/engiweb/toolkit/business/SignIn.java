package com.engiweb.toolkit.business;

import com.engiweb.toolkit.common.BackendException;
import com.engiweb.toolkit.common.enums.IdeasEnvironments;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;

/**
 * Stand-in for the sign-in service: resolves a session token to its login and
 * rights, as IDEAS_HOME/tokens.properties lists them
 * ({@code token=login:RIGHT,RIGHT}).
 */
public class SignIn {

	/** Error code of a token that is not signed in. */
	public static final int NOT_SIGNED_IN = 401;

	/** Error code of a call that needs a right the token lacks. */
	public static final int NOT_AUTHORIZED = 403;

	private static final String TOKENS_FILE = "tokens.properties";

	public static ReadToken readToken(String token) throws BackendException {
		Properties tokens = new Properties();
		try (InputStream in = new FileInputStream(new File(IdeasEnvironments.IDEAS_HOME.getValue(), TOKENS_FILE))) {
			tokens.load(in);
		} catch (IOException e) {
			throw new BackendException(NOT_SIGNED_IN, e.getMessage());
		}
		String entry = token == null ? null : tokens.getProperty(token);
		if (entry == null) {
			throw new BackendException(NOT_SIGNED_IN, "Unknown session token");
		}
		int colon = entry.indexOf(':');
		String rights = colon < 0 ? "" : entry.substring(colon + 1);
		return new ReadToken(colon < 0 ? entry : entry.substring(0, colon),
				new HashSet<String>(Arrays.asList(rights.split(","))));
	}
}
