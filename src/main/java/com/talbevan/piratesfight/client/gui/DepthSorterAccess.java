/*
 * Package-private class with no members.
 */
package com.talbevan.piratesfight.client.gui;

class DepthSorterAccess {
}
