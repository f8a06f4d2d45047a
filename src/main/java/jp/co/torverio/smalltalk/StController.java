package jp.co.torverio.smalltalk;

import java.awt.Component;
import java.awt.event.MouseAdapter;

/**
 * Serves one view: it gets that view's mouse events and reaches the model through it. A subclass
 * overrides the mouse methods it answers.
 */
public class StController extends MouseAdapter {

	protected StView view;

	public StView view() {
		return view;
	}

	public Object model() {
		return view.model();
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
