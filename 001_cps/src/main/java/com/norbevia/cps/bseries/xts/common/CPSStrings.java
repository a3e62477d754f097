/*
 * Holds string constants naming messages in the CPS string catalogue, grouped by dotted prefix
 * (protocol, atomfeed, cps.*) so callers pass a named constant instead of a literal key. Each
 * field is a public static final String set from a literal, which makes it a compile-time constant
 * whose value Java copies into every class that references it, so a changed value reaches those
 * classes only once they are rebuilt. The class is final and has no instance state or methods, so
 * it serves purely as a namespace.
 */
package com.norbevia.cps.bseries.xts.common;

/**
 * The CPSStrings class holds the resource IDs of messages from the cps string catalogue
 *
 */
public final class CPSStrings
{
	/** Protocol resource strings */	
	//Repository
	public final static String ID_PROTOCOL_REPOSITORYCONNECTIONFAILED = "protocol.repositoryconnectionFailed";
	/**
	 * Repository keys all begin with 'protocol.repository', but the casing after that varies (for
	 * example 'repositoryconnectionFailed' versus 'repositoryInstructionInitFailed'); keep each
	 * value exactly as written, since any changed character gives a different key.
	 */
	public final static String ID_PROTOCOL_REPOSITORYINSTRUCTIONINITFAILED = "protocol.repositoryInstructionInitFailed";
	public final static String ID_PROTOCOL_REPOSITORYINSTRUCTIONREADFAILED = "protocol.repositoryInstructionReadFailed";
	public final static String ID_PROTOCOL_REPOSITORYQUERYOBJECTSFAILED = "protocol.repositoryqueryObjectsFailed";
	public final static String ID_PROTOCOL_REPOSITORYEXECUTIONFAILED = "protocol.repositoryExecutionFailed";
	public final static String ID_PROTOCOL_REPOSITORYCONNECTIONINVALIDDATE = "protocol.repositoryconnectionInvalidDate";
	public final static String ID_PROTOCOL_REPOSITORYFAILEDLOADRESOURCE = "protocol.repositoryFailedLoadResource";
	/**
	 * This value is also the leading text of the next three keys, yet all four are separate
	 * strings that a caller picks between.
	 */
	public final static String ID_PROTOCOL_REPOSITORYFAILEDGETDATASOURCE = "protocol.repositoryFailedGetDataSource";
	
	/**
	 * The suffixes CredentialFailed, GeneralError and ParseError tell these three keys apart; none
	 * of them is built from the base key at run time.
	 */
	public final static String ID_PROTOCOL_REPOSITORYFAILEDGETDATASOURCECREDENTIALFAILED = "protocol.repositoryFailedGetDataSourceCredentialFailed";
	public final static String ID_PROTOCOL_REPOSITORYFAILEDGETDATASOURCEGENERALERROR = "protocol.repositoryFailedGetDataSourceGeneralError";
	public final static String ID_PROTOCOL_REPOSITORYFAILEDGETDATASOURCEPARSEERROR = "protocol.repositoryFailedGetDataSourceParseError";
	
	/** AtomFeed resource strings */
	public final static String ID_ATOMFEED_TRANSFORM_JSON = "atomfeed.transform.json";
	/**
	 * AtomFeed keys use lowercase dotted segments under 'atomfeed.', unlike the camel-case
	 * repository keys above.
	 */
	public final static String ID_ATOMFEED_BUILDRESPONSE_FAILED = "atomfeed.buildresponse.failed";
	public final static String ID_ATOMFEED_REQUEST_FAILED = "atomfeed.request.failed";
	public final static String ID_ATOMFEED_REQUEST_PARSEERROR = "atomfeed.request.parseerror";
	/**
	 * This is the parse-error key with '.goto' appended; as a separate constant it names its own
	 * message, so callers choose one or the other.
	 */
	public final static String ID_ATOMFEED_REQUEST_PARSEERROR_GOTO = "atomfeed.request.parseerror.goto";
	public final static String ID_ATOMFEED_REQUEST_INSUFFICIENT_CAPABILITY = "atomfeed.request.insufficient.capability";
	
