/*
 * Provides a Swing panel view that builds its content in the constructor; it does not register as
 * a dependent, and update_ ignores every event.
 */
package jp.co.torverio.smalltalk;

import javax.swing.JPanel;

/**
 * A Swing panel that is a view on a model; a subclass builds its content in buildComponent.
 */
public abstract class StViewJPanel extends JPanel implements StView {

	protected Object model;

	public StViewJPanel(Object aModel) {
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
