/*
 * Runs tasks one at a time and remembers finished ones across sessions. Ids of executed tasks are
 * loaded from and saved to PrefsStore, and addTask drops any task whose id is already in that
 * list. updateCurrent, called with the current time, picks the first ready UNDONE task in list
 * order and then walks it through its states. markExecuted finishes tasks by id and records the
 * id.
 */
package com.talbevan.piratesfight.client.task;

import android.os.SystemClock;

import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.gui.LabelList;
import com.talbevan.piratesfight.client.net.PrefsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TaskManager {

    private List tasks = new ArrayList();
    private Task current;
    /**
     * Field initializers run before the constructor body, so a missing stored list is already null
     * when the constructor checks it.
     */
    private List executedIds = PrefsStore.getIntList("TaskManager.executedTasks");

    public TaskManager(Activity3D activity) {
        if (executedIds == null) {
            executedIds = new ArrayList();
        }

        handIndicator = new LabelList(10, 0, 0);
        handIndicator.addLabels(new String[] { "battle/hand_1.png", "battle/hand_2.png" });
        handIndicator.setHeight(1000L);
        handIndicator.setVisible2(false);
        activity.getGuiScene().verticalSpan(handIndicator);
    }

    private LabelList handIndicator;

    public void addTask(Task task) {
        if (!isExecuted(task.getId())) {
            tasks.add(task);
        }
    }

    public void sortTasks() {
        Collections.sort(tasks, new TaskComparator(this));
    }

    public synchronized void updateCurrent(long now) {
        if (current == null) {
            for (Iterator i = tasks.iterator(); i.hasNext();) {
                Task next = (Task) i.next();
                // Only UNDONE tasks are picked, so a task dropped for not being ready while
                // ACTIVATED or STATED is not picked again.
                if (next.getState() == TaskState.UNDONE && next.isReady()) {
                    current = next;
                    current.activate(now);
                    break;
                }
            }
        } else {
            if (!current.isReady()) {
                current = null;
            } else {
                if (current.getState() == TaskState.STATED) {
                    current.update(now);
                } else if (current.getState() == TaskState.ACTIVATED) {
                    // An activated task becomes stated once more than its duration has passed:
                    // activated at 1000 with duration 3000, it is marked on the first call with
                    // now above 4000.
                    if (now - current.getTime() > current.getDuration()) {
                        current.markStated(now);
                    }
                } else if (current.getState() == TaskState.FINISHED) {
                    current = null;
                }
            }
        }
    }

    public void markExecuted(int id) {
        for (Iterator i = tasks.iterator(); i.hasNext();) {
            Task next = (Task) i.next();
            if (next.getId() == id) {
                switch (next.getState()) {
                    case UNDONE:
                    case ACTIVATED:
                    case STATED:
                        next.finish(SystemClock.elapsedRealtime());
                        break;
                }

                // Each id is stored once, and the list is written back only when it grows.
                if (!executedIds.contains(id)) {
                    executedIds.add(id);
                    PrefsStore.putIntList("TaskManager.executedTasks", executedIds);
                }
            }
        }
    }

    public boolean isExecuted(int id) {
        return executedIds.contains(id);
    }
}
