/*
 * Declares StatusSwitchMaps2, a package-private class with no fields or methods.
 */
package com.talbevan.piratesfight.client.social;

class StatusSwitchMaps2 {
}
