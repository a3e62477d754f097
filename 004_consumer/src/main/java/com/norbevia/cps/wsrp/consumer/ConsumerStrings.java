/*
 * Holds the message keys for localized text: each constant is a dotted lowercase key that callers
 * pass, with a locale, to MessagesManager.getMessage. Keys are grouped by prefix. ErrorPage looks
 * up the error page and WSRP fault groups, and FixHelperDefault picks keys from the fixes group.
 * Every value is a compile-time constant String, so the compiler copies it into each class that
 * uses it; changing a value means recompiling those classes and matching the message entry.
 */
package com.norbevia.cps.wsrp.consumer;

/**
 * Has no state, only static constants; being final it cannot be subclassed, and callers reach its
 * fields through the class name.
 */
public final class ConsumerStrings {

    /**
     * Keys under cps.ws. Each constant name is its value in upper case with dots turned into
     * underscores and an ID_ prefix, e.g. cps.ws.requestfailed becomes ID_CPS_WS_REQUESTFAILED,
     * and every constant in the class follows this rule.
     */
    public static final String ID_CPS_WS_READCSSMAPPINGSFAILED = "cps.ws.readcssmappingsfailed";
    public static final String ID_CPS_WS_LOADCSSMAPPINGSFAILED = "cps.ws.loadcssmappingsfailed";
    public static final String ID_CPS_WS_MISSINGAPPLICATIONPARAM = "cps.ws.missingapplicationparam";
    public static final String ID_CPS_WS_EMPTYAPPLICATIONPARAM = "cps.ws.emptyapplicationparam";
    public static final String ID_CPS_WS_REQUESTFAILED = "cps.ws.requestfailed";
    public static final String ID_CPS_WS_OBJECTSTORAGEFAILED = "cps.ws.objectstoragefailed";
    public static final String ID_CPS_WS_INVALIDMODE = "cps.ws.invalidmode";
    public static final String ID_CPS_WS_INVALIDWINDOWSTATE = "cps.ws.invalidwindowstate";
    public static final String ID_CPS_WS_SAVESTATEFAILED = "cps.ws.savestatefailed";
    public static final String ID_CPS_WS_UNSUPPORTEDCREDENTIALTYPE = "cps.ws.unsupportedcredentialtype";
    public static final String ID_CPS_WS_PORTLETSERVICEUNSUPPORTED = "cps.ws.portletserviceunsupported";
    public static final String ID_CPS_WS_PORTLETSERVICEUNAVAILABLE = "cps.ws.portletserviceunavailable";
    public static final String ID_CPS_WS_WRONGCREDENTIALCLASS = "cps.ws.wrongcredentialclass";
    public static final String ID_CPS_WS_FAILEDTORETRIEVECREDENTIAL = "cps.ws.failedtoretrievecredential";
    public static final String ID_CPS_WS_FAILEDTORETRIEVECONNECTION = "cps.ws.failedtoretrieveconnection";
    public static final String ID_CPS_WS_MISSINGCONFIGPARAM = "cps.ws.missingconfigparam";
    public static final String ID_CPS_WS_EMPTYCONFIGPARAM = "cps.ws.emptyconfigparam";

    /**
     * Keys under cps.consumer; lookups go by the string value, so renaming a constant is harmless,
     * while editing a value needs the matching message entry edited too.
     */
    public static final String ID_CPS_CONSUMER_WSRP_OPERATIONFAILED = "cps.consumer.wsrp.operationfailed";
    public static final String ID_CPS_CONSUMER_CSSCLASSSUBSTITUTION = "cps.consumer.cssclasssubstitution";
    public static final String ID_CPS_CONSUMER_REWRITEFAILED = "cps.consumer.rewritefailed";
    public static final String ID_CPS_CONSUMER_PORTLETDOESNOTEXIST = "cps.consumer.portletdoesnotexist";
    public static final String ID_CPS_CONSUMER_MARKUPINTERFACEOPFAILED = "cps.consumer.markupinterfaceopfailed";
    public static final String ID_CPS_CONSUMER_SERVICEDESCRIPTIONINTERFACEOPFAILED = "cps.consumer.servicedescriptioninterfaceopfailed";
    public static final String ID_CPS_CONSUMER_WRITECACHEDMARKUPFAILED = "cps.consumer.writecachedmarkupfailed";
    public static final String ID_CPS_CONSUMER_REGISTRATIONINTERFACEOPFAILED = "cps.consumer.registrationinterfaceopfailed";
    public static final String ID_CPS_CONSUMER_PROCESSMARKUPCONTEXTFAILED = "cps.consumer.processmarkupcontextfailed";
    public static final String ID_CPS_CONSUMER_FAILEDTOCREATEWSDLCONNECTION = "cps.consumer.failedtocreatewsdlconnection";
    public static final String ID_CPS_CONSUMER_MANAGEMENTINTERFACEOPFAILED = "cps.consumer.managementinterfaceopfailed";

