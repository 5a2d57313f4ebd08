/*
 * Callback that receives a single shell.
 */
package com.talbevan.aim;

public interface ShellListener {
    void handleShell(Shell shell);
}
