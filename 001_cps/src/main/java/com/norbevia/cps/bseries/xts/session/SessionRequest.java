/*
 * Exposes session storage operations as an XTS request instruction. execute reads a method
 * parameter, dispatches to one of six operations on a SessionImpl, and wraps the outcome in a
 * SessionResult. initialize stores the identifier and passes the same arguments on to the session,
 * and terminate clears both, so isInitialized reports true only between these calls. Each
 * SessionException raised by the session is rethrown as an XTSInstructionException that keeps its
 * key, arguments and root cause.
 */
package com.norbevia.cps.bseries.xts.session;

import com.norbevia.cps.common.session.SessionException;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.UXTSInstructionUtils;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.request.IXTSRequestInstruction;

import java.io.Reader;
import java.util.Map;

public class SessionRequest extends AXTSInstruction implements IXTSRequestInstruction
{
   private static final String METHOD_GET = "get";
   private static final String METHOD_PUT = "put";
   private static final String METHOD_REMOVE = "remove";
   private static final String METHOD_INVALIDATE = "invalidate";
   private static final String METHOD_GETREGIONS = "getRegions";
   private static final String METHOD_GETIDS = "getIds";
   private static final String LIST_DELIMITER = ", ";  // used in getRegions and getIds methods

   /**
    * Set by initialize and cleared by terminate; it is also the first argument of every error this
    * class raises, so each message names the instruction.
    */
   protected String m_identifier = null;
   /**
    * Created once per instance and reused across initialize and terminate cycles.
    */
   protected SessionImpl m_session = null;

   public SessionRequest()
   {
      super();
      m_session = new SessionImpl();
   }
   
   /**
    * Joins the elements into one string, passing each through EncodingUtils.xmlEncode and putting
    * the delimiter only between elements: three ids give two delimiters, and a null or empty array
    * gives an empty string.
    */
   private String arrayToString(String[] array)
   {
      StringBuffer buf = new StringBuffer();
      if (array != null) 
      {
         for (int i = 0; i < array.length; i++) 
         {
            EncodingUtils.xmlEncode(array[i], buf);
            if (i<array.length-1) 
               buf.append(LIST_DELIMITER);
         }
      }
      return buf.toString();
   }

   public IXTSInstructionResult execute(XTSEnvironment env,
                                        Map instAtts,
                                        Map instParams,
                                        Reader body)
      throws XTSInstructionException
   {
      // Only null is rejected here with the missingparameter key; an empty value is not caught and
      // ends in the undefinedmethod branch.
      String method = UXTSInstructionUtils.getParameter("method", instParams);
      if (method == null) {
         String[] args = new String[]{ m_identifier, "method"};
         throw new XTSInstructionException("cps.common.missingparameter.error", args);
      }

      try 
      {
         if (method.equals(METHOD_GET)) 
         {
            // Both region and id are required, so a missing or empty value stops the call before
            // the session is touched; the id is then checked for single quotes.
            String region = getParam("region", instParams, true);
            String id     = getParam("id", instParams, true);
            validateParam(id);
            Object result = m_session.get(env, id, region);
               return (SessionResult) result;
         }
         else if (method.equals(METHOD_PUT)) 
         {
            String region = getParam("region", instParams, true);
            String id     = getParam("id", instParams, true);
            validateParam(id);
            // The request body is handed to the session as the value to store, and the caller gets
            // back an empty result.
            m_session.put(env, id, region, body);
            return (new SessionResult(""));
         }
         else if (method.equals(METHOD_REMOVE)) 
         {
            String region = getParam("region", instParams, true);
            String id     = getParam("id", instParams, true);
            validateParam(id);
            m_session.remove(env, id, region);
            return (new SessionResult(""));
         }
         else if (method.equals(METHOD_INVALIDATE)) 
         {
            String region = getParam("region", instParams, true);
            // Invalidate takes a region only, so no id is read or checked.
            m_session.invalidate(env, region);
            return (new SessionResult(""));
         }
         else if (method.equals(METHOD_GETREGIONS)) 
         {
            // The region parameter is used here as a prefix for matching region names, and it is
            // still required.
            String prefix = getParam("region", instParams, true);
            String[] regions = m_session.getRegions(env, prefix);
            return (new SessionResult(arrayToString(regions)));
         }
         else if (method.equals(METHOD_GETIDS)) 
         {
            String region = getParam("region", instParams, true);
            String[] ids = m_session.getIds(env, region);
            return (new SessionResult(arrayToString(ids)));
         }
         else 
         {
            // Any other name, compared case-sensitively, is reported with the unknown name as the
            // second argument.
            String[] args = new String[]{ m_identifier, method};
            throw new XTSInstructionException("cps.common.undefinedmethod.error", args);
         }
      } 
      catch (SessionException e)
      {
         // Keeps the session's message key, arguments and root cause, so callers only ever handle
         // one exception type.
         throw new XTSInstructionException(e.getKey(), e.copyArgs(),
                                           e.getRootCause());
      }
   }

   public String getIdentifier()
   {
      return m_identifier;
   }

   /**
    * Reads a named parameter; when required is set, both null and an empty string are rejected
    * with the noparam key naming the parameter. Every call in this class passes true.
    */
   private String getParam(String param, Map instParams, boolean required)
      throws XTSInstructionException
   {
      String s = UXTSInstructionUtils.getParameter(param, instParams);
      if (required && (s == null || s.length() == 0)) {
         String[] args = new String[]{ m_identifier, param};
         throw new XTSInstructionException("cps.session.noparam.error", args);
      }
      return s;
   }

   public void initialize(XTSEnvironment env, String identifier, Map instAtts,
                               Map instParams)
      throws XTSInstructionException
   {
      // The identifier is stored before the session initializes, so isInitialized turns true even
      // if the session's initialize throws.
      m_identifier = identifier;
      m_session.initialize(env, identifier, instAtts, instParams);
   }

   public boolean isInitialized()
   {
      return m_identifier != null;
   }
   
   public void terminate() throws XTSInstructionException
   {
      // Cleared first, so isInitialized reports false even if the session's terminate throws.
      m_identifier = null;
      m_session.terminate();
   }
   
   /**
    * Applied to ids only, never to regions.
    */
   private void validateParam(String s)
     throws XTSInstructionException
   {
     // do not allow single quotes
      if (s.indexOf('\'') != -1) {
         String[] args = new String[]{ m_identifier, s};
         throw new XTSInstructionException("cps.session.invalidparam.error", args);
      }
   }
}
