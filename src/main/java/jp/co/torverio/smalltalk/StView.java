/*
 * Defines the contract every view fulfils: it names its model and receives the model's change
 * events through update_.
 */
package jp.co.torverio.smalltalk;

import java.awt.Window;

/**
 * What every view answers: its model, and updates on the model's changes.
 */
public interface StView {

	public Object model();

	public void update_(DependentEvent anEvent);

	/**
	 * Called once the view is in its window; a view that takes keys hooks them up here.
	 */
	public default void _setupKeyboard(Window aWindow) {
	}

}
