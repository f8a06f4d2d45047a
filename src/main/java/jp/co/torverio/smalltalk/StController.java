/*
 * Serves as the base controller: a mouse adapter bound to one view, which subclasses extend by
 * overriding the mouse callbacks they need.
 */
package jp.co.torverio.smalltalk;

import java.awt.Component;
import java.awt.event.MouseAdapter;

/**
 * Serves one view, whose mouse events it gets; it reaches the model through that view. A subclass
 * overrides the mouse methods it answers.
 */
public class StController extends MouseAdapter {

	protected StView view;

	public StView view() {
		return view;
	}

	/**
	 * Serves aView from now on, listening to its mouse presses, releases and drags.
	 */
	public void view_(StView aView) {
		view = aView;
		((Component) aView).addMouseListener(this);
		((Component) aView).addMouseMotionListener(this);
	}

}