    /**
     * Read by ErrorPage.render: ERRORIMGALT is the error icon's alt text, PREERRORMSG fills the
     * row beside the icon, POSTERRORMSG follows the exception message, and POSSIBLEFIXES is the
     * link text that toggles the fixes panel.
     */
    public static final String ID_CPS_ERRORPAGE_ERRORIMGALT = "cps.errorpage.errorimgalt";
    public static final String ID_CPS_ERRORPAGE_PREERRORMSG = "cps.errorpage.preerrormsg";
    public static final String ID_CPS_ERRORPAGE_POSTERRORMSG = "cps.errorpage.posterrormsg";
    public static final String ID_CPS_ERRORPAGE_POSSIBLEFIXES = "cps.errorpage.possiblefixes";

    /**
     * Keys under cps.sap; MISSINGCONFIGPARAM and EMPTYCONFIGPARAM repeat names from the cps.ws
     * group, but the prefixes differ, so they resolve to separate entries.
     */
    public static final String ID_CPS_SAP_UNSUPPORTEDMODE = "cps.sap.unsupportedmode";
    public static final String ID_CPS_SAP_UNSUPPORTEDWINDOWSTATE = "cps.sap.unsupportedwindowstate";
    public static final String ID_CPS_SAP_STOREGLOBALSETTINGSFAILED = "cps.sap.storeglobalsettingsfailed";
    public static final String ID_CPS_SAP_MISSINGCONFIGPARAM = "cps.sap.missingconfigparam";
    public static final String ID_CPS_SAP_EMPTYCONFIGPARAM = "cps.sap.emptyconfigparam";

    /**
     * Keys under cps.alui; WSRP_OPERATIONFAILED has a four-part value, which still maps to its
     * name by the dot-to-underscore rule.
     */
    public static final String ID_CPS_ALUI_WSRP_OPERATIONFAILED = "cps.alui.wsrp.operationfailed";
    public static final String ID_CPS_ALUI_GETMARKUPFAILED = "cps.alui.getmarkupfailed";
    public static final String ID_CPS_ALUI_CSSCLASSSUBSTITUTION = "cps.alui.cssclasssubstitution";
    public static final String ID_CPS_ALUI_REWRITEFAILED = "cps.alui.rewritefailed";
    public static final String ID_CPS_ALUI_INVALIDURLTYPE = "cps.alui.invalidurltype";
    public static final String ID_CPS_ALUI_INVALIDMODE = "cps.alui.invalidmode";
    public static final String ID_CPS_ALUI_MISSINGPORTLETPACKAGE = "cps.alui.missingportletpackage";
    public static final String ID_CPS_ALUI_MISSINGPORTLETHANDLE = "cps.alui.missingportlethandle";
    public static final String ID_CPS_ALUI_REQUESTNOTGATEWAYED = "cps.alui.requestnotgatewayed";
    public static final String ID_CPS_ALUI_UNSUPPORTEDENCODING = "cps.alui.unsupportedencoding";
    public static final String ID_CPS_ALUI_CONFIGPAGETITLE = "cps.alui.configpagetitle";
    public static final String ID_CPS_ALUI_EDITPAGETITLE = "cps.alui.editpagetitle";

    /**
     * The only key under the two-segment prefix cps.wsrp.helper.
     */
    public static final String ID_CPS_WSRP_HELPER_NOCACHEDMARKUP = "cps.wsrp.helper.nocachedmarkup";

