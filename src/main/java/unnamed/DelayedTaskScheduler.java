/*
 * Runs each scheduled Runnable 2500 ms later through a Handler bound to the Looper of the thread
 * that built the scheduler, and lets it be cancelled before then. Pending tasks sit in a doubly
 * linked list behind a sentinel head node, and all nodes share one ReentrantLock. The handler is
 * posted the node's wrapper rather than the Runnable itself. When the wrapper fires it unlinks its
 * node and then runs the task, so cancel only finds tasks that have not run yet; cancel unlinks
 * the node and removes its wrapper from the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class DelayedTaskScheduler {
    public final MainHandler handler;
    public ReentrantLock lock = new ReentrantLock();
    /**
     * Sentinel with a null runnable that is never detached, so every insertion has a predecessor
     * and every search starts at its successor.
     */
    public final TaskNode head = new TaskNode(lock, null);

    public DelayedTaskScheduler() {
        this.handler = new MainHandler();
    }

    public final void schedule(Runnable runnable) {
        MainHandler mainHandler = this.handler;
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode taskNode = new TaskNode(this.lock, runnable);
        TaskNode taskNode2 = this.head;
        taskNode2.lock.lock();
        try {
            // New nodes go right after the head, so the list runs newest first.
            TaskNode taskNode3 = taskNode2.next;
            if (taskNode3 != null) {
                taskNode3.previous = taskNode;
            }
            taskNode.next = taskNode3;
            taskNode2.next = taskNode;
            taskNode.previous = taskNode2;
            taskNode2.lock.unlock();
            // The wrapper is posted instead of the runnable, so cancel can remove exactly this
            // node's callback with removeCallbacks.
            mainHandler.postDelayed(taskNode.wrapper, 2500);
        } catch (Throwable th) {
            taskNode2.lock.unlock();
            throw th;
        }
    }

    public final void cancel(Runnable runnable) {
        TaskNode taskNode = this.head;
        WeakTaskRunner wrapper = null;
        taskNode.lock.lock();
        try {
            TaskNode taskNode2 = taskNode.next;
            while (true) {
                if (taskNode2 == null) {
                    break;
                } else if (taskNode2.runnable == runnable) {
                    break;
                } else {
                    taskNode2 = taskNode2.next;
                }
            }
            if (taskNode2 != null) {
                // detach takes the same ReentrantLock again, which works because the lock is
                // reentrant.
                wrapper = taskNode2.detach();
            }
        } finally {
            taskNode.lock.unlock();
        }
        if (wrapper != null) {
            // A wrapper that already fired was detached by its own run, so it is never found here.
            this.handler.removeCallbacks(wrapper);
        }
    }

    public static final class MainHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {

        }
    }

    public static final class WeakTaskRunner implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;

        public WeakTaskRunner(WeakReference<Runnable> weakReference, WeakReference<TaskNode> weakReference2) {
            this.runnableRef = weakReference;
            this.nodeRef = weakReference2;
        }

        @Override // java.lang.Runnable
        public final void run() {
            Runnable runnable = this.runnableRef.get();
            TaskNode taskNode = this.nodeRef.get();
            if (taskNode != null) {
                // Unlinks first, so a later cancel no longer finds this node.
                taskNode.detach();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static final class TaskNode {
        public final Runnable runnable;
        public TaskNode next;
        public TaskNode previous;
        public Lock lock;
        public final WeakTaskRunner wrapper;

        public TaskNode(ReentrantLock reentrantLock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = reentrantLock;
            this.wrapper = new WeakTaskRunner(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Splices the node out and clears both links, so a second call finds both links null and
         * changes nothing. It returns the wrapper for removeCallbacks.
         */
        public final WeakTaskRunner detach() {
            this.lock.lock();
            try {
                TaskNode taskNode = this.previous;
                if (taskNode != null) {
                    taskNode.next = this.next;
                }
                TaskNode taskNode2 = this.next;
                if (taskNode2 != null) {
                    taskNode2.previous = taskNode;
                }
                this.previous = null;
                this.next = null;
                return this.wrapper;
            } finally {
                this.lock.unlock();
            }

        }
    }
}
