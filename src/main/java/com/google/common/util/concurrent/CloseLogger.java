/*
 * One shared java.util.logging Logger, named after this class.
 */
package com.google.common.util.concurrent;

import java.util.logging.Logger;

public final class CloseLogger {
    public static final Logger logger = Logger.getLogger(CloseLogger.class.getName());
}
