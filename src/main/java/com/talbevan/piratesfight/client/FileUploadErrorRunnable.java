package com.talbevan.piratesfight.client;

/**
 * Shown when the upload result is not OK. It uses the fixed upload-error string, since no server
 * message exists.
 */
class FileUploadErrorRunnable implements Runnable {

    final PlayerInfoCallback owner;

    FileUploadErrorRunnable(PlayerInfoCallback owner) {
        this.owner = owner;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used to
     * create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p/>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public void run() {
        owner.activity.app.showNotification(owner.activity, owner.activity.getResources().getString(R.string.ErrorUploadFile));
    }
}
