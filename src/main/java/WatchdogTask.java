/**
 * Waits twenty seconds, then, if FlagMidlet.isNotNull accepts its Reader, hands
 * AlertText.bindThread that Reader's timer thread. It passes null instead when
 * AlertText.flagValue() is not positive, and any exception is ignored.
 */
public final class WatchdogTask implements Runnable {
    private Reader target;

    WatchdogTask(Reader player) {
        this.target = player;
    }

    @Override
    public final void run() {
        try {
            // An interrupt only cuts the wait short; the check below still runs.
            Threads.sleep(20000L);
        } catch (InterruptedException e) {
        }
        try {
            if (FlagMidlet.isNotNull(getTarget(this))) {
                Thread timerThread = null;
                if (AlertText.flagValue() > 0) {
                    timerThread = Reader.getTimerThread(getTarget(this));
                }
                AlertText.bindThread(timerThread);
            }
        } catch (Exception e) {
        }
    }

    private static Reader getTarget(WatchdogTask x) {
        return AlertText.flagValue() >= 0 ? x.target : null;
    }

    private static Thread threadOf(Reader player) {
        return AlertText.flagValue() > 0 ? Reader.getTimerThread(player) : null;
    }
}
