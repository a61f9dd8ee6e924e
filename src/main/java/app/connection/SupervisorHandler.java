/*
 * Handles the two messages that ConnectionSupervisor's handler carries, each with a ComponentKey
 * as its object: what 0 releases an idle connection and what 1 reports a bind that stalled. Both
 * cases look up the ServiceConnectionState while holding the lock on connectionStates, the same
 * lock the state's own callbacks take, so neither runs in the middle of a connect or disconnect.
 * Any other message code returns false and is left unhandled.
 */
package app.connection;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * A Handler that component connection supervision calls when 1) there are no more bound callbacks
 * and binding should be released, or 2) the bind timeout has expired and the disconnect callback
 * should be invoked.
 */
public final class SupervisorHandler implements Handler.Callback {
    public final ConnectionSupervisor supervisor;

    public SupervisorHandler(ConnectionSupervisor supervisorToUse) {
        this.supervisor = supervisorToUse;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                ConnectionSupervisor supervisor = this.supervisor;
                synchronized (supervisor.connectionStates) {
                    ComponentKey key = (ComponentKey) message.obj;
                    ServiceConnectionState serviceConnectionState = (ServiceConnectionState) supervisor.connectionStates.get(key);
                    // Nothing happens if the key is gone or callbacks were registered again before
                    // this message ran; only an entry with no callbacks is released.
                    if (serviceConnectionState != null && serviceConnectionState.callbacks.isEmpty()) {
                        // An unbound entry is simply removed; a bound one first cancels its
                        // pending timeout message, unbinds and resets to state 2.
                        if (serviceConnectionState.bound) {
                            ComponentKey stateKey = serviceConnectionState.key;
                            ConnectionSupervisor service = serviceConnectionState.supervisor;
                            service.handler.removeMessages(1, stateKey);
                            service.connector.unbind(service.context, serviceConnectionState);
                            serviceConnectionState.bound = false;
                            serviceConnectionState.state = 2;
                        }

                        supervisor.connectionStates.remove(key);
                    }

                    return true;
                }
            }
            case 1: {
                ConnectionSupervisor supervisor = this.supervisor;
                synchronized (supervisor.connectionStates) {
                    ComponentKey key = (ComponentKey) message.obj;
                    ServiceConnectionState serviceConnectionState = (ServiceConnectionState) supervisor.connectionStates.get(key);
                    // Only an entry still in state 3, waiting for its connect callback, is timed
                    // out; a connected or disconnected one is left alone.
                    if (serviceConnectionState != null && serviceConnectionState.state == 3) {
                        Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + key, new Exception());
                        ComponentName componentName = serviceConnectionState.componentName;
                        if (componentName == null) {
                            key.getClass();
                            componentName = null;
                        }
                        // Without a recorded component name, a ComponentName made of the key's
                        // basePackage and the class name unknown is passed to the disconnect.
                        if (componentName == null) {
                            String packageName = key.basePackage;
                            LetterClickListener.checkNotNull(packageName);
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        // The disconnect notifies every callback and sets the state to 2.
                        serviceConnectionState.onServiceDisconnected(componentName);
                    }

                    return true;
                }
            }
            default:
                return false;
        }
    }
}
