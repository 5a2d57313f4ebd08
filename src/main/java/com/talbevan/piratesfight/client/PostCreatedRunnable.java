/*
 * Shows a newly created post at the end of the post list. It works out the last page from the
 * cached post count and jumps there if not already on it. It then either loads rows up to that
 * page or appends the new post to both the cached list and the loader and scrolls to it.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUtils;

import java.util.ArrayList;
import java.util.List;

class PostCreatedRunnable implements Runnable {

    final PostCreateListener listener;
    final ForumPostCreateResponse response;

    PostCreatedRunnable(PostCreateListener listener, ForumPostCreateResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        // Ten posts per page, rounded up: a count of 21 gives page 3.
        int lastPage = (int) Math.ceil(ForumUtils.getForumPostListResponse().getCount() / 10d);
        if (listener.activity.postLoader.getCurrentPage() != lastPage) {
            listener.activity.paginationText.setText(listener.activity.getResources().getString(R.string.page, String.valueOf(lastPage)));
            // If the loader holds too few rows to reach the last page, they are loaded from the
            // held count instead of appending. For example, 10 rows held with last page 3 starting
            // at row 20 triggers a load.
            if (listener.activity.postLoader.getCount() <= (lastPage - 1) * 10) {
                listener.activity.setProgressVisible(true);
                listener.activity.loadPosts(listener.activity.postLoader.getCount(), (lastPage - 1) * 10, true);
            } else {
                List list = new ArrayList<>();
                list.add(response.getPost());
                // The post goes into the cached list and into the loader, with the cached count
                // given as the position and the scroll target.
                ForumUtils.getForumPostListResponse().getForumPostDataList().addAll(list);
                listener.activity.postLoader.appendItems(ForumUtils.getForumPostListResponse().getCount(), list);
                listener.activity.postLoader.getListView().setSelection(ForumUtils.getForumPostListResponse().getCount());
            }
            listener.activity.postLoader.setCurrentPage(lastPage);
        } else {
            // Already on the last page, the post is appended and scrolled to, and the page label
            // stays as it is.
            List list = new ArrayList<>();
            list.add(response.getPost());
            ForumUtils.getForumPostListResponse().getForumPostDataList().addAll(list);
            listener.activity.postLoader.appendItems(ForumUtils.getForumPostListResponse().getCount(), list);
            listener.activity.postLoader.getListView().setSelection(ForumUtils.getForumPostListResponse().getCount());
        }
    }
}
