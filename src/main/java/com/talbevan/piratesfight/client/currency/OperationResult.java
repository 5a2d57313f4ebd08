/*
 * Three-way operation outcome: OK, CANCELED or ERROR.
 */
package com.talbevan.piratesfight.client.currency;

public enum OperationResult {
    OK, CANCELED, ERROR
}
