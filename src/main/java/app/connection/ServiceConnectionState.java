/*
 * Tracks one bind to the component named by a ComponentKey and passes its ServiceConnection events
 * on to the registered callbacks. bind() builds the intent, marks the state as connecting, binds
 * through the supervisor's BindingTracker and, on success, posts message 1 for the key, which
 * SupervisorHandler treats as a timeout after supervisor.timeoutMs. The connect and disconnect
 * callbacks cancel that message, store the binder and component name, notify every callback and
 * set the state, all while holding the lock on supervisor.connectionStates that SupervisorHandler
 * also takes.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import app.binding.BindingTracker;
import app.compat.StrictModeCompat;
import app.status.BindResult;

import com.google.android.gms.common.internal.zzaf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class ServiceConnectionState implements ServiceConnection {
    public boolean bound;
    public IBinder service;
    public final HashMap callbacks;
    public final ComponentKey key;
    /**
     * Value 2 when not connected (initially, after a failed bind or a disconnect), 3 while a bind
     * awaits its callback, 1 once connected; SupervisorHandler reports a timeout only while it is
     * 3.
     */
    public int state;
    public final ConnectionSupervisor supervisor;
    public ComponentName componentName;

    public ServiceConnectionState(ConnectionSupervisor supervisor, ComponentKey key) {
        this.supervisor = supervisor;
        this.key = key;
        this.callbacks = new HashMap();
        this.state = 2;
    }

    /**
     * If the intent can't be built, the BindResult carried by the caught exception is returned and
     * the state stays unchanged; otherwise the result is SUCCESS or a result with code 16 when
     * binding fails.
     */
    public final BindResult bind(String condition, Executor executor) {
        Intent intent;
        try {
            intent = IntentBuilder.build(this.supervisor.context, this.key);
        } catch (zzaf e) {
            return e.i;
        }
        this.state = 3;

        // From API 31 on, the VM policy is replaced by one built from the current policy through
        // StrictModeCompat.relax for the bind; the finally block restores the caller's policy on
        // every path, early returns included.
        StrictMode.VmPolicy callingVmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= 31) {
            StrictMode.setVmPolicy(StrictModeCompat
                    .relax(new StrictMode.VmPolicy.Builder(callingVmPolicy)).build());
        }

        try {
            ConnectionSupervisor supervisor = this.supervisor;
            BindingTracker connector = supervisor.connector;
            Context context = supervisor.context;
            ComponentKey key = this.key;
            int flags = 4225;

            boolean bound = connector.bind(context, condition, intent, this, flags, executor);
            this.bound = bound;
            if (bound) {
                // The delayed message 1 is the connection timeout; both connection callbacks
                // remove it, so it fires only if neither arrives within timeoutMs.
                Message message = supervisor.handler.obtainMessage(1, key);
                long connectionTimeoutMs = supervisor.timeoutMs;
                supervisor.handler.sendMessageDelayed(message, connectionTimeoutMs);
                return BindResult.SUCCESS;
            }

            // A failed bind resets the state to 2 and still calls unbind, ignoring any
            // IllegalArgumentException it throws.
            this.state = 2;
            try {
                this.supervisor.connector.unbind(this.supervisor.context, this);
            } catch (IllegalArgumentException e) {
                // ignored
            }
            return new BindResult(16, null, null);
        } finally {
            StrictMode.setVmPolicy(callingVmPolicy);
        }
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding is handled exactly like a disconnect.
        this.onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ConnectionSupervisor supervisor = this.supervisor;
        // Holding this lock orders the update against SupervisorHandler: a timeout message already
        // being handled waits, then sees state 1 and does nothing.
        synchronized (supervisor.connectionStates) {
            supervisor.handler.removeMessages(1, this.key);
            this.service = iBinder;
            this.componentName = componentName;
            Iterator iterator = this.callbacks.values().iterator();

            while (iterator.hasNext()) {
                ServiceConnection callback = (ServiceConnection) iterator.next();
                callback.onServiceConnected(componentName, iBinder);
            }

            // The state becomes 1 only after every callback has been notified.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ConnectionSupervisor supervisor = this.supervisor;
        synchronized (supervisor.connectionStates) {
            supervisor.handler.removeMessages(1, this.key);
            this.service = null;
            this.componentName = componentName;
            Iterator iterator = this.callbacks.values().iterator();

            while (iterator.hasNext()) {
                ServiceConnection value = (ServiceConnection) iterator.next();
                value.onServiceDisconnected(componentName);
            }

            this.state = 2;
        }
    }
}
