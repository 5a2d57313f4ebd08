/*
 * An empty package-private class with no fields or methods.
 */
package com.talbevan.core;

 class SoftNinePatchDrawable$1 {
}
