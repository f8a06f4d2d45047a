/*
 * Combines what the AWT and Swing view bases share: painting through displayOn_, repainting on
 * model updates, and interning aspect names.
 */
package jp.co.torverio.jun.system.framework;

import java.awt.Graphics;

import jp.co.torverio.smalltalk.DependentEvent;
import jp.co.torverio.smalltalk.StSymbol;
import jp.co.torverio.smalltalk.StView;

/**
 * A view that paints its model with displayOn_. What the AWT and Swing bases share is here.
 */
public interface JunAbstractView extends StView {

	public void displayOn_(Graphics aGraphics);

	public void repaint();

	/**
	 * Repaints for any aspect a subclass passes up.
	 */
	public default void update_(DependentEvent anEvent) {
		repaint();
	}

	public default StSymbol $(String aString) {
		// The same string always gives the same symbol, so views can compare aspects and frame
		// keys with ==.
		return StSymbol.Intern_(aString);
	}

}
