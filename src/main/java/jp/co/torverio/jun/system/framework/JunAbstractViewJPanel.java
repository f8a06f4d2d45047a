/*
 * Serves as the Swing base view: it is set up in the same order as the AWT one, but it paints in
 * paintComponent and is focusable.
 */
package jp.co.torverio.jun.system.framework;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jp.co.torverio.smalltalk.StController;

/**
 * Base of the Swing views: a focusable panel on a model, which paints through displayOn_ over its
 * background and hands its mouse events to defaultController().
 */
public abstract class JunAbstractViewJPanel extends JPanel implements JunAbstractView {

	protected Object model;

	public JunAbstractViewJPanel(JunApplicationModel aModel) {
		super();
		model = aModel;
		aModel.addDependent_(this);
		// As in the AWT base, these calls run before the subclass's field initializers.
		initialize();
		buildComponent();
		defaultController().view_(this);
		// The panel is made focusable so that it can receive key events once it is shown.
		setFocusable(true);
	}

	public Object model() {
		return model;
	}

	protected void paintComponent(Graphics aGraphics) {
		// When the panel is opaque, the superclass fills the background first, so displayOn_ draws
		// on a cleared area.
		super.paintComponent(aGraphics);
		displayOn_(aGraphics);
	}

	/**
	 * A panel holding this view inside a lowered bevel border.
	 */
	public Component _onBorderedPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createLoweredBevelBorder());
		panel.add(this);
		return panel;
	}

	protected void initialize() {
	}

	protected abstract void buildComponent();

	protected abstract StController defaultController();

}
