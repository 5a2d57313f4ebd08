package com.talbevan.casinosdk.common.helper;

/**
 * One part of a helper page, in source order.
 */
public abstract class HelperContent {
}