	/** CPS resource strings */
	//Wsrp
	public final static String ID_CPS_WSRP_CONSUMER_REWRITEIOERROR = "cps.wsrp.consumer.rewriteioerror";
	
	/**
	 * Transform keys share 'cps.transform.'; some run words together (missingparam,
	 * urlrewritefailed) while others split them with dots (parse.error, invalid.input), so copy a
	 * key's spelling rather than infer it from the pattern.
	 */
	public final static String ID_CPS_TRANSFORM_MISSINGPARAM = "cps.transform.missingparam";
	public final static String ID_CPS_TRANSFORM_URLREWRITEFAILED = "cps.transform.urlrewritefailed";
	public final static String ID_CPS_TRANSFORM_OPENFILEFAILED = "cps.transform.openfilefailed";
	public final static String ID_CPS_TRANSFORM_PARSEFILEFAILED = "cps.transform.parsefilefailed";
	public final static String ID_CPS_TRANSFORM_INVALIDFILEROOTELEMENT = "cps.transform.invalidfilerootelement";
	public final static String ID_CPS_TRANSFORM_BODYREADIOERROR = "cps.transform.bodyreadioerror";
	public final static String ID_CPS_TRANSFORM_CLASSSUBSTITUTIONFAILED = "cps.transform.classsubstitutionfailed";
	/**
	 * Not the same key as ID_CPS_COMMON_PARSE_ERROR ('cps.common.parse.error') further down,
	 * although the message names match.
	 */
	public final static String ID_CPS_TRANSFORM_PARSE_ERROR = "cps.transform.parse.error";
	public final static String ID_CPS_TRANSFORM_INVALID_INPUT = "cps.transform.invalid.input";
	public final static String ID_CPS_TRANSFORM_INVALID_STATE = "cps.transform.invalid.state";
	/**
	 * A write-copy-to key also exists in the common group as 'cps.common.writecopyto.error'; the
	 * constant used decides which of the two keys is passed on.
	 */
	public final static String ID_CPS_TRANSFORM_WRITECOPYTO_ERROR = "cps.transform.writecopyto.error";
	public final static String ID_CPS_TRANSFORM_MISSING_ELEMENT = "cps.transform.missing.element";
	
	//Request
	public final static String ID_CPS_REQUEST_CREATEPATHFAILED = "cps.request.createpathfailed";
	public final static String ID_CPS_REQUEST_IOEXCEPTION = "cps.request.ioexception";
	
	//Function
	public final static String ID_CPS_FUNCTION_EMPTYPARAMETER = "cps.function.emptyparameter";
	
	//Common
	public final static String ID_CPS_COMMON_BODYREAD_ERROR = "cps.common.bodyread.error";
	/**
	 * ID_CPS_COMMON_MISSINGPARAMETER_ERROR and ID_CPS_PAGELET_COMMON_MISSINGPARAMETER_ERROR hold
	 * different values, so using one in place of the other selects a different key.
	 */
	public final static String ID_CPS_COMMON_MISSINGPARAMETER_ERROR = "cps.common.missingparameter.error";
	public final static String ID_CPS_COMMON_PARSE_ERROR = "cps.common.parse.error";
	/**
	 * The parse keys split by cause: a general key plus '.io.error' and '.sax.error' variants,
	 * each its own key.
	 */
	public final static String ID_CPS_COMMON_PARSE_IO_ERROR = "cps.common.parse.io.error";
	public final static String ID_CPS_COMMON_PARSE_SAX_ERROR = "cps.common.parse.sax.error";
	public final static String ID_CPS_COMMON_UNDEFINEDMETHOD_ERROR = "cps.common.undefinedmethod.error";
	public final static String ID_CPS_COMMON_WRITECOPYTO_ERROR = "cps.common.writecopyto.error";
	public final static String ID_CPS_COMMON_SERIALIZE_IO_ERROR = "cps.common.serialize.io.error";
	public final static String ID_CPS_COMMON_INIT_ERROR = "cps.common.init.error";
	public final static String ID_CPS_COMMON_GETRESOURCE_ERROR = "cps.common.getresource.error";
	/**
	 * Differs from ID_CPS_SAX_DESERIALIZEUNKNOWNOBJECT_ERROR in both prefix and wording
	 * ('undefinedobject' versus 'unknownobject').
	 */
	public final static String ID_CPS_COMMON_DESERIALIZEUNDEFINEDOBJECT_ERROR = "cps.common.deserializeundefinedobject.error";
	public final static String ID_CPS_COMMON_DATA_CONVERSION_ERROR = "cps.common.data.conversion.error";
	
