package com.norbevia.cps.pagelet.common.thread;

import com.norbevia.cps.pagelet.common.exception.PageletException;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Idle threads sit in m_freeList, most recent first. m_id is a generation stamp: threads carry the
 * value from their creation, and put() takes back only those that match.
 */
public class ThreadPool
{
	/**
	 * 1 * 60 * 1000 = 60000 ms, one minute.
	 */
	private static long WAIT_FOR_READY = 1 * 60 * 1000;

	private int m_initsize = 10;
	/**
	 * 1 * 60 * 60 * 1000 = 3600000 ms, one hour.
	 */
	private long m_cleanupTime = 1 * 60 * 60 * 1000;
	private String m_rerunnable_classname = null;
	private String m_name = null;
	private LinkedList m_freeList = new LinkedList();
	private long m_id = 0;
	private ThreadPoolCleanup m_cleanupThread = null;
	private boolean m_bInitialized = false;
	private String m_threadGroupName = null;
	private ThreadGroup m_threadGroup = null;

	public ThreadPool(String threadGroupName)
	{
		m_threadGroupName = (threadGroupName == null) ? "CPS" : threadGroupName;
	}

	public synchronized void initialize(int initsize,
	                                    String name,
	                                    long cleanuptime,
	                                    String rerunnable_classname)
		throws PageletException
	{
		int i;
		// Repeat calls are ignored until terminate() or interrupt() clears the flag.
		if (m_bInitialized) {
			return;
		}
		m_initsize = initsize;
		m_cleanupTime = cleanuptime;
		m_rerunnable_classname = rerunnable_classname;
		m_name = name;
		m_threadGroup = new ThreadGroup(m_threadGroupName);
		// New generation stamp; threads created below carry it.
		m_id = System.currentTimeMillis();

		// Runs with the pool lock held, and each creation may block for up to WAIT_FOR_READY.
		for (i = 0; i < m_initsize; i++) {
			m_freeList.addFirst(createThread(rerunnable_classname));
		}
		m_cleanupThread = new ThreadPoolCleanup(this,
		                                        m_cleanupTime, m_name + "-Trim");
		m_cleanupThread.start();
		m_bInitialized = true;
		return;
	}

	public synchronized void terminate()
	{
		if (!m_bInitialized)
		{
			return;
		}

		if (m_cleanupThread != null)
		{
			m_cleanupThread.terminate();
			m_cleanupThread = null;
		}

		// Only idle threads are stopped here; busy ones end when put() refuses them under the new
		// m_id.
		while (m_freeList.size() > 0)
			((RerunnableThread)m_freeList.removeFirst()).terminate();

		// if there's an old consumer thread around, when it goes
		// to put itself back, m_id will have changed and the thread
		// will just terminate.
		m_id = System.currentTimeMillis();
		m_threadGroup = null;

		// reset to defaults
		m_initsize = 10;
		m_cleanupTime = 1 * 60 * 60 * 1000;
		m_bInitialized = false;

		return;
	}

	public synchronized void interrupt()
	{
		int i;
		if (!m_bInitialized)
		{
			return;
		}

		if (m_cleanupThread != null)
		{
			m_cleanupThread.terminate();
			m_cleanupThread = null;
		}

		// From here on put() refuses every returning thread.
		m_bInitialized = false;

		// terminate just the threads on m_freeList
		while (m_freeList.size() > 0)
			((RerunnableThread)m_freeList.removeFirst()).terminate();

		// if there's an old consumer thread around, when it goes
		// to put itself back, m_id will have changed and the thread
		// will just terminate.
		m_id = System.currentTimeMillis();

		// interrupt all the threads
		{
			// activeCount() is only an estimate, so the loop uses the count enumerate() actually
			// filled, subgroups included.
			int count = m_threadGroup.activeCount();
			Thread[] threads = new Thread[count];
			int enumerated = m_threadGroup.enumerate(threads, true);

			for (i = 0; i < enumerated; i++)
				threads[i].interrupt();
		}

		m_threadGroup = null;

		// reset to defaults
		m_initsize = 10;
		m_cleanupTime = 1 * 60 * 60 * 1000;

		return;
	}

	/**
	 * The lock is released before creating a thread, so a slow start does not block put(). An
	 * empty free list lets the pool grow past m_initsize; trim() shrinks it back.
	 */
	public RerunnableThread acquireThread() throws PageletException {
		synchronized(this) {
			if (m_freeList.size() > 0) {
				return (RerunnableThread)m_freeList.removeFirst();
			}
		}
		return createThread(m_rerunnable_classname);
	}

	public synchronized boolean put(RerunnableThread thread, long id) {
		if (m_bInitialized && m_id == id) {
			// addFirst with removeFirst reuses the most recently returned thread; trim() takes
			// from the tail, the longest idle.
			m_freeList.addFirst(thread);
			return true;
		}
		return false;
	}

	// periodically trim pool to its initial size
	public void trim() {
		// Surplus threads are unlinked under the lock and told to stop afterwards, since
		// terminate() takes each thread's own monitor.
		ArrayList threads = new ArrayList();
		int i;

		synchronized (this) {
			/* move extraneous free threads to a list */
			while (m_freeList.size() > m_initsize) {
				threads.add(m_freeList.removeLast());
			}
		}
		/* now terminate those threads */
		for (i = 0; i < threads.size(); i++) {
			((RerunnableThread)threads.get(i)).terminate();
		}
	}

	private RerunnableThread createThread(String rerunnable_classname) throws PageletException
	{
		IRerunnable rerunnable;

		try
		{
			// The class needs a public no-arg constructor; any failure, including a ready()
			// timeout, is wrapped in a PageletException.
			rerunnable = (IRerunnable)Class.forName(rerunnable_classname).newInstance();
			RerunnableThread rt = new RerunnableThread(m_threadGroup, rerunnable, m_name, m_id, this);
			rt.start();
			rt.ready(WAIT_FOR_READY);  // wait until the new thread is waiting for work
			return rt;
		}
		catch (Throwable t)
		{
			String[] subs = {m_name};
			throw new PageletException("cps.pagelet.consumer.threadinstantiation.error", subs, t);
		}
	}

	public synchronized boolean isInitialized() {
		return m_bInitialized;
	}
}
