/*
 * Serves as the typed two-argument block, usable as a lambda since it has one method.
 */
package jp.co.torverio.smalltalk;

/**
 * The typed two-argument block: R is what it answers.
 */
public interface StBlockClosure2<R, T1, T2> {

	public R value(T1 anObject, T2 anotherObject);

}
