/*
 * Runs one pagelet markup call against its remote portlet producers and merges the results into a
 * single response. The constructor checks the request, wraps each portlet instance in a
 * PortletRefs keyed by id, and can clear a portlet's stored context when a reset is asked for.
 * execute then queues, in this order, init-cookie requests for producers still lacking cookies, a
 * blocking interaction when the URL type is blockingAction, and one markup request per portlet to
 * render. The queued requests run on a static thread pool, each child only after its parent.
 * buildResponse then turns the per-portlet results held in PortletRefs into runtime state,
 * rewritten markup or faults, and one combined cache control. initialize must have built the pool
 * before execute runs; the pool is counted, so it is released only when terminate has been called
 * as often as initialize.
 */
package com.norbevia.cps.pagelet.consumer.impl;

import com.norbevia.cps.cache.Cache;
import com.norbevia.cps.cache.CacheManager;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.Boyer;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.common.utils.LocaleUtils;
import com.norbevia.cps.common.utils.SmallMap;
import com.norbevia.cps.common.utils.Strings;
import com.norbevia.cps.pagelet.common.exception.ExceptionUtilities;
import com.norbevia.cps.pagelet.common.exception.PageletException;
import com.norbevia.cps.pagelet.common.thread.IRerunnable;
import com.norbevia.cps.pagelet.common.thread.RerunnableThread;
import com.norbevia.cps.pagelet.common.thread.ThreadPool;
import com.norbevia.cps.pagelet.consumer.impl.requests.GetMarkupRequest;
import com.norbevia.cps.pagelet.consumer.impl.requests.InitCookieRequest;
import com.norbevia.cps.pagelet.consumer.impl.requests.PerformBlockingInteractionRequest;
import com.norbevia.cps.pagelet.consumer.impl.requests.WSRPRequest;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse;
import com.norbevia.cps.services.pagelet.consumer.v1.types.TypeFactory;
import com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookies;
import com.norbevia.cps.services.pagelet.objects.v1.types.NewPortletContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageState;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletState;
import com.norbevia.cps.services.pagelet.objects.v1.types.Portlet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletRuntime;
import com.norbevia.cps.services.pagelet.objects.v1.types.ProducerRuntime;
import com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup;
import com.norbevia.cps.services.soap.envelope.SOAPFault;
import com.norbevia.cps.services.wsrp.v1.types.CacheControl;
import com.norbevia.cps.services.wsrp.v1.types.CookieProtocol;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.MarkupContext;
import com.norbevia.cps.services.wsrp.v1.types.PortletDescription;
import com.norbevia.cps.services.wsrp.v1.types.UpdateResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.exolab.castor.types.AnyNode;

/**
 * One instance serves one GetMarkup call. Request objects are handed this executor and can reach
 * its state through the public getters.
 */
public class RequestExecutor {
	/**
	 * Element names used by buildEventExtension for the extension sent with markup requests when
	 * the interaction carries events.
	 */
	private static final String EVENTS_EXTENSION_LOCALNAME = "events";
	private static final String EVENT_EXTENSION_LOCALNAME = "event";
	private static final String CPS_WSRP_EXTENSION_NAMESPACE_PREFIX = "cpsext";
	private static final String CPS_WSRP_EXTENSION_NAMESPACE_URI = "http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/";

	/**
	 * Shared by every executor. It is set by initialize and nulled by terminate once the use count
	 * reaches zero, so it is null before the first initialize.
	 */
	static ThreadPool requestsThreadPool;
	/**
	 * Counts initialize calls not yet matched by terminate; only changed inside the two static
	 * synchronized methods, which share the class lock.
	 */
	private static int THREAD_POOL_USE_COUNT = 0;

	private IContext context;
	private CacheManager cacheManager;
	/**
	 * Stays null when there is no cache manager, no pagelet id or no PASSPORT context property;
	 * see initUserCache.
	 */
	private Cache userCache = null;
	private int cacheMaxSizePerPortlet;
	private boolean allowPortletStateChange;
	private ServiceLogger logger;

	private GetMarkup getMarkup;
	private GetMarkupResponse getMarkupResponse;
	private InteractionParamsHelper interaction;

	/**
	 * Maps a portlet instance id to its PortletRefs. It is filled once in the constructor and
	 * later read by buildResponse for each portlet's markup response, blocking response, fault and
	 * cache stats.
	 */
	private Map portletInstances = new SmallMap();

	/**
	 * Used both to split the caller's validate tag into cache ids and to join the outgoing tag,
	 * with the separator escaped inside each id.
	 */
	private static final char VALTAG_ESCAPE_CHAR = '+';
	private static final char VALTAG_SEPARATOR = ':';

