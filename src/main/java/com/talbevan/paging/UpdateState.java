package com.talbevan.paging;

public enum UpdateState {
    /** 1. List is scrolled to top.
     *  2. List is ready to be updated during next scroll, if in top.
     *  3. Current state can be changed to NO_READY_UPDATE_UP only by onScroll event handler  */
    READY_UPDATE_UP,
    /**  Just for update-prevent. */
    NO_READY_UPDATE_UP;
}
