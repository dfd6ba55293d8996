/*
 * Runs queued sync tasks one at a time through one lazily created instance. add appends a task and
 * calls start, which begins the head task unless alreadyStart says one is already running. Each
 * task's callback calls remove, which drops the head, clears the flag and starts the next. Tasks
 * therefore run in the order they were added, and an empty queue ends with a log line.
 */
package com.sylatia.revenue.asyc;

import com.sylatia.revenue.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class AsycRunTask {

    private static List<AsycTask> asycTasks = new ArrayList<>();
    /**
     * Set just before the head task starts and cleared in remove and restart; while it is true,
     * start returns without starting anything.
     */
    private static boolean alreadyStart = false;
    private static AsycRunTask task;

    private AsycRunTask() {
        alreadyStart = false;
    }

    public static AsycRunTask getTask() {
        if (task == null) {
            task = new AsycRunTask();
        }
        return task;
    }

    public void restart(){
        alreadyStart = false;
        asycTasks.clear();
    }

    public void add(AsycTask asycTask) {
        asycTasks.add(asycTask);
        start();
    }

    private void completeSync() {
        Logger.d("ALL TASK FINISHED");
    }

    public void remove() {
        alreadyStart = false;
        if (asycTasks.isEmpty()) {
            end();
            return;
        }
        AsycTask asycTask = asycTasks.get(0);
        Logger.d("finish sync: " + asycTask.getSyncStatus());
        asycTasks.remove(0);
        start();
    }

    private void start() {
        synchronized (this) {
            if (asycTasks.isEmpty()) {
                end();
                return;
            }

            if (alreadyStart) {
                return;
            }
            alreadyStart = true;
            AsycTask asycTask = asycTasks.get(0);
            Logger.d("begin sync: " + asycTask.getSyncStatus());
            asycTask.startTask(new AsycTask.AsycCallback() {
                @Override
                public void success() {
                    remove();
                }

                @Override
                public void fail() {
                    // drop the failed task from the head and queue it again at the end
                    remove();
                    // The requeue happens after remove has already started the next task. On a
                    // one-task queue, remove finds the list empty and logs the end, and then this
                    // add starts the same task again.
                    getTask().add(asycTask);
                }
            });
        }
    }

    private void end() {
        completeSync();
    }

}