	/**
	 * Checks the request and prepares per-portlet state. The response is created before the reset
	 * branch below, because that branch already records a new portlet context in it.
	 */
	RequestExecutor(GetMarkup getMarkup, IContext context, CacheManager cacheManager, int cacheMaxSizePerPortlet,
			boolean portletStateChange, ServiceLogger logger) throws PageletException {
		this.logger = logger.cloneForClass(RequestExecutor.class);

		// A missing pagelet is rejected before any field is set, since every later step reads its
		// path, instances and metadata.
		if (getMarkup.getPagelet() == null) {
			String[] args = { "pagelet" };
			throw new PageletException("cps.pagelet.common.missingparameter.error", args);
		}

		this.context = context;
		this.getMarkup = getMarkup;
		this.cacheManager = cacheManager;
		this.cacheMaxSizePerPortlet = cacheMaxSizePerPortlet;
		this.allowPortletStateChange = portletStateChange;

		// initUserCache reads cacheManager, context, getMarkup and logger, so it must run after
		// all of them are assigned.
		initUserCache();
		this.getMarkupResponse = TypeFactory.newInstance().createGetMarkupResponse();
		getMarkupResponse.setPath(getMarkup.getPagelet().getPath());
		getMarkupResponse.setUpdateState(com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance()
				.createUpdateState());

		// An interaction must name a target instance unless it only carries events; an empty key
		// counts as missing.
		if (getMarkup.getInteraction() != null) {
			interaction = new InteractionParamsHelper(getMarkup);
			if ((interaction.wsrpPortletInstanceKey == null || "".equals(interaction.wsrpPortletInstanceKey))
					&& interaction.events == null) {
				String[] args = { "wsrp-portletInstanceKey" };
				throw new PageletException("cps.pagelet.common.missingparameter.error", args);
			}
		}

		PortletInstance[] instances = getMarkup.getPagelet().getPortletInstance();
		for (int i = 0; i < instances.length; i++) {
			portletInstances.put(instances[i].getId(), new PortletRefs(instances[i]));
		}

		// Called only once the map holds every instance, so it is given all of them at once.
		PortletRefs.resolveReferences(getMarkup, portletInstances);

		if (interaction != null && interaction.wsrpPortletInstanceKey != null) {

			// An interaction that names an instance not in the pagelet fails the whole request.
			PortletRefs portletRefs = (PortletRefs) portletInstances.get(interaction.wsrpPortletInstanceKey);
			if (portletRefs == null)
				throw new PageletException("cps.pagelet.consumer.invalidpik.error");

			// On reset the stored portlet and session contexts are dropped, unless the portlet is
			// read-only. The update state then gets a NewPortletContext that carries only the
			// instance id and no context.
			if (interaction.resetPortletContext && portletRefs.portletInstance.getPortletContext() != null
					&& !portletRefs.isAccessRights(AccessRightsType.READONLY)) {
				portletRefs.portletInstance.setPortletContext(null);
				if (portletRefs.portletRuntime != null)
					portletRefs.portletRuntime.setSessionContext(null);
				NewPortletContext newPortletContext = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory
						.newInstance().createNewPortletContext();
				newPortletContext.setPortletId(interaction.wsrpPortletInstanceKey);
				getMarkupResponse.getUpdateState().setNewPortletContext(newPortletContext);
			}
		}
	}

	/**
	 * Builds the request list, runs it, then assembles the response. When the pagelet has no
	 * metadata, producers or instances, it returns the response as the constructor left it.
	 */
	public GetMarkupResponse execute() throws PageletException {

		if (getMarkup.getPagelet().getMetadata() == null
				|| getMarkup.getPagelet().getMetadata().getPortletProducer() == null
				|| getMarkup.getPagelet().getPortletInstance() == null)
			return getMarkupResponse;

		List requests = new ArrayList();

		// Init-cookie requests go into the list first, so the steps after this one can find them
		// there and use them as parents.
		checkProducersCookies(requests);

		// A blocking action runs to completion before any markup request is created, because
		// checkSinglePortlet and buildResponse read the blocking response it leaves in
		// PortletRefs. This first run also executes the queued init-cookie requests.
		if (interaction != null && "blockingAction".equals(interaction.wsrpUrlType)) {
			performBlockingInteraction(requests);
			executeRequests(requests);
		}

		{ // perf logging for markup requests
			Object timer = null;

			// Each phase is wrapped in a level 4 perf timer; a null timer means perf logging is
			// off and nothing has to be stopped.
			if (logger.isPerfLevelEnabled(4))
				timer = logger.startTimer(4, "RequestExecutor", "getAllMarkups",
						context);
			// Markup requests are appended to the same list, so requests already completed in the
			// blocking pass stay in it beside them.
			getAllMarkups(requests);
			if (timer != null)
				logger.stopTimer(timer);
		}
		{ // perf logging for WSRPrequests
			Object timer = null;

			if (logger.isPerfLevelEnabled(4))
				timer = logger.startTimer(4, "RequestExecutor", "executeRequests",
						context);
			executeRequests(requests);
			if (timer != null)
				logger.stopTimer(timer);
		}
		// buildResponse runs even when executeRequests returned before every request completed.
		return buildResponse();

	}

	/**
	 * The request list is also the monitor waited on below. Each launched runnable is given that
	 * list, so progress depends on finishing requests notifying it.
	 */
	private void executeRequests(List requests) {

		// Launches every request that can run, then waits on the shared list until notified. This
		// repeats until every request reports completion, so child requests run once their parent
		// has finished. An interrupt, or a failed launch with nothing left running, ends the wait
		// early without completing the rest.
		List started = new ArrayList();
		while (true) {
			boolean launchFailed = false;
			boolean launched = false;
			Iterator iter = requests.iterator();
			while (iter.hasNext()) {
				WSRPRequest request = (WSRPRequest) iter.next();
				// canRun is asked again on every pass, so a request becomes eligible once its
				// parent has completed.
				if (request.canRun()) {
					try {
						// A failure to get or start a thread leaves the request pending for the
						// next pass.
						RerunnableThread thread = requestsThreadPool.acquireThread();
						IRerunnable req = thread.getRerunnable();
						req.initialize(request, requests);
						thread.execute();
						started.add(request);
						launched = true;
					} catch (PageletException e) {
						launchFailed = true;
					}
				}
			}

			// The completion check and the wait share one lock, so a completion that notifies
			// under this lock cannot slip in between the check and the wait.
			synchronized (requests) {
				boolean allCompleted = true;

				iter = requests.iterator();
				while (allCompleted && iter.hasNext()) {
					WSRPRequest request = (WSRPRequest) iter.next();
					allCompleted = request.isCompleted();
				}
				if (!allCompleted) {
					// After a launch failure, waiting only helps if some started request is still
					// running. With none running, a pass that did launch something retries at
					// once; otherwise the method gives up.
					if (launchFailed) {
						boolean anyRunning = false;
						for (Iterator it = started.iterator(); !anyRunning && it.hasNext();)
							anyRunning = !((WSRPRequest) it.next()).isCompleted();
						if (!anyRunning) {
							if (launched)
								continue;
							return;
						}
					}
					try {
						// Woken by a finishing request; the outer loop then launches whatever has
						// become runnable.
						requests.wait();
					} catch (InterruptedException e) {
						return;
					}
				} else
					return;
			}

		}

	}

