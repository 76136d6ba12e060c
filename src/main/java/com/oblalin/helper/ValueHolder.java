/*
 * A mutable box holding a single object reference.
 */
package com.oblalin.helper;

final class ValueHolder
{
	public Object value;
}
