/*
 * Runs a named thread with its own Looper and routes posts and messages to a Handler created on
 * that thread. Callers that arrive before run() has created the handler block on handlerLock until
 * notifyAll() wakes them.
 */
package app.bootstrap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class LooperThread extends Thread {
    public volatile Handler handler = null;
    public final Object handlerLock = new Object();

    /**
     * start() runs here, so the thread is already live before a subclass constructor's body runs.
     */
    public LooperThread(String name) {
        setName(name);
        start();
    }

    /**
     * Waits for the handler the same way postDelayed does; if the wait is interrupted, the handler
     * may still be null and nothing is removed.
     */
    public void removeCallbacks(Runnable runnable) {
        if (handler == null) {
            synchronized (handlerLock) {
                if (handler == null) {
                    try {
                        handlerLock.wait();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if(handler!=null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Does not wait: if called before run() has created the handler, it removes nothing. Passing
     * null clears every pending runnable and message.
     */
    public void removeAllCallbacks() {
        if(handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0L);
    }

    public void postDelayed(Runnable runnable, long delayMilis) {
        if (handler == null) {
            synchronized (handlerLock) {
                if (handler == null) {
                    try {
                        handlerLock.wait();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if(handler!=null) {
            // A delay of zero or less posts at once; for example, -5 behaves like post().
            if (delayMilis <= 0L) {
                handler.post(runnable);
            } else {
                handler.postDelayed(runnable, delayMilis);
            }
        }
    }

    /**
     * Like the other methods, this re-checks the handler under the lock before waiting, so a
     * notify that already happened is not missed.
     */
    public final void sendMessage(Message message, int delay) {
        if (handler == null) {
            try {
                synchronized (handlerLock) {
                    if (handler == null) {
                        handlerLock.wait();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if(handler!=null) {
            if (delay <= 0) {
                handler.sendMessage(message);
            } else {
                handler.sendMessageDelayed(message, delay);
            }
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (handlerLock) {
            // Handler() binds to the looper that Looper.prepare() just created on this thread.
            handler = new Handler();
            // Wakes every caller waiting for the handler.
            handlerLock.notifyAll();
        }
        // Blocks here, dispatching queued work until the looper is quit.
        Looper.loop();
    }
}