	/**
	 * Each call builds a new pool, replaces the static field and raises the use count. The third
	 * argument works out to 3,600,000, one hour in milliseconds.
	 */
	public static synchronized void initialize() throws PageletException {
		requestsThreadPool = new ThreadPool("requests");
		requestsThreadPool.initialize(5, "wsrpRequest", 1000 * 60 * 60, RerunnableImpl.class.getName());
		THREAD_POOL_USE_COUNT++;
	}

	/**
	 * Lowers the use count and shuts the pool down only when the count reaches exactly zero.
	 */
	public static synchronized void terminate() {
		THREAD_POOL_USE_COUNT--;
		if (requestsThreadPool != null && THREAD_POOL_USE_COUNT == 0) {
			synchronized (requestsThreadPool) {
				requestsThreadPool.terminate();
				requestsThreadPool = null;
			}
		}
	}

	/**
	 * Finds producers that require init cookies but lack a matching cookie in the incoming package
	 * state. For each missing cookie it adds an empty Cookies entry to the response package state
	 * and queues an InitCookieRequest that is handed that entry. It works in two phases: first
	 * collect what is missing, then create the entries.
	 */
	private void checkProducersCookies(List requests) {
		PortletProducer[] producers = getMarkup.getPagelet().getMetadata().getPortletProducer();
		// When the request has no package state this stays null, and every cookie a producer
		// requires counts as missing.
		ProducerRuntime[] runtimes = getMarkup.getPackageState() != null ? getMarkup.getPackageState()
				.getProducerRuntime() : null;

		List needInitCookies = new ArrayList();

		for (int p = 0; p < producers.length; p++) {

			CookieProtocol requiresInitCookie = producers[p].getServiceDescription().getRequiresInitCookie();

			// 1 = per user, 2 = per group
			if (requiresInitCookie.getType() == 1
					|| requiresInitCookie.getType() == 2) {

				// Cookies already held for this producer, taken from the first incoming runtime
				// with the same id.
				Cookies[] allCookies = null;

				if (runtimes != null) {
					for (int r = 0; r < runtimes.length; r++) {
						if (runtimes[r].getId().equals(producers[p].getId())) {
							allCookies = runtimes[r].getCookies();
							break;
						}
					}
				}

				// Per-group producers: each configured portlet is matched to its offered
				// description. A portlet without a group needs the per-user cookie; a portlet with
				// a group needs a cookie for that group. Example: one portlet in group A and one
				// without a group, with only an A cookie held, adds just one entry, with a null
				// group.
				if (requiresInitCookie.getType() == 2) {
					boolean needCookies = true;
					boolean needPerUserCookies = false;
					PortletDescription[] offeredPortlets = producers[p].getServiceDescription().getOfferedPortlets();

					Portlet[] portlets = producers[p].getPortlet();
					for (int pp = 0; pp < portlets.length; pp++) {
						for (int op = 0; op < offeredPortlets.length; op++) {
							if (offeredPortlets[op].getPortletHandle().equals(portlets[pp].getHandle())) {
								String groupID = offeredPortlets[op].getGroupID();
								if (groupID == null || groupID.length() == 0) {
									needPerUserCookies = true;
									if (allCookies != null) {
										for (int c = 0; c < allCookies.length; c++) {
											if (allCookies[c].getGroupID() == null
													|| allCookies[c].getGroupID().length() == 0) {
												needCookies = false;
												break;
											}
										}
									}
								} else {
									boolean needGroupCookies = true;
									if (allCookies != null) {
										for (int c = 0; c < allCookies.length; c++) {
											if (allCookies[c].getGroupID() != null
													&& allCookies[c].getGroupID().equals(groupID)) {
												needGroupCookies = false;
												break;
											}
										}
									}
									if (needGroupCookies) {
										needInitCookies.add(new Object[] { producers[p], groupID });
									}
								}
								// Stops at the first offered description with the same handle; a
								// portlet with no matching description adds nothing.
								break;
							}
						}
					}
					// The per-user cookie is queued at most once per producer, after all of its
					// portlets are checked.
					if (needPerUserCookies && needCookies)
						needInitCookies.add(new Object[] { producers[p], null });
				} else {
					// Per-user producers need one cookie whose group id is null or empty; any such
					// cookie already held is enough.
					boolean needCookies = true;
					if (allCookies != null) {
						for (int c = 0; c < allCookies.length; c++) {
							if (allCookies[c].getGroupID() == null || allCookies[c].getGroupID().length() == 0) {
								needCookies = false;
								break;
							}
						}
					}
					if (needCookies)
						needInitCookies.add(new Object[] { producers[p], null });
				}
			}
		}

		// Second phase: each entry pairs a producer with a group id, and a null group id stands
		// for the per-user cookie.
		for (int loop = 0; loop < needInitCookies.size(); loop++) {
			Object[] vars = (Object[]) needInitCookies.get(loop);

			PortletProducer portletProducer = (PortletProducer) vars[0];
			String groupID = (String) vars[1];

			// The response package state is created on first need, with its path from
			// calculatePackagePath; buildResponse later reuses the same object.
			PackageState packageState = getMarkupResponse.getUpdateState().getPackageState();
			if (packageState == null) {
				packageState = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance()
						.createPackageState();
				packageState.setPath(calculatePackagePath(getMarkup.getPagelet().getPath()));
				getMarkupResponse.getUpdateState().setPackageState(packageState);
			}
			ProducerRuntime producerRuntime = null;
			// Searches the response package state, not the incoming one, so several cookie entries
			// for one producer end up under one runtime.
			runtimes = packageState.getProducerRuntime();
			for (int r = 0; runtimes != null && r < runtimes.length; r++) {
				if (runtimes[r].getId().equals(portletProducer.getId())) {
					producerRuntime = runtimes[r];
					break;
				}
			}
			if (producerRuntime == null) {
				producerRuntime = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance()
						.createProducerRuntime();
				producerRuntime.setId(portletProducer.getId());
				packageState.addProducerRuntime(producerRuntime);
			}

			Cookies cookies = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance().createCookies();
			cookies.setGroupID(groupID);
			producerRuntime.addCookies(cookies);

			// Appended to the shared list, where performBlockingInteraction and getAllMarkups look
			// for parents.
			requests.add(new InitCookieRequest(this, portletProducer, cookies));
		}

	}

