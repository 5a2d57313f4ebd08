/*
 * Saves goods and news through MarketCache and NewsCache and reads them back, running under
 * Robolectric so Android classes are available. The goods test loads generic UniversalGoods, whose
 * goods type decides which list they come back in, along with typed money, pirate and cannonball
 * goods. It checks that each getter returns only its own kind. The news test checks that the
 * later-dated entry comes first and that a second entry with a date already stored is not kept.
 */
package com.talbevan.piratesfight.client.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PirateGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.UniversalGoods;
import com.talbevan.piratesfight.client.currency.CrewRole;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Goods and news saved through the caches come back from the local tables as the same kind.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalTablesTest {

    /**
     * Builds an active item with the given id, type and title; the ship id is 1 on each one.
     */
    private static UniversalGoods universal(long id, GoodsType type, String title) {
        UniversalGoods goods = new UniversalGoods();
        goods.setId(id);
        goods.setGoodsType(type);
        goods.setActive(true);
        goods.setTitle(title);
        goods.setShipID(1);
        return goods;
    }

    @Test
    public void eachKindOfGoodsLoadsBackAsThatKind() {
        MarketCache cache = new MarketCache();
        List catalog = new ArrayList();
        catalog.add(universal(1, GoodsType.SHIPS, "brig"));
        catalog.add(universal(2, GoodsType.SAILS, "canvas"));
        // A ship item and a sail item go through the same load call. The ship is expected back
        // from getShipGoods, so items are split by goods type, not by the load method used.
        cache.loadSailGoods(catalog);

        MoneyGoods gold = new MoneyGoods();
        gold.setId(3);
        gold.setActive(true);
        gold.setCoins(500);
        List money = new ArrayList();
        money.add(gold);
        cache.loadMoneyGoods(money);

        PirateGoods pirate = new PirateGoods();
        pirate.setId(4);
        pirate.setActive(true);
        pirate.setPirateType(CrewRole.GUNNER);
        List pirates = new ArrayList();
        pirates.add(pirate);
        cache.loadPirateGoods(pirates);

        CannonBallGoods ball = new CannonBallGoods();
        ball.setId(5);
        ball.setActive(true);
        List balls = new ArrayList();
        balls.add(ball);
        cache.loadCannonBallGoods(balls);

        // Exactly one ship, the only SHIPS item loaded.
        List ships = cache.getShipGoods();
        assertEquals(1, ships.size());
        assertEquals("brig", ((ShipGoods) ships.get(0)).getTitle());
        assertEquals("canvas", ((SailGoods) cache.getSailGoods().get(0)).getTitle());
        // No cannon goods or magic goods were loaded, so both lists come back empty rather than
        // null.
        assertEquals(0, cache.getCannonGoods().size());
        assertEquals(500, ((MoneyGoods) cache.getMoneyGoods().get(0)).getCoins());
        // Ids come back as long values.
        assertEquals(4L, ((PirateGoods) cache.getPirateGoods().get(0)).getId());
        assertEquals(5L, ((CannonBallGoods) cache.getCannonBallGoods().get(0)).getId());
        assertEquals(0, cache.getMagicGoods().size());
    }

    @Test
    public void newsLoadNewestFirstAndOnePerDate() {
        NewsCache cache = new NewsCache();
        cache.save(new News("2013-05-01 10:00:00", "old"));
        cache.save(new News("2013-06-01 10:00:00", "new"));
        // Same date as the entry before it, with different text.
        cache.save(new News("2013-06-01 10:00:00", "again"));

        List news = cache.getNews();
        assertEquals(2, news.size());
        // The first entry still has the first text saved for that date, so the later duplicate was
        // not kept.
        assertEquals("new", ((News) news.get(0)).getTextNews());
        // Only the date prefix is checked, not the time part.
        assertTrue(((News) news.get(1)).getDate().startsWith("2013-05-01"));
    }
}
