/*
 * Interface that declares no methods, so any class can implement it.
 */
package com.talbevan.casinosdk;

public interface CasinoListener {
}
