package com.rensabex.effects;

/**
 * Reload indicator of a cannon group, drawn over the group's firing sector.
 */
public class RechargeEffect extends Effect {
    public RechargeEffect(float angle) {
        super(RECHARGE);
        setParamf(1, angle);
    }

    /**
     * @param state reload progress, 0 just fired, 1 and above loaded
     */
    public void setRechargeState(float state) {
        setParamf(2, state);
    }
}
