/*
 * Decides whether work may run, using seven constraint controllers built over shared trackers from
 * QuadHolder. They are charging, battery level, storage, two network controllers with codes 2 and
 * 3, network type and network state. All methods work under lock. replaceWorkSpecs loads new work
 * into every controller and rewires them to this tracker. isWorkEligible asks whether any
 * controller blocks an id. reset empties controllers and detaches them.
 */
package app.solmetor;

import android.content.Context;

import controllers.ConstraintController;
import controllers.ConstraintListener;
import controllers.NetworkStateController;
import controllers.NetworkTypeController;
import controllers.SimpleConstraintController;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Collection;

import tracking.BatteryLevelTracker;
import tracking.ChargingTracker;
import tracking.NetworkTracker;
import tracking.QuadHolder;
import tracking.StorageTracker;

import work.WorkLogger;

public final class SolmeTorTracker implements ConstraintListener {
    public static final String TAG = WorkLogger.tag("SolmeTorTracker");
    public final ConstraintsCallback listener;
    public final ConstraintController[] controllers;
    public final Object lock;

    public SolmeTorTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback listener2) {
        Context appContext = context.getApplicationContext();
        this.listener = listener2;
        // The four network-based controllers share the same NetworkTracker instance from
        // QuadHolder.
        this.controllers = new ConstraintController[]{new SimpleConstraintController((ChargingTracker) QuadHolder.getInstance(appContext, taskExecutor).first, 0), new SimpleConstraintController((BatteryLevelTracker) QuadHolder.getInstance(appContext, taskExecutor).second, 1), new SimpleConstraintController((StorageTracker) QuadHolder.getInstance(appContext, taskExecutor).fourth, 4), new SimpleConstraintController((NetworkTracker) QuadHolder.getInstance(appContext, taskExecutor).third, 2), new SimpleConstraintController((NetworkTracker) QuadHolder.getInstance(appContext, taskExecutor).third, 3), new NetworkTypeController((NetworkTracker) QuadHolder.getInstance(appContext, taskExecutor).third), new NetworkStateController((NetworkTracker) QuadHolder.getInstance(appContext, taskExecutor).third)};
        this.lock = new Object();
    }

    public boolean isWorkEligible(String workSpecId) {
        synchronized (this.lock) {
            // Returns false at the first controller that has a value, finds it constrained and
            // lists this id. A controller whose value is still null never blocks. For example,
            // with no ids registered anywhere the result is true.
            for (ConstraintController ctrl : this.controllers) {
                Object delegate = ctrl.currentValue;
                if (delegate != null && ctrl.isConstrained(delegate) && ctrl.workIds.contains(workSpecId)) {
                    WorkLogger.get().debug(TAG, "Work " + workSpecId + " constrained by " + ctrl.getClass().getSimpleName());
                    return false;
                }
            }
            return true;
        }
    }

    public void notifyEligible(ArrayList allowedSpecs) {
        synchronized (this.lock) {
            // A null listener drops the call. The callback runs while lock is held.
            ConstraintsCallback callback = this.listener;
            if (callback != null) {
                callback.onConstraintsMet(allowedSpecs);
            }
        }
    }

    public void replaceWorkSpecs(Collection workSpecs) {
        synchronized (this.lock) {
            // Every controller is detached first, each change passing its current value to
            // updateCallback.
            for (ConstraintController ctrl : this.controllers) {
                if (ctrl.callback != null) {
                    ctrl.callback = null;
                    ctrl.updateCallback(null, ctrl.currentValue);
                }
            }
            // All controllers get the new specs before this tracker is attached to any of them
            // again.
            for (ConstraintController ctrl2 : this.controllers) {
                ctrl2.replace(workSpecs);
            }
            for (ConstraintController ctrl3 : this.controllers) {
                if (ctrl3.callback != this) {
                    ctrl3.callback = this;
                    ctrl3.updateCallback(this, ctrl3.currentValue);
                }
            }
        }
    }

    public void reset() {
        synchronized (this.lock) {
            // Only controllers holding ids are cleared and removed from their tracker, so a second
            // reset in a row does nothing.
            for (ConstraintController ctrl : this.controllers) {
                ArrayList ids = ctrl.workIds;
                if (!ids.isEmpty()) {
                    ids.clear();
                    ctrl.tracker.removeListener(ctrl);
                }
            }
        }
    }
}
