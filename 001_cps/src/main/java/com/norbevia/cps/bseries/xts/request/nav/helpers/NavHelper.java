/*
 * Static helpers that translate between content objects, navigation IDs and content-manager search
 * paths, read an object's permissions and options, and pick an object's output format and its
 * localized name. Navigation IDs come in three forms: a reserved ID (rootDefault, systemDefault,
 * userDefault), the store ID with the marker in front, or the web64 encoding of a search path.
 * generateId produces these forms and getCMSearchPath turns each back into a search path. Display
 * names are message IDs looked up through NavSystem and resolved by MessagesManager.
 */
package com.norbevia.cps.bseries.xts.request.nav.helpers;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.common.message.MessagesManager;

import java.util.List;
import java.util.Map;

/**
 * Class with static methods for access to things like permissions
 */
public class NavHelper
{
    /**
     * Prefix that marks a navigation ID as a wrapped store ID; getCMSearchPath never web64-decodes
     * an ID that starts with it.
     */
    private static final String NAV_ID_MARKER = "_"; //$NON-NLS-1$

    // Default system paths/IDs
    public static final String ROOT_DEFAULT_PATH = "root"; //$NON-NLS-1$
    public static final String SYSTEM_DEFAULT_PATH = "/content"; //$NON-NLS-1$
    public static final String USER_DEFAULT_PATH = "~/folder"; //$NON-NLS-1$
    public static final String ROOT_DEFAULT_ID = "rootDefault"; //$NON-NLS-1$
    public static final String SYSTEM_DEFAULT_ID = "systemDefault"; //$NON-NLS-1$
    public static final String USER_DEFAULT_ID = "userDefault"; //$NON-NLS-1$

    /**
     * Get the option on the content object or the default
     */
    public static final String getOption( String option, String defaultValue, GenericCMObject object )
    {
        Map options = object.getMapParameter( "options" ); //$NON-NLS-1$

        // containsKey, not a null check, decides the fallback, so an option stored with a null
        // value is returned as null.
        if ( options.containsKey( option ) )
        {
            return (String)options.get( option );
        }
        return defaultValue;
    }

    public static String getOutputFormat( GenericCMObject object, RequestContext context )
    {
        String defaultOutputFormat = null;
        String objType = object.getType();

        // Each branch takes the format from a different source depending on the object type, and a
        // branch that finds nothing leaves the result null. Example: an agent definition with a
        // mostRecentEventList child gives agentOutputHotlist.
        if ( "cm:document".equals( objType ) ) //$NON-NLS-1$
        {
            defaultOutputFormat  = object.getParameter("documentType", null); //$NON-NLS-1$
            
        }
        else if ( "cm:agentDefinition".equals( objType ) || //$NON-NLS-1$
                  "cm:agentDefinitionView".equals( objType ) ) //$NON-NLS-1$
        {
            // agents with a recent event list are shown as an output hotlist
            GenericCMObject output = object.getChildObject( "mostRecentEventList" ); //$NON-NLS-1$
            if ( output != null )
            {
                defaultOutputFormat = "agentOutputHotlist"; //$NON-NLS-1$
            }
            else
            {
                defaultOutputFormat = null;
            }
        }
        else if ( "cm:output".equals( objType ) || //$NON-NLS-1$
                  "cm:documentContent".equals( objType ) ) //$NON-NLS-1$
        {
        	// For document content, a non-empty documentType request parameter overrides the
        	// stored format, so the format the request asks for wins.
        	if("cm:documentContent".equals( objType )){
        		String documentType = context.getRequest().getParam("documentType");
        		if(documentType != null && !"".equals(documentType)){
        			defaultOutputFormat = documentType ;
        		}else{
        			defaultOutputFormat = object.getParameter("format", null); //$NON-NLS-1$
        		}
        	}else{
        		defaultOutputFormat = object.getParameter("format", null); //$NON-NLS-1$
        	}
        }
        else
        {
            // Any other type takes the first entry of its defaultOutputFormat array and gets null
            // when that array is empty.
            List outputFormatList = object.getArrayParameter( "defaultOutputFormat" ); //$NON-NLS-1$
            if ( outputFormatList.size() > 0 )
            {
                defaultOutputFormat = (String)outputFormatList.get( 0 );
            }
        }

        return defaultOutputFormat;
    }

