package com.norbevia.portal.utils;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** A read/write lock: any number of readers at once. */
public class ReadWriteLock {

	private final ReentrantReadWriteLock m_lock = new ReentrantReadWriteLock();

	public void acquireReadLock() throws InterruptedException {
		// An interrupted thread gets InterruptedException and holds no lock. Call releaseReadLock
		// once per successful acquire, from the same thread.
		m_lock.readLock().lockInterruptibly();
	}

	public void releaseReadLock() {
		m_lock.readLock().unlock();
	}
}
