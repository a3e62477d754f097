package com.norbevia.cps.pagelet.common.thread;

import com.norbevia.cps.pagelet.common.exception.PageletException;

/**
 * run() holds this thread's own monitor except while inside wait(), so execute(), terminate() and
 * ready() block until the worker is idle.
 */
public class RerunnableThread extends Thread {
	IRerunnable m_rerunnable = null;
	String m_name = null;
	long m_id = 0;
	ThreadPool m_pool = null;
	boolean m_terminated = false;
	boolean m_ready = false;	/* set once run() has started waiting for work */
	public RerunnableThread(ThreadGroup threadGroup,
	                        IRerunnable rerunnable,
	                        String name, long id, ThreadPool pool)
	{
		super(threadGroup, (Runnable)rerunnable, name);
		m_rerunnable = rerunnable;
		m_name = name;
		m_id = id;
		m_pool = pool;
		return;
	}

	// Waits until the thread has started, failing if it is not ready in time
	public synchronized void ready(long waittime) throws PageletException
	{
		// run() sets m_ready and notifies before its first wait, so a caller arriving late skips
		// the wait and an early one is woken.
		if (!m_ready) 
		{			
			try
			{
				wait(waittime);
			}
			catch (InterruptedException e)
			{
				String m_args[]	= { m_name };
				throw new PageletException("cps.pagelet.consumer.threadnotready", m_args, e);
			}
		
			// Rechecked because wait() also returns on timeout or a spurious wakeup.
			if (!m_ready) {				
				String m_args[]	= { m_name };
				throw new PageletException("cps.pagelet.consumer.threadnotready", m_args);
			}
		}
	}

	public synchronized void run()
	{
		m_ready = true;
		notify();
		try {
			do {
				// A notify from execute() only counts once run() is in wait(); createThread calls
				// ready() first, so new threads are already waiting.
				wait();

				if (m_terminated) {
					break;
				}
				// put() is only tried when recycle() agrees; a refused put() ends the loop, and
				// with it the thread.
				m_rerunnable.run();
			} while (!m_terminated &&
			         !this.isInterrupted() &&
			         (m_rerunnable.recycle() &&
			          m_pool.put(this, m_id)));
		} catch (InterruptedException e) {
			// We've been interrupted.  This must mean that the thread needs
			// to go away.
			// Purposeful fallthrough to get to the end.
		} finally {
			// Runs on every exit path, including interrupts and a refused return to the pool.
			m_rerunnable.terminate();
		}

		return;
	}

	public synchronized void execute() {
		notify();
	}

	public synchronized void terminate() {
		// Set before notify so the woken run() sees it and breaks out before running work.
		m_terminated = true;
		notify();
	}

	public IRerunnable getRerunnable() {
		return m_rerunnable;
	}

	public ThreadPool getPool() {
		return m_pool;
	}
}