	//Session
	public final static String ID_CPS_SESSION_INVALIDPARAM_ERROR = "cps.session.invalidparam.error";
	/**
	 * The session values differ only in their middle segment: invalidparam, noparam or request.
	 */
	public final static String ID_CPS_SESSION_NOPARAM_ERROR = "cps.session.noparam.error";
	public final static String ID_CPS_SESSION_REQUEST_ERROR = "cps.session.request.error";
	
	//Cache
	public final static String ID_CPS_CACHE_CACHEEXCEPTION = "cps.cache.cacheexception";
	public final static String ID_CPS_CACHE_CREATINGENCRYPTORERROR = "cps.cache.creatingencryptorerror";
	/**
	 * The crypto keys add a 'crypto.' segment below 'cps.cache.', one key for decrypt and one for
	 * encrypt.
	 */
	public final static String ID_CPS_CACHE_CRYPTO_DECRYPTFAILED = "cps.cache.crypto.decryptfailed";
	public final static String ID_CPS_CACHE_CRYPTO_ENCRYPTFAILED = "cps.cache.crypto.encryptfailed";
	public final static String ID_CPS_CACHE_UNDEFINEDTEMPDIR = "cps.cache.undefinedtempdir";
	public final static String ID_CPS_CACHE_BLOCK_GETFAILED = "cps.cache.block.getfailed";
	
	//Sax
	public final static String ID_CPS_SAX_DESERIALIZEUNKNOWNOBJECT_ERROR = "cps.sax.deserializeunknownobject.error";
	public final static String ID_CPS_SAX_DESERIALIZEUNEXPECTED_ERROR = "cps.sax.deserializeunexpected.error";
	
	//Pagelet processor
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_TOOLTIP_RETURN = "cps.pagelet.processor.layout.tooltip.return";
	/**
	 * The tooltip keys follow one pattern, 'cps.pagelet.processor.layout.tooltip.' plus a
	 * lowercase word, eight in all: return, reset, normal, minimize, maximize, help, edit and
	 * close.
	 */
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_TOOLTIP_RESET = "cps.pagelet.processor.layout.tooltip.reset";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_TOOLTIP_NORMAL = "cps.pagelet.processor.layout.tooltip.normal";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_TOOLTIP_MINIMIZE = "cps.pagelet.processor.layout.tooltip.minimize";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_TOOLTIP_MAXIMIZE = "cps.pagelet.processor.layout.tooltip.maximize";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_TOOLTIP_HELP = "cps.pagelet.processor.layout.tooltip.help";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_TOOLTIP_EDIT = "cps.pagelet.processor.layout.tooltip.edit";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_TOOLTIP_CLOSE = "cps.pagelet.processor.layout.tooltip.close";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_EDITMODE_TITLE = "cps.pagelet.processor.layout.editmode.title";
	/**
	 * The remaining layout keys sit directly under 'cps.pagelet.processor.layout.' with no tooltip
	 * segment.
	 */
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_EMPTYPAGE = "cps.pagelet.processor.layout.emptypage";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_PAGEUNAVAILABLE = "cps.pagelet.processor.layout.pageunavailable";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_PORTLETDISABLED = "cps.pagelet.processor.layout.portletdisabled";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_PORTLETUNAVAILABLE = "cps.pagelet.processor.layout.portletunavailable";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_RESETPORTLET = "cps.pagelet.processor.layout.resetportlet";
	public final static String ID_CPS_PAGELET_PROCESSOR_LAYOUT_TITLEUNAVAILABLE = "cps.pagelet.processor.layout.titleunavailable";
	