	/**
	 * Queues the blocking interaction for the target portlet. Its parent is the init-cookie
	 * request for the same producer and cookie group when there is one, so the interaction runs
	 * after that cookie request finishes.
	 */
	private void performBlockingInteraction(List requests) {
		PortletRefs portletRefs = (PortletRefs) portletInstances.get(interaction.wsrpPortletInstanceKey);
		String groupID = portletRefs.getCookieGroupID();
		WSRPRequest parent = null;

		for (Iterator iter = requests.iterator(); iter.hasNext();) {
			WSRPRequest request = (WSRPRequest) iter.next();
			if (request instanceof InitCookieRequest) {
				InitCookieRequest initCookieRequest = (InitCookieRequest) request;

				if (initCookieRequest.getProducer().getId().equals(portletRefs.producer.getId())) {
					String cookieGroup = initCookieRequest.getCookieGroup();
					// Groups match when both are null or when they are equal; the == test covers
					// the case where both are null.
					if (cookieGroup == groupID || groupID != null && groupID.equals(cookieGroup)) {
						parent = request;
						break;
					}
				}
			}
		}

		requests.add(new PerformBlockingInteractionRequest(parent, this, portletRefs, portletRefs.templateComposer));
	}

	/**
	 * Queues one markup request per portlet to render. Its parent is the blocking interaction for
	 * the same producer when there is one, otherwise the init-cookie request for its producer and
	 * group.
	 */
	private void getAllMarkups(List requests) {

		// A non-null id means one portlet is in a single-portlet mode or window state, and only
		// that portlet gets a request.
		String wsrpPortletInstanceKey = checkSinglePortlet();

		PortletInstance[] instances = getMarkup.getPagelet().getPortletInstance();

		for (int i = 0; i < instances.length; i++) {

			// When a single portlet was chosen, every other instance is skipped.
			if (wsrpPortletInstanceKey != null
					&& (wsrpPortletInstanceKey == null || !wsrpPortletInstanceKey.equals(instances[i].getId())))
				continue;

			PortletRefs portletRefs = (PortletRefs) portletInstances.get(instances[i].getId());

			// Invalid portlets and portlets without view mode get no request, but buildResponse
			// still writes runtime state and an empty markup entry for them.
			if (!portletRefs.isValid() || !portletRefs.isModeSupported("wsrp:view"))
				continue;

			String groupID = portletRefs.getCookieGroupID();

			WSRPRequest parent = null;

			for (Iterator iter = requests.iterator(); iter.hasNext();) {
				WSRPRequest request = (WSRPRequest) iter.next();

				// Once an init-cookie parent is found, later init-cookie entries are ignored. A
				// blocking interaction for the same producer found later still replaces that
				// parent and ends the search; markup requests already in the list match neither
				// branch.
				if (request instanceof InitCookieRequest && !(parent instanceof InitCookieRequest)) {

					if (request.getProducer() != null && request.getProducer().getId() != null
							&& request.getProducer().getId().equals(portletRefs.producer.getId())) {

						InitCookieRequest initCookieRequest = (InitCookieRequest) request;

						if (initCookieRequest.getProducer().getId().equals(portletRefs.producer.getId())) {
							String cookieGroup = initCookieRequest.getCookieGroup();
							// The same group test as in performBlockingInteraction, written
							// without ==.
							if (cookieGroup == null && groupID == null || groupID != null && groupID.equals(cookieGroup)) {
								parent = request;
							}
						}
					}

				} else if (request instanceof PerformBlockingInteractionRequest) {
					if (request.getProducer().getId().equals(portletRefs.producer.getId())) {
						parent = request;
						break;
					}
				}

			}

			// Events go to every rendered portlet, and each portlet gets its own array and a
			// freshly built element tree.
			if (interaction != null && interaction.events != null) {
				portletRefs.extensions = new Extension[1];
				portletRefs.extensions[0] = buildEventExtension(interaction.events);
			}

			requests.add(new GetMarkupRequest(parent, this, portletRefs, portletRefs.templateComposer, logger));
		}

	}

	/**
	 * Builds one events element in the extension namespace, which also declares the prefix, with
	 * one event child per string holding that string as text. Example: the list a, b gives two
	 * event children whose text is a and b; an empty list gives an events element with no
	 * children.
	 */
	private static Extension buildEventExtension(List events) {
		Extension eventExtension = new Extension();
		// node types: 1 = element, 3 = namespace, 6 = text
		AnyNode eventListNode = new AnyNode((short) 1, EVENTS_EXTENSION_LOCALNAME,
				CPS_WSRP_EXTENSION_NAMESPACE_PREFIX, CPS_WSRP_EXTENSION_NAMESPACE_URI, null);
		eventListNode.addNamespace(new AnyNode((short) 3, null, CPS_WSRP_EXTENSION_NAMESPACE_PREFIX,
				CPS_WSRP_EXTENSION_NAMESPACE_URI, null));
		eventExtension.setAnyObject(eventListNode);

		Iterator iter = events.iterator();
		while (iter.hasNext()) {
			String value = (String) iter.next();
			AnyNode eventNode = new AnyNode((short) 1, EVENT_EXTENSION_LOCALNAME,
					CPS_WSRP_EXTENSION_NAMESPACE_PREFIX, CPS_WSRP_EXTENSION_NAMESPACE_URI, null);
			eventNode.addChild(new AnyNode((short) 6, null, null, null, value));
			eventListNode.addChild(eventNode);
		}

		return eventExtension;
	}

