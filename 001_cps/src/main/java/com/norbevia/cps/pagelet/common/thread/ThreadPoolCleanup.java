package com.norbevia.cps.pagelet.common.thread;

/**
 * Trims at once, then after every m_interval ms. It holds the pool's monitor except while waiting,
 * so terminate()'s notify wakes it.
 */
class ThreadPoolCleanup extends Thread {
	ThreadPool m_owner = null;
	long m_interval;
	boolean m_run = true;

	public ThreadPoolCleanup(ThreadPool owner,
	                         long interval, String name) {
		super(name);
		m_owner = owner;
		m_interval = interval;
		return;
	}

	public void terminate() {
		synchronized(m_owner) {
			m_run = false;
			m_owner.notify();
		}
	}

	public void run() {
		synchronized (m_owner) {
			while (m_run) {
				m_owner.trim();

				try {
					// An interval of 0 waits until notified, so trimming then happens only at
					// start.
					m_owner.wait(m_interval);
				} catch (InterruptedException e) {
					// We know we want to terminate, so no need to review the
					// run variable.
					break;
				}
			}
		}
		return;
	}
}
