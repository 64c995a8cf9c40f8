package com.engiweb.logger;

import java.util.logging.Level;

/**
 * Stand-in for the maker's logger factory (com.engiweb.logger.Logger): hands
 * on to java.util.logging. A Throwable logged as the message keeps its stack
 * trace.
 */
public class Logger implements ILogger {

	private final java.util.logging.Logger log;

	private Logger(String name) {
		log = java.util.logging.Logger.getLogger(name);
	}

	public static ILogger getImpl(Class<?> clazz) {
		return getImpl(clazz.getName());
	}

	public static ILogger getImpl(String name) {
		return new Logger(name);
	}

	private void log(Level level, Object message, Throwable t) {
		if (t == null && message instanceof Throwable) {
			t = (Throwable) message;
		}
		log.log(level, String.valueOf(message), t);
	}

	@Override
	public void debug(Object message) {
		log(Level.FINE, message, null);
	}

	@Override
	public void info(Object message) {
		log(Level.INFO, message, null);
	}

	@Override
	public void warn(Object message, Throwable t) {
		log(Level.WARNING, message, t);
	}

	@Override
	public void error(Object message) {
		log(Level.SEVERE, message, null);
	}

	@Override
	public void error(Object message, Throwable t) {
		log(Level.SEVERE, message, t);
	}
}
