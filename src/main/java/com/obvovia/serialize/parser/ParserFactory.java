/*
 * create returns null for every class, and main only prints the class of int[][].
 */
package com.obvovia.serialize.parser;

import com.obvovia.serialize.ParserManager;

public class ParserFactory {
    
    public AbstractParser create(Class clazz, ParserManager parserManager){
        return null;
    }
    
    public static void main(String[] args) {
        System.out.println(int[][].class);
    }
}
