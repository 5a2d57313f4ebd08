package com.talbevan.piratesfight.client.bean.progress;

/**
 * Parsed by constant name from TreeItem's required "status" attribute.
 */
public enum TreeItemStatus {

	OPEN, CLOSE, AVAILABLE_FOR_OPEN
}
