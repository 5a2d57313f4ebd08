/*
 * An AimControl that can also be switched into and out of firing.
 */
package com.talbevan.aim;

public interface CannonListener extends AimControl {
    void setFiring(boolean firing);
}
