/*
 * Calls a named no-argument method on a receiver by reflection, either directly through perform or
 * as the ActionListener of a menu item.
 */
package jp.co.torverio.smalltalk.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

/**
 * Calls the receiver's public no-argument method of the given name.
 */
public class MenuPerformer implements ActionListener {

	protected Object receiver;
	protected String methodName;

	public MenuPerformer(Object aReceiver, String aMethodName) {
		receiver = aReceiver;
		methodName = aMethodName;
	}

	public void perform() {
		try {
			// getMethod finds only public methods, inherited ones included, and an exception the
			// method throws is unwrapped and rethrown as the cause of a RuntimeException.
			receiver.getClass().getMethod(methodName).invoke(receiver);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void actionPerformed(ActionEvent e) {
		perform();
	}

}
