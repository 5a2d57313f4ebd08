/*
 * Outcome codes a ProgressActionResponse carries in its status attribute, matched by constant
 * name.
 */
package com.talbevan.piratesfight.client.bean.progress;

public enum ProgressStatus {
    OK,
    ERROR,
    UNDEFINED_ACTION,
    NOT_AVAILABLE_FOR_OPEN,
    NOT_EXPERIENCE_FOR_OPEN,
    TREE_NOT_EXIST,
    TRANS_OK,
    TRANS_NO_MONEY,
    TRANS_NO_EXP,
    TRANS_ERROR,
    NO_PEARLS_FOR_OPEN,
    CONDITION_ID_ERROR;

}
