/*
 * Break marker part; HelperParser adds one for each <br> tag.
 */
package com.talbevan.casinosdk.common.helper;

public class Br extends HelperContent {
}
