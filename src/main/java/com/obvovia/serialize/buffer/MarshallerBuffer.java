/*
 * Keeps a reusable doubly linked chain of MarshallerLevel objects as a depth stack for nested
 * marshalling. levelDown moves one step deeper, fills that level with the parser and the master
 * field id, annotation type, object and class wrapper, and then fires the Checked callback.
 * levelUp clears the current level and steps back. Levels are created lazily and stay linked, so a
 * later pass at the same depth reuses them, and clear wipes the chain from firstLevel onward.
 */
package com.obvovia.serialize.buffer;

import com.obvovia.serialize.ClassWrapper;
import com.obvovia.serialize.parser.AbstractParser;

public class MarshallerBuffer {

    /**
     * Starts at 10; clear compares it with 0, so with this value the walk in clear visits every
     * linked level.
     */
    private int maxDeep = 10;

    private MarshallerLevel firstLevel = new MarshallerLevel();

    private MarshallerLevel currentLevel;

    private Checked checked;

    private int deep;

    public MarshallerBuffer(Checked checked) {
        this.checked = checked;
    }

    /**
     * Returns firstLevel when nothing is current, else the link after currentLevel, creating a new
     * level and linking it both ways only the first time that depth is reached.
     */
    private MarshallerLevel getNextLevel() {
        MarshallerLevel nextLevel;
        if (currentLevel == null) {
            nextLevel = firstLevel;
        } else {
            nextLevel = currentLevel.getNextLevel();
            if (nextLevel == null) {
                nextLevel = new MarshallerLevel();
                nextLevel.setPreviousLevel(currentLevel);
                currentLevel.setNextLevel(nextLevel);
            }
        }
        return nextLevel;
    }

    public void levelDown(
            AbstractParser parser,
            byte masterFieldId,
            Class masterAnnotationFieldType,
            Object masterObject,
            ClassWrapper masterClassWrapper
    ) {
        // The level is fully filled before it becomes current, so checkPoint already sees the new
        // level.
        MarshallerLevel nextLevel = getNextLevel();
        nextLevel.setMasterFieldId(masterFieldId);
        nextLevel.setMasterAnnotationFieldType(masterAnnotationFieldType);
        nextLevel.setMasterObject(masterObject);
        nextLevel.setMasterClassWrapper(masterClassWrapper);
        nextLevel.setParser(parser);
        currentLevel = nextLevel;
        deep++;
        checkPoint();
    }

    /**
     * Calls must pair with levelDown; leaving the first level sets currentLevel back to null
     * because its previous link is null.
     */
    public void levelUp() {
        deep--;
        currentLevel.clear();
        currentLevel = currentLevel.getPreviousLevel();
    }

    public MarshallerLevel getCurrentLevel() {
        return currentLevel;
    }

    public void checkPoint() {
        checked.onCheck();
    }

    public void clear() {
        currentLevel = null;
        MarshallerLevel level = firstLevel;
        del:
        {
            while (level != null) {
                level.clear();
                if (0 < maxDeep) {
                    level = level.getNextLevel();
                    continue;
                }
                break del;
            }
            return;
        }
        level.setNextLevel(null);
        level = null;
    }

    @Override
    public String toString() {
        return "MarshallerBuffer{" +
                "maxDeep=" + maxDeep +
                ", firstLevel=" + firstLevel +
                ", currentLevel=" + currentLevel +
                ", checked=" + checked +
                '}';
    }
}
