/*
 * Runs a class's examples by reflection when an instance is constructed.
 */
package jp.co.torverio.jun.system.support;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Base of the ...TestExamples classes: creating one runs every public static method of its class
 * whose name starts with "Example", in name order, and prints each name with what it returned.
 */
public class JunTestExamples {

	public JunTestExamples() {
		// getMethods lists public methods only, inherited ones included.
		Method[] methods = getClass().getMethods();
		// Names are ordered as strings, so Example10 runs before Example2.
		Arrays.sort(methods, Comparator.comparing(Method::getName));
		for (Method m : methods) {
			if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("Example")) {
				try {
					// A void example prints null, and an exception thrown inside an example
					// arrives wrapped and stops the remaining examples.
					System.out.println(m.getName() + ": " + m.invoke(null));
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(m.getName(), e);
				}
			}
		}
	}

}
