/* Stand-in for the logging indications framework (a host that can't be had here): only the members this project calls. */
package com.norbevia.indications;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

/**
 * Measures elapsed and thread CPU time while enabled; a later enable/disable pair adds to the
 * totals. The context object, when given, is named in the log line.
 */
public class LogResourceCounterSet {
	private final String m_name;
	private final Object m_context;
	private long m_startNanos = -1;
	private long m_startCpu;
	private long m_elapsedNanos;
	private long m_cpuNanos;

	public LogResourceCounterSet(String name, Object context) {
		m_name = name;
		m_context = context;
	}

	public synchronized void enableResourceCounter() {
		m_startNanos = System.nanoTime();
		m_startCpu = threadCpu();
	}

	public synchronized void disableResourceCounter() {
		if (m_startNanos >= 0) {
			m_elapsedNanos += System.nanoTime() - m_startNanos;
			m_cpuNanos += Math.max(0, threadCpu() - m_startCpu);
			m_startNanos = -1;
		}
	}

	private static long threadCpu() {
		ThreadMXBean bean = ManagementFactory.getThreadMXBean();
		return bean.isCurrentThreadCpuTimeSupported() ? bean.getCurrentThreadCpuTime() : 0;
	}

	public synchronized String toString() {
		return m_name + (m_context != null ? "(" + m_context + ")" : "") + ": elapsed=" + m_elapsedNanos / 1000000
				+ "ms cpu=" + m_cpuNanos / 1000000 + "ms";
	}
}
