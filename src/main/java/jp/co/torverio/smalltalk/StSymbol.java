/*
 * Interns names into shared symbols that stay in the table for the life of the program.
 */
package jp.co.torverio.smalltalk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An interned name: the same string always gives the same instance, so symbols are compared with ==.
 */
public class StSymbol {

	protected static final ConcurrentHashMap<String, StSymbol> Table = new ConcurrentHashMap<String, StSymbol>();

	protected final String name;

	protected StSymbol(String aString) {
		name = aString;
	}

	public static StSymbol Intern_(String aString) {
		// computeIfAbsent is atomic on a ConcurrentHashMap, so threads interning the same string
		// at the same moment get one instance.
		return Table.computeIfAbsent(aString, StSymbol::new);
	}

	public String toString() {
		return name;
	}

}