    public static String getOutputFormatDisplayName( GenericCMObject object, RequestContext context )
    {
        String defaultOutputFormat = ""; //$NON-NLS-1$
        String objType = object.getType();

        // Only outputs and document content have a format to name; every other type gets an empty
        // string.
        if ( !"cm:output".equals( objType ) && //$NON-NLS-1$
                  !"cm:documentContent".equals( objType ) ) //$NON-NLS-1$
        {
            return defaultOutputFormat;
        }

        defaultOutputFormat = object.getParameter("format", null); //$NON-NLS-1$

        // getOutputFormat already applies the documentType request override for document content,
        // so the name found below matches the format the request chose.
        defaultOutputFormat = getOutputFormat( object, context );
        
        String dataType = object.getParameter( "dataType",""); //$NON-NLS-1$
        // A dataType starting with message/rfc822 is always named with the localized HTML format
        // label, whatever the stored format is.
        boolean isInteractiveReport = dataType.startsWith( "message/rfc822" ); //$NON-NLS-1$
        if(isInteractiveReport){
            String reportFormat = MessagesManager.getInstance().getMessage( context.getHeader()
                .getProductLocale(), "IDS_PROP_FORMAT_HTML" );//$NON-NLS-1$
            
            return reportFormat;
        }
            
        String reportFormatMsgId = NavSystem.getInstance().getOutputFormatDisplayName( defaultOutputFormat);
        if ( reportFormatMsgId != null && !"".equals( reportFormatMsgId ) ) //$NON-NLS-1$
        {
            String reportFormat = MessagesManager.getInstance().getMessage( context.getHeader().getProductLocale(),
                                                                            reportFormatMsgId );
            return reportFormat;
        }   
            
        // Reached only when the format has no message ID. Document content is then named from the
        // request's documentType, and falls back to the default document view message when that
        // has no message ID either.
        if ( "cm:documentContent".equals( objType ) ) //$NON-NLS-1$
        {
        	
        		String documentType = context.getRequest().getParam("documentType");
        		 String documentTypeMsgId = NavSystem.getInstance().getOutputFormatDisplayName( documentType);
                 if ( documentTypeMsgId == null || "".equals( documentTypeMsgId ) ) { //$NON-NLS-1$
                	documentTypeMsgId = "IDS_ACT_DEFAULT_DOCUMENT_VIEW";//$NON-NLS-1$
         		}
                 String documentTypeMsg= MessagesManager.getInstance().getMessage( context.getHeader().getProductLocale(), documentTypeMsgId );
         		return documentTypeMsg;
        }
        
        // For outputs whose format has no message ID, the raw format string is returned as is, and
        // it may be null.
        return defaultOutputFormat;
    }

    public static String getOutputFormatDisplayName( String format, String locale )
    {
        String formatMsgId = NavSystem.getInstance().getOutputFormatDisplayName( format );
        if ( formatMsgId != null && !"".equals( formatMsgId ) ) //$NON-NLS-1$
        {
            String reportFormat = MessagesManager.getInstance().getMessage( locale, formatMsgId );
            return reportFormat;
        }
        // Unknown formats are returned unchanged, so callers get either a localized name or the
        // format itself.
        return format;
    }

