/*
 * Jumps the current forum section's list to its last page. For each section, the page count comes
 * from the total count in the matching ForumUtils response, at ten items per page. If the loader
 * does not yet hold the last page's first item, the missing range is loaded; otherwise the list
 * just scrolls to it. In every case listView and lastPageButton are hidden afterwards.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumUtils;

class PageButtonClickListener implements View.OnClickListener {

	final ForumActivity activity;
	
	PageButtonClickListener(ForumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// A currentPage value that has no case below only hides the views at the end.
		switch (activity.currentPage) {
			case FAQ:
				// Page count is count/10 rounded up: 25 items give 3 pages, 30 items give 3, 31 give 4.
				int faqPages = (int) Math.ceil(ForumUtils.getForumFaqItemListResponse().getCount()/10f);
				// Nothing is reloaded or scrolled when the loader already reports the last page as
				// current.
				if (activity.faqLoader.getCurrentPage() != faqPages) {
					// The page label shows the last page number before the load or scroll starts.
					activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(faqPages)));
					// Example: 25 FAQ items give 3 pages, so the last page starts at index
					// (3-1)*10 = 20. With 10 items loaded, 10 <= 20 and a load is started. With 21
					// loaded, the list scrolls to row 20.
					if(activity.faqLoader.getCount() <= (faqPages-1)*10) {
                    	activity.setProgressVisible(true);
                    	// loadFaq receives the number of items already loaded, the index where the
                    	// last page starts, and true. The progress indicator is turned on just
                    	// before the call.
                    	activity.loadFaq(activity.faqLoader.getCount(), (faqPages-1)*10, true);
					} else {
                    	activity.faqLoader.getListView().setSelection((faqPages-1)*10);
                    }
					// The last page is recorded in both branches, so a second click with the same
					// count does nothing in this block.
					activity.faqLoader.setCurrentPage(faqPages);
				}
				break;
			
			case THEME:
				// The same steps as the FAQ case, using the theme list count and themeLoader.
				int themePages = (int) Math.ceil(ForumUtils.getForumThemeListResponse().getCount()/10f);
				
				if (activity.themeLoader.getCurrentPage() != themePages) {
					activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(themePages)));
					if(activity.themeLoader.getCount() <= (themePages-1)*10) {
                    	activity.setProgressVisible(true);
                    	activity.loadThemes(activity.themeLoader.getCount(), (themePages-1)*10, true);
					} else {
                    	activity.themeLoader.getListView().setSelection((themePages-1)*10);
                    }
					activity.themeLoader.setCurrentPage(themePages);
				}
				break;
				
			case POST: 
				// The same steps as the FAQ case, using the post list count, postLoader and
				// loadPosts.
				int postPages = (int) Math.ceil(ForumUtils.getForumPostListResponse().getCount()/10f);
				
				if (activity.postLoader.getCurrentPage() != postPages) {
					activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(postPages)));
					
					if(activity.postLoader.getCount() <= (postPages-1)*10) {
						activity.setProgressVisible(true);
						activity.loadPosts(activity.postLoader.getCount(), (postPages-1)*10, true);
						
						
					} else {
						activity.postLoader.getListView().setSelection((postPages-1)*10);
					}
					activity.postLoader.setCurrentPage(postPages);
				}
				
				break;
				
			case PART:
				// The same steps as the FAQ case, using the topic response count, partLoader and
				// loadTopics.
				int partPages = (int) Math.ceil(ForumUtils.getForumTopicResponse().getCount()/10f);
				
				if (activity.partLoader.getCurrentPage() != partPages) {
					activity.paginationText.setText(activity.getResources().getString(R.string.page, String.valueOf(partPages)));
					
					if(activity.partLoader.getCount() <= (partPages-1)*10) {
						activity.setProgressVisible(true);
						activity.loadTopics(activity.partLoader.getCount(), (partPages-1)*10, true);
					} else {
						activity.partLoader.getListView().setSelection((partPages-1)*10);
					}
					activity.partLoader.setCurrentPage(partPages);
				}
				break;
		}
		// These two views are hidden after any case, including one with no matching section.
		activity.listView.setVisibility(View.GONE);
        activity.lastPageButton.setVisibility(View.GONE);
	}
	
}
