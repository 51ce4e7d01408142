/*
 * Decides on each schedule() call whether the session's status has stayed the same long enough to
 * post a timeout command. The fields carry state between calls: pending marks an open watch
 * window, and lastTime and lastValue record when it opened and which status it saw. A changed
 * status restarts the window and re-posts delayed message 4 on the host's handler. A call with an
 * unchanged status after delayMs sends the command instead.
 */
package app.util;

import android.os.SystemClock;

import session.Command;
import session.CommandQueue;
import session.LayoutSession;

/**
 * Posts a timeout command once the observed status stays unchanged for {@code delayMs}
 * while the session is running.
 */
public final class PollScheduler {
    public final BalanceListComponents host;
    public final int delayMs;
    public boolean pending;
    public long lastTime;
    public int lastValue;

    public PollScheduler(BalanceListComponents host, int delayMs) {
        this.host = host;
        this.delayMs = delayMs;
    }

    public final void schedule() {
        BalanceListComponents owner = this.host;
        MainThreadHandler handler = (MainThreadHandler) owner.handler;
        int status = ((LayoutSession) owner.session).getStatus();
        boolean active = ((LayoutSession) owner.session).isRunning();
        // Watching needs a running session whose state is neither 1 nor 4 and whose status is not
        // 1. Status 0 counts as 1, so a session in state 2 with status 0 is inactive.
        if (active && ((LayoutSession) owner.session).getState() != 1 && ((LayoutSession) owner.session).getState() != 4) {
            if (status == 0) {
                status = 1;
            }
            if (status == 1) {
                active = false;
            } else {
                active = true;
            }
        } else {
            active = false;
        }
        if (!active) {
            // Leaving the active case drops the delayed message only if a window was open.
            if (this.pending) {
                handler.removeMessages(4);
            }
            this.pending = false;
            return;
        }
        owner = this.host;
        ((ClockSource) owner.clock).getClass();
        long now = SystemClock.elapsedRealtime();
        if (this.pending && (this.lastValue == status)) {
            // Example: lastTime 1000, delayMs 500, now 1600 gives 600 >= 500, so the command is
            // sent.
            if ((now - this.lastTime) >= this.delayMs) {
                CommandQueue queue = (CommandQueue) owner.commands;
                ActivityNavigator timeout = new ActivityNavigator(4, this.delayMs);
                Command command = new Command(2, timeout, 1003);
                queue.target.send(command);
                return;
            }
            return;
        }
        // A new or changed status opens a fresh window.
        this.pending = true;
        this.lastTime = now;
        this.lastValue = status;
        handler.removeMessages(4);
        handler.handler.sendEmptyMessageDelayed(4, this.delayMs);
    }
}
