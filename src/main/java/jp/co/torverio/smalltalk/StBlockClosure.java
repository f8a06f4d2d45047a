/*
 * Defines a block called with one or two untyped arguments; calling it with a count the subclass
 * did not override throws UnsupportedOperationException.
 */
package jp.co.torverio.smalltalk;

/**
 * The untyped block: its arguments are any objects, and R1 and R2 are what it answers to one and
 * to two of them (R0 and R3 stand for none and three). A subclass overrides the value method of
 * its own argument count; the others refuse.
 */
public class StBlockClosure<R0, R1, R2, R3> {

	public R1 value(Object anObject) {
		throw new UnsupportedOperationException("wrong number of arguments");
	}

	public R2 value_value_(Object anObject, Object anotherObject) {
		throw new UnsupportedOperationException("wrong number of arguments");
	}

}
