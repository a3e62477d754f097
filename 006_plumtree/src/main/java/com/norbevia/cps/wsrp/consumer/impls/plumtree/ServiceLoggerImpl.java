/*
 * Implements ServiceLogger by writing prefixed lines to the servlet context log, filtered by one
 * of four ordered levels. Each isXEnabled check passes when the configured level is at least that
 * message's level, so DEBUG logs every level and ERROR logs only errors. Child loggers are made by
 * constructors that append to a parent's prefix. Enter and exit tracing ignores the level, and the
 * audit, performance and timer hooks do nothing.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

import com.norbevia.cps.common.logging.ServiceLogger;

import java.util.Arrays;

import javax.servlet.ServletContext;

public class ServiceLoggerImpl implements ServiceLogger, Cloneable
{
        /*-------------------------------------------------------------*\

  Private members

\*-------------------------------------------------------------*/

        private ServletContext m_servletContext = null;

        /**
         * Written verbatim before the "[level]: " tag of every line; nested loggers join prefixes
         * with no separator.
         */
        private String  m_loggingPrefix = null;

        /**
         * Higher values mean more verbose output, which is why the checks compare with >=.
         */
        private static final int LOGGING_ERROR = 0;
        private static final int LOGGING_WARN  = 1;
        private static final int LOGGING_INFO  = 2;
        private static final int LOGGING_DEBUG = 3;

        /**
         * Always one of the four constants, never below LOGGING_ERROR, so isErrorEnabled is always
         * true.
         */
        private int m_loggingLevel;

        /*-------------------------------------------------------------*\

  Constructors

\*-------------------------------------------------------------*/

        public ServiceLoggerImpl( ServletContext servletContext, String loggingPrefix, String loggingLevel)
        {
                // The level name is matched ignoring case. A null loggingLevel throws
                // NullPointerException at the first equalsIgnoreCase.
                m_servletContext = servletContext;

                m_loggingPrefix = loggingPrefix;

                String sLoggingLevel = loggingLevel;
                if (sLoggingLevel.equalsIgnoreCase("DEBUG")) {
                        m_loggingLevel = LOGGING_DEBUG;
                }
                else if (sLoggingLevel.equalsIgnoreCase("INFO")) {
                        m_loggingLevel = LOGGING_INFO;
                }
                else if (sLoggingLevel.equalsIgnoreCase("WARN")) {
                        m_loggingLevel = LOGGING_WARN;
                }
                else if (sLoggingLevel.equalsIgnoreCase("ERROR")) {
                        m_loggingLevel = LOGGING_ERROR;
                }
                else {
                        // Any other name, e.g. "TRACE" or "", falls back to the least verbose
                        // level.
                        m_loggingLevel = LOGGING_ERROR;
                }
        }

        public ServiceLoggerImpl( final ServiceLoggerImpl logger, final String loggingPrefix, final String loggingLevel)
        {
                // Reuses the parent's context and appends to its prefix, e.g. "[cps]" + "[x]"
                // gives "[cps][x]". The level is parsed from the string given here, not taken from
                // the parent.
                this(logger.m_servletContext, logger.m_loggingPrefix + loggingPrefix, loggingLevel);
        }

        public ServiceLoggerImpl( ServletContext servletContext, String loggingPrefix)
        {
                m_servletContext = servletContext;

                m_loggingPrefix = loggingPrefix;

                // With no level given, only errors are logged.
                m_loggingLevel = LOGGING_ERROR;

        }

        public ServiceLoggerImpl( final ServiceLoggerImpl logger, final String loggingPrefix)
        {
                m_servletContext = logger.m_servletContext;
                m_loggingPrefix = logger.m_loggingPrefix + loggingPrefix;
                // Unlike the three-argument form, this copies the parent's level as well.
                m_loggingLevel = logger.m_loggingLevel;
        }

        /*-------------------------------------------------------------*\

  ServiceLogger Interface implementation

\*-------------------------------------------------------------*/

        //-----------------------------------------------------------------
        /**informational message
         */
        public void info(String message)
        {
                if ( isInfoEnabled() )
                {
                        // The tag after the prefix names the level, so output reads like
                        // "[cps][info]: message".
                        m_servletContext.log(m_loggingPrefix + "[info]: " + message);
                }
        }

        //-----------------------------------------------------------------
        /**warning message
         */
        public void warn(String message)
        {
                if ( isWarnEnabled() )
                {
                        m_servletContext.log(m_loggingPrefix + "[warning]: " + message);
                }

        }

        //-----------------------------------------------------------------
        /**error message
         */
        public void error(String message)
        {
                if ( isErrorEnabled() )
                {
                        m_servletContext.log(m_loggingPrefix + "[error]: " + message);
                }
        }

        //-----------------------------------------------------------------
        /**
         * error with exception details
         */
        public void error(String message, Throwable e)
        {
                if ( isErrorEnabled() )
                {
                        // Uses ServletContext.log(String, Throwable), so the container records the
                        // throwable's stack trace too.
                        m_servletContext.log(m_loggingPrefix + "[error]: " + message, e);
                }
        }


        //-----------------------------------------------------------------
        /**debug message
         */
        public void debug(String message)
        {
                if ( isDebugEnabled() )
                {
                        m_servletContext.log(m_loggingPrefix + "[debug]: " + message);
                }
        }

        //-----------------------------------------------------------------
        /**Enter method without parameters
         */
        public void enter(String method)
        {
                {
                        // Enter and exit lines are written at every level, since there is no
                        // enabled check around them.
                        m_servletContext.log(m_loggingPrefix + "[enter]: " + method);
                }
        }

        //-----------------------------------------------------------------
        /**Enter method with parameters
         */
        public void enter(String method, Object[] objects)
        {
                {
                        // Arrays.toString renders the arguments as "[a, b]", or as "null" when the
                        // array is null.
                        m_servletContext.log(m_loggingPrefix + "[enter]: " + method + " " + Arrays.toString(objects));
                }
        }

        //-----------------------------------------------------------------
        /**Exit method without parameters
         */
        public void exit(String method)
        {
                {
                        m_servletContext.log(m_loggingPrefix + "[exit]: " + method);
                }
        }
        /**Exit method with parameters
         */

        //-----------------------------------------------------------------
        public void exit(String method, Object[] objects)
        {
                {
                        m_servletContext.log(m_loggingPrefix + "[exit]: " + method + " " + Arrays.toString(objects));
                }
        }

        //-----------------------------------------------------------------
        /**Creates a copy of ServiceLogger which is ready to use for a particular class
         */
        public ServiceLogger cloneForClass(Class className)
        {
                try {
                        // Object.clone makes a shallow copy that shares the servlet context and
                        // prefix; the class argument does not change the copy.
                        return (ServiceLogger)this.clone();
                }
                catch (CloneNotSupportedException e) {
                }
                // Reached only when clone throws CloneNotSupportedException.
                return null;
        }


        //-----------------------------------------------------------------
        /**Check if component has to create informational messages
         * @return true if informational messages should be created.
         */
        public boolean isInfoEnabled()
        {
                return (m_loggingLevel >= LOGGING_INFO);
        }

        //-----------------------------------------------------------------
        /**Check if component has to create warning messages
         * @return true if warning messages should be created.
         */
        public boolean isWarnEnabled()
        {
                return (m_loggingLevel >= LOGGING_WARN);
        }

        //-----------------------------------------------------------------
        /**Check if component has to create error messages
         * @return true if error messages should be created.
         */
        public boolean isErrorEnabled()
        {
                return (m_loggingLevel >= LOGGING_ERROR);
        }
        //-----------------------------------------------------------------
        /**Check if component has to create debug messages
         * @return true if debug messages should be created.
         */
        public boolean isDebugEnabled()
        {
                // True only when the level was set to DEBUG.
                return (m_loggingLevel >= LOGGING_DEBUG);
        }



        /**
         * Audit, performance and timer hooks are no-ops: both level checks report false, and
         * startTimer returns null, which stopTimer then ignores.
         */
        public void logAudit(int level, int operation, String message)
        {
        }

        //-----------------------------------------------------------------
        public boolean isAuditLevelEnabled(int level)
        {
                return false;
        }

        //-----------------------------------------------------------------
        public boolean isPerfLevelEnabled(int level)
        {
                return false;
        }

        public Object startTimer(int level, String prefix, String message, Object context)
        {
                return null;
        }

        //-----------------------------------------------------------------
        public void stopTimer(Object context)
        {
        }


}