	/**
	 * Merges the per-portlet results into the response. It carries producer runtimes over, builds
	 * a new runtime and markup entry for every instance, and works out the pagelet-level cache
	 * decision.
	 */
	private GetMarkupResponse buildResponse() throws PageletException {
		Object timer = null;

		if (logger.isPerfLevelEnabled(4))
			timer = logger
					.startTimer(4, "RequestExecutor", "buildResponse", context);

		// Once a redirect URL is set, the method returns before any portlet markup or pagelet
		// state is added.
		if (getMarkupResponse.getRedirectURL() != null)
			return getMarkupResponse;

		PageletParams pageletParams = getMarkup.getPageletParams();

		String[] cacheTags = null;
		// The caller's validate tag is split into cache ids. Each id that matches a portlet's
		// cacheID below is nulled out; the array stays null when no tag was supplied.
		if (pageletParams != null && pageletParams.getValidateTag() != null)
			cacheTags = Strings.split(getMarkup.getPageletParams().getValidateTag(), VALTAG_SEPARATOR,
					VALTAG_ESCAPE_CHAR);

		PackageState packageState = getMarkupResponse.getUpdateState().getPackageState();
		if (packageState == null) {
			packageState = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance()
					.createPackageState();
			packageState.setPath(calculatePackagePath(getMarkup.getPagelet().getPath()));
			getMarkupResponse.getUpdateState().setPackageState(packageState);
		}

		PortletProducer[] producers = getMarkup.getPagelet().getMetadata().getPortletProducer();

		ProducerRuntime[] runtimes = packageState.getProducerRuntime();

		// Producers that got no runtime in this response, for example because their cookies were
		// already held, take their runtime from the incoming package state, so the cookies they
		// hold are passed on.
		if (getMarkup.getPackageState() != null) {

			ProducerRuntime[] prevRuntimes = getMarkup.getPackageState().getProducerRuntime();

			for (int p = 0; p < producers.length; p++) {
				PortletProducer producer = producers[p];
				boolean found = false;
				for (int r = 0; runtimes != null && r < runtimes.length; r++) {
					if (runtimes[r].getId().equals(producer.getId())) {
						found = true;
						break;
					}
				}
				if (!found) {
					for (int r = 0; r < prevRuntimes.length; r++) {
						if (prevRuntimes[r].getId().equals(producer.getId())) {
							packageState.addProducerRuntime(prevRuntimes[r]);
							break;
						}
					}
				}
			}

		}

		PageletState pageletState = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance()
				.createPageletState();
		pageletState.setPath(getMarkup.getPagelet().getPath());

		// Totals for the pagelet cache control: how many portlets returned one, the smallest
		// non-negative expiry, and the joined validate tag. allFromCache stays true only while
		// every instance was copied from cache.
		int countCacheControls = 0;
		int minExpiresTime = Integer.MAX_VALUE;
		StringBuffer valTag = new StringBuffer();
		boolean allFromCache = true;

		PortletInstance[] instances = getMarkup.getPagelet().getPortletInstance();

		for (int i = 0; i < instances.length; i++) {
			PortletRefs portletRefs = ((PortletRefs) portletInstances.get(instances[i].getId()));

			allFromCache = allFromCache && portletRefs.cacheStats.copyFromCache;

			UpdateResponse updateResponse = null;

			// A new portlet context from the blocking response is passed on in the update state
			// under the interaction's instance key.
			if (portletRefs.blockingResponse != null) {
				updateResponse = portletRefs.blockingResponse.getUpdateResponse();
				if (updateResponse != null && updateResponse.getPortletContext() != null) {
					NewPortletContext newPortletContext = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory
							.newInstance().createNewPortletContext();
					newPortletContext.setPortletId(interaction.wsrpPortletInstanceKey);
					newPortletContext.setPortletContext(updateResponse.getPortletContext());
					getMarkupResponse.getUpdateState().setNewPortletContext(newPortletContext);
				}
			}

			PortletRuntime portletRuntime = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance()
					.createPortletRuntime();
			portletRuntime.setId(instances[i].getId());

			// True only for the portlet the interaction targeted; mode, window state and
			// navigational state from the URL apply only to it.
			boolean isWsrpInstance = interaction != null && interaction.wsrpPortletInstanceKey != null
					&& interaction.wsrpPortletInstanceKey.equals(portletRefs.portletInstance.getId());

			// Session context precedence: the markup response first, then the blocking response,
			// then the incoming runtime. A session returned by getMarkup therefore wins over one
			// returned by the interaction.
			if (portletRefs.markupResponse != null && portletRefs.markupResponse.getSessionContext() != null) {
				// copy session context in the runtime
				portletRuntime.setSessionContext(portletRefs.markupResponse.getSessionContext());
			} else if (updateResponse != null && updateResponse.getSessionContext() != null) {
				// copy session context from the blocking interaction
				portletRuntime.setSessionContext(updateResponse.getSessionContext());
			} else if (portletRefs.portletRuntime != null && portletRefs.portletRuntime.getSessionContext() != null) {
				// copy session context from the existing runtime
				portletRuntime.setSessionContext(portletRefs.portletRuntime.getSessionContext());
			}

			// A reset clears the navigational state even when the blocking response returned one,
			// because this branch is tested first.
			if (isWsrpInstance && interaction.resetPortletContext) {
				// nothing to inherit
				portletRuntime.setNavigationalState(null);
			} else if (updateResponse != null && updateResponse.getNavigationalState() != null) {
				// copy navigational state from the response
				portletRuntime.setNavigationalState(updateResponse.getNavigationalState());
			} else if (isWsrpInstance && interaction.wsrpNavigationalState != null) {
				// inherit navigational state
				portletRuntime.setNavigationalState(interaction.wsrpNavigationalState);
			} else if (portletRefs.portletRuntime != null && portletRefs.portletRuntime.getNavigationalState() != null) {
				// inherit navigational state from the runtime
				portletRuntime.setNavigationalState(portletRefs.portletRuntime.getNavigationalState());
			}

			// Title precedence follows the session context: the markup response's preferred title,
			// then the blocking response's, then the stored title.
			if (portletRefs.markupResponse != null && portletRefs.markupResponse.getMarkupContext() != null) {
				portletRuntime.setTitle(portletRefs.markupResponse.getMarkupContext().getPreferredTitle());
			} else if (updateResponse != null && updateResponse.getMarkupContext() != null) {
				portletRuntime.setTitle(updateResponse.getMarkupContext().getPreferredTitle());
			} else if (portletRefs.portletRuntime != null && portletRefs.portletRuntime.getTitle() != null) {
				portletRuntime.setTitle(portletRefs.portletRuntime.getTitle());
			}

			// Mode and window state from the blocking response win over those requested in the
			// URL, which win over the stored runtime. An empty string counts as absent for the
			// first two sources.
			if (updateResponse != null && updateResponse.getNewMode() != null && updateResponse.getNewMode().length() > 0) {
				portletRuntime.setMode(updateResponse.getNewMode());
			} else if (isWsrpInstance && interaction.wsrpMode != null && interaction.wsrpMode.length() > 0) {
				portletRuntime.setMode(interaction.wsrpMode);
			} else if (portletRefs.portletRuntime != null && portletRefs.portletRuntime.getMode() != null) {
				portletRuntime.setMode(portletRefs.portletRuntime.getMode());
			}

			if (updateResponse != null && updateResponse.getNewWindowState() != null
					&& updateResponse.getNewWindowState().length() > 0) {
				portletRuntime.setWindowState(updateResponse.getNewWindowState());
			} else if (isWsrpInstance && interaction.wsrpWindowState != null && interaction.wsrpWindowState.length() > 0) {
				portletRuntime.setWindowState(interaction.wsrpWindowState);
			} else if (portletRefs.portletRuntime != null && portletRefs.portletRuntime.getWindowState() != null) {
				portletRuntime.setWindowState(portletRefs.portletRuntime.getWindowState());
			}

			pageletState.addPortletRuntime(portletRuntime);

			PortletMarkup portletMarkup;

			portletMarkup = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance()
					.createPortletMarkup();
			portletMarkup.setId(instances[i].getId());

			// A markup context means the portlet rendered. Its markup is rewritten with the
			// template composer's namespace prefix, or with an empty prefix when there is no
			// composer.
			if (portletRefs.markupResponse != null && portletRefs.markupResponse.getMarkupContext() != null) {
				String prefix = portletRefs.templateComposer != null ? portletRefs.templateComposer.getNamespacePrefix()
						: "";
				portletMarkup.setNamespacePrefix(prefix);
				portletMarkup.setMarkupContext(markupRewrite(portletRefs, prefix));

				CacheControl cacheControl = portletRefs.markupResponse.getMarkupContext().getCacheControl();
				if (cacheControl != null) {
					countCacheControls++;

					// Negative expiries are left out of the minimum. Example: expiries 60, -1 and
					// 30 give 30.
					if (cacheControl.getExpires() < minExpiresTime && cacheControl.getExpires() >= 0)
						minExpiresTime = cacheControl.getExpires();

					// Every entry of the caller's tag equal to this portlet's cacheID is nulled,
					// duplicates included.
					if (cacheTags != null) {
						for (int t = 0; t < cacheTags.length; t++) {
							if (cacheTags[t] != null && cacheTags[t].equals(portletRefs.cacheStats.cacheID))
								cacheTags[t] = null;
						}
					}

					// Only portlets that returned a validate tag and have a cacheID add their
					// escaped cacheID to the outgoing tag, separated by ':'.
					if (cacheControl.getValidateTag() != null && portletRefs.cacheStats.cacheID != null) {

						if (valTag.length() > 0)
							valTag.append(VALTAG_SEPARATOR);
						EncodingUtils.escapeString(portletRefs.cacheStats.cacheID, String.valueOf(VALTAG_SEPARATOR),
								VALTAG_ESCAPE_CHAR, valTag);
					}
				}
			} else if (portletRefs.fault != null) {
				// A failed portlet gets a SOAP fault instead of markup. The fault text uses the
				// PRODUCT_LOCALE context property, else the first requested locale, else English.
				Object productLocale = context.getProperty("PRODUCT_LOCALE");
				Locale locale;
				if (productLocale != null)
					locale = LocaleUtils.toLocale(productLocale.toString());
				else if (pageletParams != null && pageletParams.getLocales() != null
						&& pageletParams.getLocales().length > 0) {
					String[] locales = pageletParams.getLocales();
					locale = LocaleUtils.toLocale(locales[0]);
				} else
					locale = Locale.ENGLISH;

				SOAPFault fault = com.norbevia.cps.services.soap.envelope.TypeFactory.newInstance().createFault();
				fault.setFaultcode(portletRefs.fault.getKey());
				fault.setFaultstring(portletRefs.fault.getLocalizedMsgString(locale));
				fault.setDetail(ExceptionUtilities.convertFaultToDetail(portletRefs.fault.getRootCause()));

				portletMarkup.setFaultContext(fault);

			}
			// Every instance gets a markup entry; it stays empty when the portlet neither rendered
			// nor failed.
			getMarkupResponse.addPortletMarkup(portletMarkup);
		}

		getMarkupResponse.getUpdateState().setPageletState(pageletState);

		UseCachedMarkup useCacheMarkup = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance()
				.createUseCachedMarkup();
		// Defaults to false. It turns true only when every instance came from cache and every id
		// in the caller's tag was matched; for example, a tag listing an id that no portlet has
		// keeps it false.
		useCacheMarkup.setContent(false);
		getMarkupResponse.setUseCachedMarkup(useCacheMarkup);

		if (allFromCache && cacheTags != null) {
			int i;
			// Stops at the first id left unmatched; reaching the end means all of them were
			// matched.
			for (i = 0; i < cacheTags.length && cacheTags[i] == null; i++)
				; // empty body
			// no elements left in cacheTags array == all cached info is the
			// latest
			if (i >= cacheTags.length)
				useCacheMarkup.setContent(true);
		}

		// Emitted only when every instance returned a cache control, so portlets that were skipped
		// or failed suppress it. When every expiry was negative, Integer.MAX_VALUE is sent.
		if (countCacheControls == instances.length) {
			// all portlets returned CacheControl
			com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl cacheControl = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance()
					.createCacheControl();
			cacheControl.setExpires(minExpiresTime);
			cacheControl.setUserScope(null);
			cacheControl.setValidateTag(valTag.toString());

			getMarkupResponse.setCacheControl(cacheControl);

		}

		if (timer != null)
			logger.stopTimer(timer);

		return getMarkupResponse;
	}

