/*
 * Serves as the base of the application models. It keeps a list of dependent views and hands each
 * of them an event on changed_. It opens its default view in an AWT Frame or a Swing JFrame,
 * depending on the view mode. Subclasses supply defaultView and windowTitle, and printString
 * describes the model by its class name.
 */
package jp.co.torverio.jun.system.framework;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import javax.swing.JFrame;

import jp.co.torverio.jun.system.support.JunSystem;
import jp.co.torverio.smalltalk.DependentEvent;
import jp.co.torverio.smalltalk.StSymbol;
import jp.co.torverio.smalltalk.StView;

/**
 * A model that tells its dependent views of its changes and opens itself in a window.
 */
public abstract class JunApplicationModel {

	// Made with the instance, so changed_ works before initialize() ever ran.
	protected ArrayList<StView> dependents = new ArrayList<StView>();

	/**
	 * 0 (the default) selects the AWT views; the system property jun.viewMode gives another mode,
	 * and any other number selects the Swing views.
	 */
	public static int GetDefaultViewMode() {
		// A missing or non-numeric property also gives 0.
		return Integer.getInteger("jun.viewMode", 0);
	}

	public void addDependent_(StView aView) {
		dependents.add(aView);
	}

	public void changed_(StSymbol anAspect) {
		// Dependents are told in the order they were added, each with its own event, and a view
		// added twice is told twice.
		for (StView each : dependents) {
			each.update_(new DependentEvent(this, anAspect));
		}
	}

	public abstract StView defaultView();

	/**
	 * Opens a window titled windowTitle() holding defaultView() at its preferred size; the window is
	 * disposed when it is closed.
	 */
	public void open() {
		StView view = defaultView();
		// A JFrame is a Frame, so either window fits the same variable, and the mode read here is
		// the same one that defaultView used.
		Frame window = (GetDefaultViewMode() == 0) ? new Frame(windowTitle()) : new JFrame(windowTitle());
		window.add((Component) view);
		// pack() comes after add, so the window takes the view's preferred size.
		window.pack();
		window.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				window.dispose();
			}
		});
		window.setVisible(true);
		// Keyboard setup comes last, after the window is shown.
		view._setupKeyboard(window);
	}

	public void printOn_(Writer aStream) throws IOException {
		// Writes the fully qualified class name, such as
		// jp.co.torverio.jun.goodies.gauge.JunGaugeModel.
		aStream.write(getClass().getName());
	}

	public String printString() {
		StringWriter aStream = new StringWriter();
		try {
			printOn_(aStream);
		} catch (IOException e) {
			// printOn_ declares IOException, so it is rethrown here as an unchecked exception.
			throw new RuntimeException(e);
		}
		return aStream.toString();
	}

	protected void initialize() {
	}

	protected abstract String windowTitle();

	public static StSymbol $(String aString) {
		return StSymbol.Intern_(aString);
	}

	public static String $String(String aString) {
		return JunSystem.$String(aString);
	}

}
