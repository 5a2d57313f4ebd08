package com.talbevan.piratesfight.client.bean.game;

public enum AutoRepairStatus {
    /**
     * OK is the only value that does not describe an unready ship.
     */
    OK,
    /**
     * Корабль не готов.
     */
    SHIP_NOT_RECOVERY,
    /**
     * Корабль не готов, нет денег на восстановление.
     */
    SHIP_NOT_RECOVERY_NO_MONEY
}
