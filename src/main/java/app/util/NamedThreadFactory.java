/*
 * Thread factory naming each thread with the given name. Type 0 keeps the priority inherited from
 * the creating thread; any other type sets priority 10, Thread.MAX_PRIORITY.
 */
package app.util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int type;
    public final String threadName;

    public NamedThreadFactory(String str, int i) {
        this.type = i;
        this.threadName = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0:
                return new Thread(runnable, this.threadName);
            default:
                Thread thread = new Thread(runnable, this.threadName);
                thread.setPriority(10);
                return thread;
        }
    }
}
