/*
 * resolve takes a string and a variable map; as written, it returns null.
 */
package com.talbevan.piratesfight.client.currency;

import java.util.HashMap;

public class ValueResolver {
    public Object resolve(String s, HashMap vars) {
        return null;
    }
}
