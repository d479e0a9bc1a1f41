/*
 * Moves queued asynchronous calls onto a thread pool that is built on first use. finishCall drops
 * a finished call from the deque it is given, promotes waiting calls from readyAsyncCalls into
 * runningSyncCalls up to maxRequests, then submits each promoted call to the executor. The three
 * deques are read and changed only under this object's monitor.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CallDispatcher {
	public int maxRequests = 64;
	public int maxRequestsPerHost = 5;
	public ThreadPoolExecutor executorService;

	public final void finishCall(ArrayDeque call, Object obj) {
		synchronized (this) {
			// The call must be present in the deque passed in; otherwise this throws
			// AssertionError before any promotion happens.
			if (!call.remove(obj)) {
				throw new AssertionError("Call wasn't in-flight!");
			}
		}
		ArrayList asyncCallsToRun = new ArrayList();

		synchronized (this) {

			// Move ready calls to the running queue while below the request limit.
			Iterator iterator = this.readyAsyncCalls.iterator();
			while (iterator.hasNext()) {
				RealCall.AsyncCall asyncCall = (RealCall.AsyncCall) iterator.next();
				// Promotion stops once runningSyncCalls reaches maxRequests. For example, at 64
				// running calls no ready call moves, and the rest stay queued for a later
				// finishCall.
				if (this.runningSyncCalls.size() >= this.maxRequests) {
					break;
				}

				Iterator i = this.runningSyncCalls.iterator();
				while (i.hasNext()) {
					((RealCall.AsyncCall) i.next()).getClass();
				}

				// With maxRequestsPerHost at zero or below, every ready call is skipped and stays
				// in readyAsyncCalls.
				if (maxRequestsPerHost <= 0) {
					continue;
				}

				iterator.remove();
				asyncCallsToRun.add(asyncCall);
				this.runningSyncCalls.add(asyncCall);
			}

			synchronized (this) {
				this.runningSyncCalls.size();
				this.runningAsyncCalls.size();
			}
		}

		int size = asyncCallsToRun.size();
		for (int i = 0; i < size; i++) {
			RealCall.AsyncCall asyncCall = (RealCall.AsyncCall) asyncCallsToRun.get(i);
			ThreadPoolExecutor executor;
			synchronized (this) {
				if (this.executorService == null) {
					// Reads a static field so that HttpUtil is initialized first.
					byte[] emptyBytes = HttpUtil.EMPTY_BYTE_ARRAY;
					// No core threads and an unbounded maximum over a SynchronousQueue: each
					// submitted call is handed straight to an idle or new thread, and threads idle
					// for 60 seconds are reclaimed.
					this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
							new SynchronousQueue(), new NamedThreadFactory("OkHttp Dispatcher", false));
				}
				executor = this.executorService;
			}
			asyncCall.getClass();
			try {
				executor.execute(asyncCall);
			} catch (RejectedExecutionException e) {
				InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
				interruptedIOException.initCause(e);
				throw null;
			} catch (Throwable t) {
				throw null;
			}
		}
	}

	public final synchronized void cancelAll() {
		Iterator iterator = this.readyAsyncCalls.iterator();
		while (iterator.hasNext()) {
			RealCall.AsyncCall call = (RealCall.AsyncCall) iterator.next();
			call.getClass();
		}
		Iterator iterator2 = this.runningSyncCalls.iterator();
		while (iterator2.hasNext()) {
			RealCall.AsyncCall call2 = (RealCall.AsyncCall) iterator2.next();
			call2.getClass();
		}
		Iterator iterator3 = this.runningAsyncCalls.iterator();
		while (iterator3.hasNext()) {
			((RealCall) iterator3.next()).cancel();
		}
	}

	public final ArrayDeque readyAsyncCalls = new ArrayDeque();
	public final ArrayDeque runningSyncCalls = new ArrayDeque();
	public final ArrayDeque runningAsyncCalls = new ArrayDeque();
}
