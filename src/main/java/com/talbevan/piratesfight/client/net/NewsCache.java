/*
 * Passes news conversion, saving and loading to one NewsDao created with the cache, adding no
 * logic of its own.
 */
package com.talbevan.piratesfight.client.net;

import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.news.NewsDao;

import java.util.List;

public class NewsCache {
    
    private NewsDao newsStore = new NewsDao();
    
    public void convertNews() {
        newsStore.convertNews();
    }
    
    public void save(News news) {
        newsStore.saveNews(news);
    }
    
    public List getNews() {
        return newsStore.loadNews();
    }
}