    /**
     * Each can* check is an exact, case-sensitive match for one permission name in the object's
     * permissions array.
     */
    public static boolean canExecute( GenericCMObject object )
    {
        return object.getArrayParameter( "permissions" ).contains( "execute" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static boolean canRead( GenericCMObject object )
    {
        return object.getArrayParameter( "permissions" ).contains( "read" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static boolean canSetPolicy( GenericCMObject object )
    {
        return object.getArrayParameter( "permissions" ).contains( "setPolicy" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static boolean canTraverse( GenericCMObject object )
    {
        return object.getArrayParameter( "permissions" ).contains( "traverse" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static boolean canWrite( GenericCMObject object )
    {
        return object.getArrayParameter( "permissions" ).contains( "write" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Turn a nav store ID into an object store ID through string processing
     */
    public static String getStoreId( String navId )
    {
        // Only one marker is stripped: "_abc" gives "abc", and an ID without the marker comes back
        // unchanged.
        if ( navId.startsWith( NAV_ID_MARKER ) )
        {
            return navId.substring( NAV_ID_MARKER.length(), navId.length() );
        }
        return navId;
    }

    public static String getCMSearchPath( String id )
    {
        String path = null;

        // Reverses the ID forms in this order: reserved IDs map to their default paths, a "path:"
        // prefix is cut off ("path:/content/x" gives "/content/x"), a marked ID becomes a
        // storeID("...") expression, and anything else is web64-decoded.
        if ( ROOT_DEFAULT_ID.equals( id ) )
        {
            path = ROOT_DEFAULT_PATH;
        }
        else if ( SYSTEM_DEFAULT_ID.equals( id ) )
        {
            path = SYSTEM_DEFAULT_PATH;
        }
        else if ( USER_DEFAULT_ID.equals( id ) )
        {
            path = USER_DEFAULT_PATH;
        }
        else if ( id.startsWith( "path:" ) ) //$NON-NLS-1$
        {
            path = id.substring( 5, id.length() );
        }
        else if ( id.startsWith( NAV_ID_MARKER ) )
        {
            path = "storeID(\"" + id.substring( NAV_ID_MARKER.length(), id.length() ) + "\")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        else
        {

            // generateId and getNavIdFromSreachPath also pass false when encoding, so these calls
            // mirror each other.
            path = NavUtils.web64Decode( id, false );
        }

        return path;

    }

    public static String getNavIdFromStoreId( String storeId )
    {
        if ( storeId != null )
        {
            return NAV_ID_MARKER + storeId;
        }
        return null;
    }

    public static String getNavIdFromSreachPath( String searchPath )
    {
        if ( searchPath != null )
        {
            return NavUtils.web64Encode( searchPath, false );
        }
        return null;
    }

    /**
     * Generate an NAV ID from an object
     */
    public static String generateId( GenericCMObject object, RequestContext context )
    {
        String path = null;

        // A store ID takes precedence over the search path, and the user's own folder, matched by
        // store ID, is reported as userDefault. Example: the store ID "i1A" on an object that is
        // not the user folder gives "_i1A".
        String id = object.getParameter( "storeID", null ); //$NON-NLS-1$
        GenericCMObject userFolder = context.getRequest().getUserFolder();
        if ( id != null )
        {
            // we can't use an ID so flag it
            if ( id.equals( ROOT_DEFAULT_ID ) )
            {
                return id;
            }
            else if ( ( userFolder != null ) && ( userFolder.getParameter( "storeID", "" ).equals( id ) ) ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                return USER_DEFAULT_ID;
            }

            return NAV_ID_MARKER + id;
        }

        // no ID so use the path
        path = object.getParameter( "searchPath", "" ); //$NON-NLS-1$ //$NON-NLS-2$
        
        // we can't use a path so flag it
        if ( path.equals( ROOT_DEFAULT_ID ) )
        {
            return path;
        }
        else if ( userFolder != null && userFolder.getParameter( "searchPath", "" ).equals( path ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            return USER_DEFAULT_ID;
        }

        // Without a store ID, the search path (an empty string when absent) is web64-encoded; here
        // the user folder is matched by search path instead of store ID.
        return NavUtils.web64Encode( path, false );
    }
    
    /**
     * Works like the path branch of generateId but ignores any store ID, so the result is either a
     * reserved ID or an encoded search path.
     */
    public static String generateIdForDeployment( GenericCMObject object, RequestContext context )
    {
        String path = null;

        GenericCMObject userFolder = context.getRequest().getUserFolder();

        //  use the path
        path = object.getParameter( "searchPath", "" ); //$NON-NLS-1$ //$NON-NLS-2$
        
        // we can't use a path so flag it
        if ( path.equals( ROOT_DEFAULT_ID ) )
        {
            return path;
        }
        else if ( userFolder != null && userFolder.getParameter( "searchPath", "" ).equals( path ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            return USER_DEFAULT_ID;
        }

        return NavUtils.web64Encode( path, false );
    }

    /**
     * Builds a content-manager path: the store ID "i1A" gives storeID("i1A"), the rootDefault
     * store ID is kept bare, and an object without a store ID falls back to its search path or an
     * empty string.
     */
    public static String getPath( GenericCMObject object )
    {
        String id = object.getParameter( "storeID", null ); //$NON-NLS-1$
        if ( id != null )
        {
            // we can't use an ID so flag it
            if ( id.equals( ROOT_DEFAULT_ID ) )
            {
                return id;
            }

            id = "storeID(\"" + id + "\")"; //$NON-NLS-1$ //$NON-NLS-2$
            return id;
        }
        return object.getParameter( "searchPath", "" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Returns the store ID with a slash in front, such as "/i1A", or null when the object has no
     * store ID.
     */
    public static String getRelativePath( GenericCMObject object )
    {
        String id = object.getParameter( "storeID", null ); //$NON-NLS-1$
        if ( id != null )
        {
            id = "/" + id;//$NON-NLS-1$
        }

        return id;
    }
    
    /**
     * Exactly six class names count as report types; interactiveReport is handled separately by
     * isActiveReportType.
     */
    public static boolean isReportType( String className )
    {
        return "report".equals( className ) || "query".equals( className ) || "analysis".equals( className ) || //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "reportView".equals( className ) || "powerPlay8Report".equals( className ) || //$NON-NLS-1$ //$NON-NLS-2$
        "powerPlay8ReportView".equals( className ); //$NON-NLS-1$
    }

    public static boolean isActiveReportType( String className )
    {
        return "interactiveReport".equals( className ); //$NON-NLS-1$
    }

    /**
     * Active reports offer only XHTML, report types take the space-separated list configured in
     * NavSystem, and every other class gets an empty array.
     */
    public static String[] getViewerOutputFormatsList( String className )
    {
        String[] formatsList;
        
        if( isActiveReportType(className) )
        {
            String[] activeReportFormatsList = {"XHTML"};  //$NON-NLS-1$
            formatsList = activeReportFormatsList;
        }
        else if( isReportType(className) )
        {
            NavSystem navSys = NavSystem.getInstance();         
            formatsList = navSys.getViewerOutputFormatsList().split(" ");  //$NON-NLS-1$
        }
        else
        {
            String[] emptyFormatsList = new String[0];
            formatsList = emptyFormatsList;
        }
        
        return formatsList;
    }
}
