/*
 * Base for a timed task that moves through TaskState from UNDONE to ACTIVATED, then STATED, then
 * FINISHED, with each step recording the time passed in; update only refreshes that time. isReady
 * defaults to true, and the id and duration are fixed at construction.
 */
package com.talbevan.piratesfight.client.task;

public abstract class Task {

    protected TaskState state = TaskState.UNDONE;
    protected long time;
    protected int id;
    protected long duration;

    protected Task(int id, long duration) {
        this.id = id;
        this.duration = duration;
    }

    public void activate(long time) {
        state = TaskState.ACTIVATED;
        this.time = time;
    }

    public void markStated(long time) {
        state = TaskState.STATED;
        this.time = time;
    }

    public void update(long time) {
        this.time = time;
    }

    public void finish(long time) {
        state = TaskState.FINISHED;
        this.time = time;
    }

    public TaskState getState() {
        return state;
    }

    public boolean isReady() {
        return true;
    }

    public long getDuration() {
        return duration;
    }

    public long getTime() {
        return time;
    }

    public int getId() {
        return id;
    }
}
