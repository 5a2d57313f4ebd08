/*
 * Lifecycle states of a task, listed in the order TaskManager advances them.
 */
package com.talbevan.piratesfight.client.task;

public enum TaskState {
    UNDONE, ACTIVATED, STATED, FINISHED;
}
