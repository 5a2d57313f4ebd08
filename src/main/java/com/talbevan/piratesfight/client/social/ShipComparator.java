/*
 * Orders ships by ascending getIdGoods. It returns 1, -1 or 0 by explicit comparison, so a
 * difference between long ids never has to be squeezed into the int result.
 */
package com.talbevan.piratesfight.client.social;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.Comparator;

class ShipComparator implements Comparator
{
        final ShipMarketFragment market;
        ShipComparator(ShipMarketFragment market) {
                this.market = market;
        }

        @Override
        public int compare(Object s1, Object s2) {return compareShips((Ship) s1, (Ship) s2);}
        public int compareShips(Ship ship1, Ship ship2) {
                return ship1.getIdGoods() > ship2.getIdGoods() ? 1 : (ship1.getIdGoods() < ship2.getIdGoods() ? -1 : 0);
        }
}
