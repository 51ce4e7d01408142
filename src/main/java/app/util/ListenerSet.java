/*
 * Holds listeners and delivers events to them on one owning thread. queueEvent binds each event to
 * a snapshot of the current listeners. flushEvents moves queued events to runningQueue and runs
 * them in order; a flush started while another is running only appends, so order is kept. With a
 * notifier, flushEvents also keeps one message 1 at the front of the handler queue, and
 * MessageDispatcher answers it by sending each listener its pending flags. release marks the set
 * and every holder released, sends what is still pending, and empties the set.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.support.Preconditions;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
    /**
     * Guards only the released flag, since addListener may run off the owning thread.
     */
    public final Object lock;
    public boolean released;
    public final Thread playbackThread;
    /**
     * Copy-on-write, so iterating it in release or MessageDispatcher sees a snapshot even while
     * listeners are added.
     */
    public final CopyOnWriteArraySet listeners;
    public final ListenerNotifier listenerNotifier;
    public final ArrayDeque runningQueue;
    public final MainThreadHandler handlerWrapper;
    public final ArrayDeque queuedEvents;
    public boolean checkThread = true;

    public ListenerSet(Thread thread) {
        // With no looper, clock or notifier, handlerWrapper stays null and flushEvents never posts
        // a delivery message.
        this(new CopyOnWriteArraySet(), null, thread, null, null, true);
    }

    public ListenerSet(CopyOnWriteArraySet copyOnWriteArraySet, Looper looper, Thread thread, ClockSource clockSource, ListenerNotifier listenerNotifier, boolean z) {
        this.playbackThread = thread;
        this.listeners = copyOnWriteArraySet;
        this.listenerNotifier = listenerNotifier;
        this.lock = new Object();
        this.runningQueue = new ArrayDeque();
        this.queuedEvents = new ArrayDeque();
        // A handler exists only when looper, clock source and notifier are all supplied; its
        // callback is MessageDispatcher type 0 bound to this set.
        this.handlerWrapper = (looper == null || clockSource == null || listenerNotifier == null) ? null : clockSource.createHandler(looper, new MessageDispatcher(this, 0));
        this.checkThread = z;
    }

    public final void assertThread() {
        // When checkThread is false, calls from any thread are allowed.
        if (this.checkThread) {
            Preconditions.checkState(Thread.currentThread() == this.playbackThread);
        }
    }

    public final void addListener(Object obj) {
        // Throws at once on a null listener.
        obj.getClass();
        synchronized (this.lock) {
            // Listeners added after release are dropped without error.
            if (this.released) {
                return;
            }
            this.listeners.add(new ListenerHolder(obj));
        }
    }

    public final void flushEvents() {
        assertThread();
        ArrayDeque arrayDeque = this.queuedEvents;
        if (arrayDeque.isEmpty()) {
            return;
        }
        if (this.listenerNotifier != null) {
            MainThreadHandler mainThreadHandler = this.handlerWrapper;
            mainThreadHandler.getClass();
            Handler handler = mainThreadHandler.handler;
            // At most one delivery message is kept pending, placed at the front so collected flags
            // go out before other queued work.
            if (!handler.hasMessages(1)) {
                CancellationReasonItem cancellationReasonItem = MainThreadHandler.obtain();
                Message obtainMessage = handler.obtainMessage(1);
                cancellationReasonItem.message = obtainMessage;
                obtainMessage.getClass();
                handler.sendMessageAtFrontOfQueue(obtainMessage);
                cancellationReasonItem.recycle();
            }
        }
        ArrayDeque arrayDeque2 = this.runningQueue;
        // Checked before appending. A non-empty running queue means a flush further up the stack
        // is still looping and will run the new events itself.
        boolean isEmpty = arrayDeque2.isEmpty();
        arrayDeque2.addAll(arrayDeque);
        arrayDeque.clear();
        if (isEmpty) {
            while (!arrayDeque2.isEmpty()) {
                ((Runnable) arrayDeque2.peekFirst()).run();
                arrayDeque2.removeFirst();
            }
        }
    }

    public final void queueEvent(int i, Invoker invoker) {
        assertThread();
        // The event is bound to a copy of the listener set taken now, not to listeners added
        // later.
        this.queuedEvents.add(new ActivityTask(new CopyOnWriteArraySet(this.listeners), i, invoker, 0));
    }

    public final void queueEventAndFlush(int i, Invoker invoker) {
        queueEvent(i, invoker);
        flushEvents();
    }

    public final void release() {
        assertThread();
        synchronized (this.lock) {
            this.released = true;
        }
        // Each holder is marked released so that a delivery message still pending skips it. Flags
        // still waiting are sent once here before the set is cleared.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerHolder listenerHolder = (ListenerHolder) it.next();
            ListenerNotifier listenerNotifier = this.listenerNotifier;
            listenerHolder.released = true;
            if (listenerNotifier != null && listenerHolder.needsNotify) {
                listenerHolder.needsNotify = false;
                listenerNotifier.notifyListener(listenerHolder.listener, listenerHolder.pendingEvents.build());
            }
        }
        this.listeners.clear();
    }
}
