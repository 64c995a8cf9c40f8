package com.engiweb.logger;

/**
 * Stand-in for the maker's logger interface (com.engiweb.logger.ILogger):
 * the calls the project makes, nothing more.
 */
public interface ILogger {

	public void debug(Object message);

	public void info(Object message);

	public void warn(Object message, Throwable t);

	public void error(Object message);

	public void error(Object message, Throwable t);
}
