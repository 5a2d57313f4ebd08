/*
 * Lazily created singleton whose getters each build their cache on first request and return that
 * same object afterwards, so all callers going through getInstance share one NewsCache and one
 * MarketCache.
 */
package com.talbevan.piratesfight.client.net;

public class StorageManager {
    
	private NewsCache newsCache;
	protected MarketCache goodsCache;
	public static StorageManager instance;

	public static StorageManager getInstance(){
		if (instance == null) {
			instance = new StorageManager();
		}
		return instance;
	}
	
    public NewsCache getNewsCache() {
    	if (newsCache == null){
        	newsCache = new NewsCache();
    	}
        return newsCache;
    }

    public MarketCache getGoodsCache() {
    	if (goodsCache == null){
        	goodsCache = new MarketCache();
    	}
        return goodsCache;
    }
}
