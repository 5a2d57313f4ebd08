/*
 * Builds DefaultClassWrapper instances and passes each one the ParserManager supplied to this
 * factory's constructor.
 */
package com.obvovia.serialize;

import java.util.Collection;

public class DefaultClassWrapperFactory extends ClassWrapperFactory {
	private ParserManager parserManager;

	public DefaultClassWrapperFactory(ParserManager parserManager){
		this.parserManager = parserManager;
	}

	public ClassWrapper create(Class type, Collection<FieldHolder> fieldHolders) throws NoSuchMethodException {
		return new DefaultClassWrapper(type, fieldHolders, parserManager);
	}
}