    public static final String ID_CPS_SHP_TIMEDOUTFAILED = "cps.shp.timedoutfailed";
    public static final String ID_CPS_SHP_MISSINGURLFORBINDING = "cps.shp.missingurlforbinding";
    public static final String ID_CPS_SHP_CHANGETOVIEWMODE = "cps.shp.changetoviewmode";
    public static final String ID_CPS_SHP_CHANGETOEDITMODE = "cps.shp.changetoeditmode";
    public static final String ID_CPS_SHP_CONFIGURATIONSETTINGS = "cps.shp.configurationsettings";
    public static final String ID_CPS_SHP_NOTCONFIGURED = "cps.shp.notconfigured";
    public static final String ID_CPS_SHP_SHOWTOOLPANE = "cps.shp.showtoolpane";
    public static final String ID_CPS_SHP_WSDL = "cps.shp.wsdl";
    public static final String ID_CPS_SHP_DISCOVERPORTLETS = "cps.shp.discoverportlets";
    public static final String ID_CPS_SHP_PORTLETHANDLE = "cps.shp.portlethandle";
    public static final String ID_CPS_SHP_NOSELECTION = "cps.shp.noselection";
    public static final String ID_CPS_SHP_REMOTEFAULT = "cps.shp.remotefault";

    /**
     * ErrorPage never names these constants: for a fault in the WSRP v1 types namespace it builds
     * the key as cps.wsrpfault plus the lowercased fault code local part, e.g. InvalidHandle gives
     * cps.wsrpfault.invalidhandle. Values here must therefore stay all lowercase and equal to a
     * fault code with that prefix, or the lookup text will not match.
     */
    public static final String ID_CPS_WSRPFAULT_ACCESSDENIED = "cps.wsrpfault.accessdenied";
    public static final String ID_CPS_WSRPFAULT_INCONSISTENTPARAMETERS = "cps.wsrpfault.inconsistentparameters";
    public static final String ID_CPS_WSRPFAULT_INVALIDREGISTRATION = "cps.wsrpfault.invalidregistration";
    public static final String ID_CPS_WSRPFAULT_INVALIDCOOKIE = "cps.wsrpfault.invalidcookie";
    public static final String ID_CPS_WSRPFAULT_INVALIDHANDLE = "cps.wsrpfault.invalidhandle";
    public static final String ID_CPS_WSRPFAULT_INVALIDSESSION = "cps.wsrpfault.invalidsession";
    public static final String ID_CPS_WSRPFAULT_INVALIDUSERCATEGORY = "cps.wsrpfault.invalidusercategory";
    public static final String ID_CPS_WSRPFAULT_MISSINGPARAMETERS = "cps.wsrpfault.missingparameters";
    public static final String ID_CPS_WSRPFAULT_OPERATIONFAILED = "cps.wsrpfault.operationfailed";
    public static final String ID_CPS_WSRPFAULT_PORTLETSTATECHANGEREQUIRED = "cps.wsrpfault.portletstatechangerequired";
    public static final String ID_CPS_WSRPFAULT_UNSUPPORTEDLOCALE = "cps.wsrpfault.unsupportedlocale";
    public static final String ID_CPS_WSRPFAULT_UNSUPPORTEDMARKUPTYPE = "cps.wsrpfault.unsupportedmarkuptype";
    public static final String ID_CPS_WSRPFAULT_UNSUPPORTEDMODE = "cps.wsrpfault.unsupportedmode";
    public static final String ID_CPS_WSRPFAULT_UNSUPPORTEDWINDOWSTATE = "cps.wsrpfault.unsupportedwindowstate";

    /**
     * Fix suggestion keys. FixHelperDefault.getSharedSecretIDs returns USERINNS, USEJAVAPROVIDER,
     * MATCHSHAREDSECRET and MATCHTIME, and ErrorPage shows each returned key as a dash-prefixed
     * line.
     */
    public static final String ID_CPS_FIXES_NOFIXESFOUND = "cps.fixes.nofixesfound";
    public static final String ID_CPS_FIXES_SHAREDSECRETSSO = "cps.fixes.sharedsecretsso";
    public static final String ID_CPS_FIXES_MATCHSHAREDSECRET = "cps.fixes.matchsharedsecret";
    public static final String ID_CPS_FIXES_MATCHTIME = "cps.fixes.matchtime";
    public static final String ID_CPS_FIXES_USERINNS = "cps.fixes.userinns";
    public static final String ID_CPS_FIXES_USEJAVAPROVIDER = "cps.fixes.usejavaprovider";
    public static final String ID_CPS_FIXES_CHOOSEDEFAULTNS = "cps.fixes.choosedefaultns";
    public static final String ID_CPS_FIXES_SSOTRUSTUSERNAMES = "cps.fixes.ssotrustusernames";
    public static final String ID_CPS_FIXES_BADLTPAPARAMS = "cps.fixes.badltpaparams";
    public static final String ID_CPS_FIXES_BADNSUSED = "cps.fixes.badnsused";
    public static final String ID_CPS_FIXES_EXCLUDEDOMAIN = "cps.fixes.excludedomain";

}
