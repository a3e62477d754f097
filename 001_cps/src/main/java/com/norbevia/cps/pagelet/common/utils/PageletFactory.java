/*
 * Creates storage, consumer and processor objects from class names listed in the cpsasm.properties
 * classpath resource. Each public method turns its argument into a property key with buildKey.
 * createObject then loads the properties once, resolves and caches the named class, checks it
 * implements the wanted interface, constructs it and calls initialize with the context. The
 * Properties and the class cache are static and shared by every caller, and each has its own lock.
 * Every failure is logged and returns null instead of throwing.
 */
package com.norbevia.cps.pagelet.common.utils;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.SmallMap;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.IServiceImplementation;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.pagelet.consumer.v1.intf.IConsumer;
import com.norbevia.cps.services.pagelet.processor.v1.intf.IProcessor;
import com.norbevia.cps.services.pagelet.storage.v1.intf.IStorage;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Properties;

//------------------------------------------------------------------------------

public class PageletFactory
{
  /**
   * Maps a class name to its loaded Class, shared across threads and guarded by synchronizing on
   * the map itself.
   */
  static Map         classes = new SmallMap();
  /**
   * Loaded on the first createObject call under the class lock. If loading throws IOException it
   * stays an empty Properties, so every later lookup finds no class name.
   */
  static Properties  props;

//------------------------------------------------------------------------------

public static IStorage createStorageObject( String path,
                                            IContext context,
                                            ServiceLogger logger )
{
  // Only paths that start with a slash are handled; anything else, including null, gives null. For
  // "/Sales" the context gets package "Sales" before creation, and the key becomes
  // "factory.storage.class.sales".
  if ((path!=null) && (path.charAt(0)=='/'))
  {
    String packageName = path.substring(1);
    context.setProperty("package",packageName);
    return (IStorage)createObject(buildKey("factory.storage.class.",packageName),IStorage.class,context,logger);
  }
  return null;
}

//------------------------------------------------------------------------------

public static IConsumer createConsumerObject( String version,
                                              IContext context,
                                              ServiceLogger logger )
{
  // A null or empty version looks up "factory.consumer.class.default".
  return (IConsumer)createObject(buildKey("factory.consumer.class.",version),IConsumer.class,context,logger);
}

//------------------------------------------------------------------------------

public static IProcessor createProcessorObject( String nsURI,
                                                IContext context,
                                                ServiceLogger logger )
{
  // buildKey turns ':' and '/' into periods, so "urn:x/y" looks up
  // "factory.processor.class.urn.x.y".
  return (IProcessor)createObject(buildKey("factory.processor.class.",nsURI),IProcessor.class,context,logger);
}

//------------------------------------------------------------------------------

private static Object createObject( String key,
                                    Class  desiredInterface,
                                    IContext context,
                                    ServiceLogger logger )
{
  String MN = "createObject()";

  synchronized (PageletFactory.class)
  {
    if (props == null)
    {
      try
      {
        InputStream in = PageletFactory.class.getClassLoader().getResourceAsStream(
          "cpsasm.properties");
        props = new Properties();
        props.load(in);
      }
      catch (IOException ex)
      {
        logger.error(MN,ex);
      }
    }
  }

  // If no class name is configured for the key, the method returns null without logging.
  String cname = props.getProperty(key);

  if (cname != null)
  {
    Class cls = null;
    synchronized (classes)
    {
      cls = (Class)classes.get(cname);
      if (cls == null)
      {
        try{
          // A class that fails to load is not cached, so each later call tries the load again and
          // logs again.
          cls = PageletFactory.class.getClassLoader().loadClass(cname);
          classes.put(cname,cls);
        }
        catch (ClassNotFoundException ex)
        {
          logger.error(MN,ex);
        }
      }
    }

    try
    {
      // This check protects the casts in the public methods: a class that lacks the requested
      // interface gives null.
      if ((cls==null) || (!desiredInterface.isAssignableFrom(cls)))
        return null;

      Object obj = null;

      try
      {
        // A constructor that takes a ServiceLogger is preferred. The no-argument constructor is
        // used, with a warning, only when that one does not exist.
        Constructor cons = cls.getConstructor(new Class[] { ServiceLogger.class });
        obj = cons.newInstance(new Object[] { logger });
      }
      catch (NoSuchMethodException ex)
      {
        if (logger.isWarnEnabled())
          logger.warn(MN+" - no constructor with ServiceLogger - using default constructor");
        obj = cls.newInstance();
      }

      ((IServiceImplementation)obj).initialize(context);

      return obj;
    }
    catch (InstantiationException ex)
    {
      logger.error(MN,ex);
      return null;
    }
    catch ( IllegalAccessException ex )
    {
      logger.error(MN,ex);
      return null;
    }
    catch (ServiceException ex)
    {
      logger.error(MN,ex);
      return null;
    }
    catch (SecurityException ex)
    {
      logger.error(MN,ex);
      return null;
    }
    catch (InvocationTargetException ex)
    {
      logger.error(MN,ex);
      return null;
    }
  }

  return null;
}

//------------------------------------------------------------------------------

private static String buildKey(
    String prefix,
    String name )
{
  StringBuffer sb = new StringBuffer(prefix);

  // Null or empty names select the "default" entry. Each character is lower-cased, so keys in the
  // properties file must be lower case.
  if ((name==null) || ("".equals(name)))
    name = "default";

  for (int i=0; i < name.length(); i++)
  {
    char ch = name.charAt(i);
    ch = Character.toLowerCase(ch);
    switch (ch)
    {
      case '\\':
      case '/':
      case ':':
        // There is no break here on purpose: the period falls through to the default branch, which
        // appends it.
        ch = '.'; // substitute a period so it doesn't mess up the Properties
      default:
        sb.append(ch);
    }
  }
  return sb.toString();
}
}
