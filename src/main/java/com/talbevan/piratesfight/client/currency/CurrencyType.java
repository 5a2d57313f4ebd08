/*
 * Enumerates the two currency kinds, GAMEMANEY and REALMONEY.
 */
package com.talbevan.piratesfight.client.currency;

public enum CurrencyType {
    GAMEMANEY, REALMONEY
}
