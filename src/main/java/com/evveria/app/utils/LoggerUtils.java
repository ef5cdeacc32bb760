package com.evveria.app.utils;

/**
 * Same as Logger, under the name most screens use.
 */
public class LoggerUtils extends Logger {
}
