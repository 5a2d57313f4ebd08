/*
 * Builds and pools the quads that show slot symbols on the reels. getSymbolRect2d sends ids 0 to
 * 29 to a per-id RectHolder, created the first time that id is asked for, and sends every other id
 * to one shared EmptyRectHolder. A holder calls back createNewSymbolRect2d whenever it needs a
 * fresh rect. That call sizes the rect from the cell dimensions and, for non-negative ids, points
 * it at the symbol atlas.
 */
package com.talbevan.casinosdk.activity.slot.rects;

import com.rensabex.core.FlatObject;
import com.talbevan.casinosdk.activity.games.component.GameRect2d;

public class SymbolContainer {
    public static final String TEXTURE_SRC = "textures/slot/slot_symbols.png";
    public static final String TEXTURE_SPIN_SRC = "textures/slot/slot_symbols_spin.png";
    private static final int SYMBOLS_ROW_COUNT = 6;
    private static final int SYMBOLS_COL_COUNT = 5;
    private static final float SYMBOL_IMAGE_WIDTH = 1 / (float) SYMBOLS_COL_COUNT;
    private static final float SYMBOL_IMAGE_HEIGHT = 1 / (float) SYMBOLS_ROW_COUNT;
    private RectHolder[] holders;
    private RectHolder emptyHolder;
    private float cellWidth;
    private float cellHeight;

    // Symbols are laid out row by row in a SYMBOLS_COL_COUNT x SYMBOLS_ROW_COUNT texture atlas
    public static void setSymbolTextureCoord(int symbolId, GameRect2d rect) {
        // Example: symbolId 7 gives col 2 and row 1, so u runs from 0.4 to 0.6 and v from about
        // 0.167 to 0.333.
        int col = symbolId % SYMBOLS_COL_COUNT;
        int row = symbolId / SYMBOLS_COL_COUNT;
        float u1 = col * SYMBOL_IMAGE_WIDTH;
        float v1 = row * SYMBOL_IMAGE_HEIGHT;
        float u2 = u1 + SYMBOL_IMAGE_WIDTH;
        float v2 = v1 + SYMBOL_IMAGE_HEIGHT;
        rect.setTextureCoords(u1, v1, u2, v2);
    }

    public SymbolContainer(float cellWidth, float cellHeight) {
        // 30 equals SYMBOLS_COL_COUNT times SYMBOLS_ROW_COUNT, so there is one pool for each atlas
        // cell.
        holders = new RectHolder[30];
        emptyHolder = new EmptyRectHolder(this);
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    public SymbolRect2d getSymbolRect2d(int symbolId) {
        // Ids 0 to holders.length - 1 get their own pool. Any other id, negatives included, gets
        // an untextured rect from the shared empty holder.
        if (symbolId >= 0 && symbolId < holders.length) {
            RectHolder holder = holders[symbolId];
            if (holder == null) {
                holders[symbolId] = holder = new RectHolder(this);
            }
            return holder.getFree(symbolId);
        } else {
            return emptyHolder.getFree(symbolId);
        }
    }

    final SymbolRect2d createNewSymbolRect2d(int symbolId) {
        // The free flag starts false, so a rect just handed out by a holder already counts as
        // busy.
        SymbolRect2d rect = new SymbolRect2d();
        rect.setSymbolId(symbolId);
        rect.setMode(FlatObject.FLAT);
        // setBaseSize only stores the size, and initialize applies it, so this call must come
        // first; a 100 x 120 cell gives an 80 x 96 symbol.
        rect.setBaseSize(cellWidth * 0.8f, cellHeight * 0.8f);
        rect.setPosition(cellWidth * 0.5f, 0, -0.1f);
        rect.setBasePoint(0.5f, 0.5f);
        rect.initialize();
        // Rects from the empty holder carry id -1 and stay without texture coordinates or a
        // texture.
        if (symbolId >= 0) {
            setSymbolTextureCoord(symbolId, rect);
            rect.setTexture(TEXTURE_SRC);
        }
        return rect;
    }
}