	/**
	 * Returns the path up to its second slash: /pkg/pagelet gives /pkg. A path with no second
	 * slash, or with the second slash at index 1, comes back whole; null or a path of length 0 or
	 * 1 gives null.
	 */
	private String calculatePackagePath(String path) {
		if (path != null && path.length() > 1) {
			int i = path.indexOf('/', 1);
			if (i > 1)
				return path.substring(0, i);
			return path;
		}
		return null;
	}

	/**
	 * Decides whether only one portlet should render, returning its id or null. For the
	 * interaction's target, the blocking response's new mode and window state are checked first,
	 * then the URL values, then both laid over the stored ones. Without an interaction, the first
	 * stored runtime already in a single-portlet state wins. During an interaction, every other
	 * runtime in such a state is reset in the incoming pagelet state to view mode and normal
	 * window state.
	 */
	private String checkSinglePortlet() {
		String newMode = null;
		String newWindowState = null;
		String singlePortletID = null;

		if (getMarkup.getPageletState() != null) {

			PortletRuntime[] runtimes = getMarkup.getPageletState().getPortletRuntime();

			for (int p = 0; p < runtimes.length; p++) {
				if (runtimes[p].getId() == null)
					continue;

				String mode = runtimes[p].getMode();
				String windowState = runtimes[p].getWindowState();

				if (interaction != null && interaction.wsrpPortletInstanceKey != null
						&& runtimes[p].getId().equals(interaction.wsrpPortletInstanceKey)) {
					PortletRefs portletRefs = (PortletRefs) portletInstances.get(interaction.wsrpPortletInstanceKey);
					if (portletRefs.blockingResponse != null) {
						UpdateResponse updateResponse = portletRefs.blockingResponse.getUpdateResponse();
						if (updateResponse != null) {
							newMode = updateResponse.getNewMode();
							newWindowState = updateResponse.getNewWindowState();

							if (isSinglePortlet(newMode, newWindowState)) {
								singlePortletID = interaction.wsrpPortletInstanceKey;
								// When the blocking response alone selects single-portlet display,
								// the URL values are not consulted.
								continue;
							}
						}
					}
					// URL values only fill in what the blocking response left null.
					if (newMode == null)
						newMode = interaction.wsrpMode;
					if (newWindowState == null)
						newWindowState = interaction.wsrpWindowState;

					if (isSinglePortlet(newMode, newWindowState)) {
						singlePortletID = interaction.wsrpPortletInstanceKey;
					} else {
						// The requested values are laid over the stored ones. Example: a stored
						// maximized state with a requested view mode and no requested window state
						// still selects this portlet.
						if (newMode != null)
							mode = newMode;
						if (newWindowState != null)
							windowState = newWindowState;

						if (isSinglePortlet(mode, windowState)) {
							singlePortletID = interaction.wsrpPortletInstanceKey;
						}
					}
				} else if (interaction == null) {
					if (isSinglePortlet(mode, windowState)) {
						// only the first portlet in a single-portlet state is used
						singlePortletID = runtimes[p].getId();
						break;
					}
				} else {
					if ("wsrp:edit".equals(mode) || "cps:config".equals(mode)
							|| "wsrp:help".equals(mode))
						runtimes[p].setMode("wsrp:view");
					if ("wsrp:maximized".equals(windowState) || "wsrp:solo".equals(windowState))
						runtimes[p].setWindowState("wsrp:normal");
				}
			}
		}

		return singlePortletID;
	}

