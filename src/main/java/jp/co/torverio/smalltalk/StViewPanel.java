/*
 * Provides an AWT panel view that builds its content in the constructor; it does not register as a
 * dependent, and update_ ignores every event.
 */
package jp.co.torverio.smalltalk;

import java.awt.Panel;

/**
 * An AWT panel that is a view on a model; a subclass builds its content in buildComponent.
 */
public abstract class StViewPanel extends Panel implements StView {

	protected Object model;

	public StViewPanel(Object aModel) {
		super();
		model = aModel;
		buildComponent();
	}

	public Object model() {
		return model;
	}

	public void update_(DependentEvent anEvent) {
	}

	protected abstract void buildComponent();

}