	/**
	 * One operation-failed key for each of the assembler, consumer, processor and storage
	 * prefixes.
	 */
	public final static String ID_CPS_PAGELET_ASSEMBLER_OPERATION_FAILED = "cps.pagelet.assembler.operation.failed";
	public final static String ID_CPS_PAGELET_CONSUMER_OPERATION_FAILED = "cps.pagelet.consumer.operation.failed";
	public final static String ID_CPS_PAGELET_PROCESSOR_OPERATION_FAILED = "cps.pagelet.processor.operation.failed";
	public final static String ID_CPS_PAGELET_STORAGE_OPERATION_FAILED = "cps.pagelet.storage.operation.failed";
	
	/**
	 * Consumer keys mix plain words (threadnotready) with a '.error' suffix
	 * (threadinstantiation.error).
	 */
	public final static String ID_CPS_PAGELET_CONSUMER_THREADNOTREADY = "cps.pagelet.consumer.threadnotready";
	public final static String ID_CPS_PAGELET_CONSUMER_THREADINSTANTIATION_ERROR = "cps.pagelet.consumer.threadinstantiation.error";
	public final static String ID_CPS_PAGELET_CONSUMER_UNSUPPORTEDENCODING = "cps.pagelet.consumer.unsupportedencoding";
	public final static String ID_CPS_PAGELET_CONSUMER_REWRITE_ERROR = "cps.pagelet.consumer.rewrite.error";
	public final static String ID_CPS_PAGELET_CONSUMER_INVALIDPIK_ERROR = "cps.pagelet.consumer.invalidpik.error";
	
	/**
	 * Every storage key, here and in the operation-failed key above, ends in '.failed'.
	 */
	public final static String ID_CPS_PAGELET_STORAGE_NOPARAM_FAILED = "cps.pagelet.storage.noparam.failed";
	public final static String ID_CPS_PAGELET_STORAGE_NOPERMISSION_FAILED = "cps.pagelet.storage.nopermission.failed";
	public final static String ID_CPS_PAGELET_STORAGE_INVALIDPATH_FAILED = "cps.pagelet.storage.invalidpath.failed";
	/**
	 * Its text extends the next key's value with a 'duplicate' segment, yet the two are
	 * independent constants.
	 */
	public final static String ID_CPS_PAGELET_STORAGE_CREATE_DUPLICATE_FAILED = "cps.pagelet.storage.create.duplicate.failed";
	public final static String ID_CPS_PAGELET_STORAGE_CREATE_FAILED = "cps.pagelet.storage.create.failed";
	public final static String ID_CPS_PAGELET_STORAGE_CM_FAILED = "cps.pagelet.storage.cm.failed";
	public final static String ID_CPS_PAGELET_STORAGE_INVALIDPARAM_FAILED = "cps.pagelet.storage.invalidparam.failed";
	public final static String ID_CPS_PAGELET_STORAGE_CLIENT_FAILED = "cps.pagelet.storage.client.failed";
	
	/**
	 * Differs from ID_CPS_COMMON_MISSINGPARAMETER_ERROR only by the added 'pagelet.' segment.
	 */
	public final static String ID_CPS_PAGELET_COMMON_MISSINGPARAMETER_ERROR = "cps.pagelet.common.missingparameter.error";
	
	//sso
	public final static String ID_CPS_SSO_FAILED_CAPTION = "cps.sso.failed.caption";
	/**
	 * SSO keys come in pairs: each of failed, missingcredential and configerror has a '.caption'
	 * key and an '.error' key, six constants in all.
	 */
	public final static String ID_CPS_SSO_MISSINGCREDENTIAL_CAPTION = "cps.sso.missingcredential.caption";
	public final static String ID_CPS_SSO_CONFIGERROR_CAPTION = "cps.sso.configerror.caption";
	public final static String ID_CPS_SSO_FAILED_ERROR = "cps.sso.failed.error";
	public final static String ID_CPS_SSO_MISSINGCREDENTIAL_ERROR = "cps.sso.missingcredential.error";
	public final static String ID_CPS_SSO_CONFIGERROR_ERROR = "cps.sso.configerror.error";
  
}
