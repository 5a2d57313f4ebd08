/*
 * Orders tasks by ascending id, so id 3 sorts before id 7 because 3 - 7 is negative.
 */
package com.talbevan.piratesfight.client.task;

import java.util.Comparator;

class TaskComparator implements Comparator {

    final TaskManager owner;

    TaskComparator(TaskManager value) {
        owner = value;
    }

    @Override
    public int compare(Object x0, Object x1) {
        return compareIds((Task) x0, (Task) x1);
    }

    public int compareIds(Task e1, Task e2) {
        return e1.getId() - e2.getId();
    }
}