	/**
	 * Modes that make checkSinglePortlet pick one portlet; a null mode matches none.
	 */
	private static boolean isSinglePortletModes(String mode) {
		return "wsrp:edit".equals(mode) || "cps:config".equals(mode) || "wsrp:help".equals(mode);
	}

	private static boolean isSinglePortletWindowStates(String windowState) {
		return "wsrp:solo".equals(windowState) || "wsrp:maximized".equals(windowState);
	}

	private static boolean isSinglePortlet(String mode, String windowState) {
		return isSinglePortletModes(mode) || isSinglePortletWindowStates(windowState);
	}

	/**
	 * Rewrites wsrp_rewrite tokens in the portlet's markup and returns the same MarkupContext, now
	 * holding the result as a string. Binary markup is decoded as UTF-8 only when its type is
	 * text/html; other binary types, and a context with no markup, are returned unchanged.
	 */
	static MarkupContext markupRewrite(PortletRefs portletRefs, String namespacePrefix) throws PageletException {
		MarkupContext markupContext = portletRefs.markupResponse.getMarkupContext();

		String markup = null;

		if (markupContext.getMarkupBinary() != null) {
			if ("text/html".equalsIgnoreCase(markupContext.getMimeType())) {
				try {
					markup = new String(markupContext.getMarkupBinary(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					throw new PageletException("cps.pagelet.consumer.unsupportedencoding", e);
				}
			}
		} else if (markupContext.getMarkupString() != null) {
			markup = markupContext.getMarkupString();
		}

		if (markup != null) {
			// After each token there are three cases. A '_' gets the namespace prefix inserted
			// after it. A '?' opens a URL that ends at the next /wsrp_rewrite and gets extra
			// parameters. Any other character leaves the token as it was.
			String WSRP_REWRITE = "wsrp_rewrite";
			StringBuffer out = new StringBuffer(markup.length() + 1024);
			char[] buffer = markup.toCharArray();
			Boyer boyer = new Boyer(buffer, buffer.length);

			int index = 0;
			int curpos = 0;
			while ((index = boyer.indexOf(WSRP_REWRITE, index)) >= 0) {
				int pos = index + WSRP_REWRITE.length();
				// Copies everything up to and including the token.
				out.append(buffer, curpos, pos - curpos);
				// got wsrp_rewrite, and need to know what comes next: ? _ other chars (or the end)
				if (pos < buffer.length && buffer[pos] == '_') {
					// found _, just append prefix in and go on
					out.append("_").append(namespacePrefix); //$NON-NLS-1$
					index = pos + 1;
				} else if (pos < buffer.length && buffer[pos] == '?') {
					// found ?, need to go to the end of entity in order to insert namespace prefix and cps parameters
					int endpos = boyer.indexOf(WSRP_REWRITE, pos);
					// The closing token must directly follow a '/'; otherwise the markup is
					// rejected.
					if (endpos <= 0 || buffer[endpos - 1] != '/'){
						throw new PageletException("cps.pagelet.consumer.rewrite.error");
					}
					
					// Takes the text between the '?' and that '/'. Example:
					// wsrp_rewrite?a=1/wsrp_rewrite gives a=1.
					String content = new String(buffer, pos + 1, endpos - pos - 2);
					// Content holding &amp; goes through the XML decoder before parameters are
					// appended to it.
					if (content.indexOf("&amp;") >= 0){ //$NON-NLS-1$
						StringBuffer tmpBuffer = new StringBuffer(content.length());
						EncodingUtils.xmldecode(content, tmpBuffer);
						content = tmpBuffer.toString();
					}

					if (content.length() > 0){
						// Example: content a=1 for instance p7 comes out as
						// wsrp_rewrite?a=1&cps-portlet=p7/wsrp_rewrite.
						out.append("?").append(content).append("&"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					out.append("cps-portlet").append("=").append(portletRefs.portletInstance.getId()); //$NON-NLS-1$
					
					// Resource URLs also carry the producer id.
					if (content.indexOf("wsrp-urlType=resource") >= 0){ //$NON-NLS-1$
						out.append("&").append("cps-producerId").append("=").append(portletRefs.producer.getId()); //$NON-NLS-1$ //$NON-NLS-2$
						// the namespace prefix is passed only when the resource requires rewriting
						if (content.indexOf("wsrp-requiresRewrite=true") >= 0 //$NON-NLS-1$
								|| content.indexOf("wsrp-requiresRewrite=1") >= 0) { //$NON-NLS-1$
							out.append("&").append("cps-namespacePrefix").append("=").append(namespacePrefix); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
					out.append("/").append(WSRP_REWRITE); //$NON-NLS-1$
					// Scanning resumes after the closing token, which has already been written.
					index = endpos + WSRP_REWRITE.length();
				} else {
					// any other char - skip wsrp_rewrite and process from next char
					index = pos;
				}
				curpos = index;
			}
			// Appends the text after the last token, then an HTML comment with the instance id and
			// cache stats.
			out.append(buffer, curpos, buffer.length - curpos);

			out.append("<!-- instanceID=").append(portletRefs.portletInstance.getId()).append(" cacheInfo=") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append(portletRefs.cacheStats.toString()).append(" -->"); //$NON-NLS-1$
			// The context is changed in place; clearing the binary leaves the rewritten string as
			// its only markup.
			markupContext.setMarkupBinary(null);
			markupContext.setMarkupString(out.toString());
		}

		return markupContext;
	}

	public int getCacheMaxSizePerPortlet() {
		return cacheMaxSizePerPortlet;
	}

	public IContext getContext() {
		return context;
	}

	public GetMarkup getGetMarkup() {
		return getMarkup;
	}

	public InteractionParamsHelper getInteraction() {
		return interaction;
	}

	public ServiceLogger getLogger() {
		return logger;
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public Map getPortletInstances() {
		return portletInstances;
	}

	public GetMarkupResponse getGetMarkupResponse() {
		return getMarkupResponse;
	}

	public boolean isAllowPortletStateChange() {
		return allowPortletStateChange;
	}

	public Cache getUserCache() {
		return userCache;
	}

	public String getPageletId() {
		return getMarkup.getPagelet().getId();
	}

	/**
	 * Looks up the cache region named by the context's PASSPORT property, creating it when the
	 * manager has none. A pagelet id is also needed; otherwise userCache stays null.
	 */
	private void initUserCache() {
		if (cacheManager != null) {
			Object timer = null;
			if (logger.isPerfLevelEnabled(4))
				timer = logger.startTimer(4, "RequestExecutor", "initUserCache",
						context);

			Object region = context.getProperty("PASSPORT");

			if (getMarkup.getPagelet().getId() != null && region != null) {

				this.userCache = cacheManager.getCache(region.toString());
				if (this.userCache == null) {
					this.userCache = cacheManager.createCache(region.toString());
				}
			}
			if (timer != null)
				logger.stopTimer(timer);
		}
	}

}
