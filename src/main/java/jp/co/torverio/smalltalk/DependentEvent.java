/*
 * Carries one change notice from a model to a dependent view, pairing the model with the interned
 * aspect symbol.
 */
package jp.co.torverio.smalltalk;

import java.util.EventObject;

/**
 * What a model's changed_ hands each dependent: the model as source, and the aspect that changed.
 */
public class DependentEvent extends EventObject {

	protected StSymbol aspect;

	public DependentEvent(Object aModel, StSymbol anAspect) {
		super(aModel);
		aspect = anAspect;
	}

	public StSymbol getAspect() {
		return aspect;
	}

}
