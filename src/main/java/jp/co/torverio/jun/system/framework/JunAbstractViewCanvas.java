/*
 * Serves as the AWT base view. The constructor registers the canvas as a dependent of its model,
 * lets the subclass set itself up and build itself, and only then attaches the controller. AWT
 * paint calls are routed to displayOn_.
 */
package jp.co.torverio.jun.system.framework;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

import jp.co.torverio.smalltalk.StColorValue;
import jp.co.torverio.smalltalk.StController;

/**
 * Base of the AWT views: a canvas on a model, which paints through displayOn_ and hands its mouse
 * events to defaultController().
 */
public abstract class JunAbstractViewCanvas extends Canvas implements JunAbstractView {

	protected Object model;

	public JunAbstractViewCanvas(JunApplicationModel aModel) {
		super();
		model = aModel;
		aModel.addDependent_(this);
		// initialize and buildComponent run inside this constructor, before a subclass's own field
		// initializers, so any value such an initializer sets replaces what these methods stored.
		initialize();
		buildComponent();
		defaultController().view_(this);
	}

	public Object model() {
		return model;
	}

	public void paint(Graphics aGraphics) {
		displayOn_(aGraphics);
	}

	/**
	 * A panel holding this view inside a sunken two-pixel border.
	 */
	public Component _onBorderedPanel() {
		Panel panel = new Panel(new BorderLayout()) {
			public Insets getInsets() {
				// The two-pixel insets keep the view clear of the two rings painted below.
				return new Insets(2, 2, 2, 2);
			}

			public void paint(Graphics aGraphics) {
				aGraphics.setColor(StColorValue.Brightness_(0.5));
				// Passing false draws each rectangle lowered, so the two rings look sunken.
				aGraphics.draw3DRect(0, 0, getWidth() - 1, getHeight() - 1, false);
				aGraphics.draw3DRect(1, 1, getWidth() - 3, getHeight() - 3, false);
			}
		};
		panel.add(this);
		return panel;
	}

	protected void initialize() {
	}

	protected abstract void buildComponent();

	protected abstract StController defaultController();

}
