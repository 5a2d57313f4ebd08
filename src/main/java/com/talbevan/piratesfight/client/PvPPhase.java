package com.talbevan.piratesfight.client;

/**
 * Battle phase; NONE when no PvP phase is present.
 */
public enum PvPPhase {
      /**
       * Идет бой
       */
      PvPPROCESS,
      /**
       * Финал боя
       */
      PvPFINISH,
      /**
       * Отсутствует
       */
      NONE;
}
