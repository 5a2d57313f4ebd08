/*
 * After a theme is created, resets the page label to 1 and reinitializes the theme loader on the
 * theme layout with the empty string resource.
 */
package com.talbevan.piratesfight.client;

class ThemeCreatedRunnable implements Runnable {

    final ThemeCreateListener listener;

    ThemeCreatedRunnable(ThemeCreateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.paginationText.setText(listener.activity.getResources().getString(R.string.page, "1"));
        listener.activity.themeLoader.initialize(listener.activity, listener.activity.forumThemeLayout, R.string.empty);
    }
}
