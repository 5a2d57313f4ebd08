/*
 * Builds a ClassWrapper for a class from the FieldHolder entries of its annotated members.
 */
package com.obvovia.serialize;

import java.util.Collection;

public abstract class ClassWrapperFactory {
	public abstract ClassWrapper create(Class type, Collection<FieldHolder> fieldHolders) throws NoSuchMethodException;
}
