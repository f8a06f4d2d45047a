/*
 * Exercises the millisecond model and its view. Tests open the example windows, press the arrow
 * buttons listed in the view's frames, and use the popup menu in both AWT and Swing modes. They
 * act on the newest showing view through synthetic mouse presses. They then check the model's
 * printed hh:mm:ss.mmm form, how often dependents are updated, the clipboard, and the static
 * string conversions.
 */
package jp.co.torverio.jun.goodies.milliseconds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;

import jp.co.torverio.jun.goodies.milliseconds.JunMillisecondView.FrameInfo;
import jp.co.torverio.jun.system.framework.OpenedWindows;
import jp.co.torverio.smalltalk.DependentEvent;
import jp.co.torverio.smalltalk.StView;

public class JunMillisecondModelTest {

	@After
	public void closeWindows() {
		System.clearProperty("jun.viewMode");
		OpenedWindows.closeAll();
	}

	protected static JunMillisecondView lastView() {
		List<JunMillisecondView> views = OpenedWindows.views("Milliseconds", JunMillisecondView.class);
		// This takes the last view in opening order, and throws if no Milliseconds window is
		// showing.
		return views.get(views.size() - 1);
	}

	protected static void press(JunMillisecondView aView, Point aPoint, boolean popup) {
		Component c = (Component) aView;
		// A popup press uses button 3 and sets the popup-trigger flag, which the view needs before
		// it shows its menu.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
			popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, aPoint.x, aPoint.y, 1, popup,
			popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
	}

	protected static void click(JunMillisecondView aView, String aButton) {
		for (FrameInfo each : aView.frames()) {
			// Both keys are compared by identity, so $ must return the same instance each time it
			// is given the same name.
			if (each.key() == aView.$("button") && each.subkey() == aView.$(aButton)) {
				press(aView, each.box().center(), false);
				return;
			}
		}
		fail("no button " + aButton);
	}

	@Test
	public void startOpensTheExamples() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures what the examples print, and the finally block restores the real stream even if
		// main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			JunMillisecondModelTestExamples.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The carriage returns are removed so that the expected text matches on platforms whose
		// line separator is CRLF.
		assertEquals("Example1: true\nExample2: true\nExample3: true\nExample4: true\nExample4_g: true\n",
			printed.toString().replace("\r", ""));

		List<JunMillisecondViewAwt> views = OpenedWindows.views("Milliseconds", JunMillisecondViewAwt.class);
		// No view mode is set, so all five examples open as AWT views.
		assertEquals(5, views.size());
		List<String> labels = new ArrayList<String>();
		for (FrameInfo each : views.get(0).frames()) {
			if (each.key() == views.get(0).$("label")) labels.add(each.subkey().toString());
		}
		assertEquals(List.of("hours:", "minutes:", "seconds:", "msecs:"), labels);
		JunMillisecondModel m = views.get(0).getMillisecondModel();
		// 342:56:07.890 is 1231200000 + 3360000 + 7000 + 890 = 1234567890 ms, the value that
		// originalValue brings back later.
		assertEquals(List.of(342, 56, 7, 890), List.of(m.hours(), m.minutes(), m.seconds(), m.msecs()));
		assertEquals("123:59:59.999", views.get(1).getMillisecondModel().printString());
	}

	@Test
	public void layoutAtThePreferredSize() {
		JunMillisecondModelTestExamples.Example1();
		FrameInfo[] f = lastView().frames();
		// the value box starts at x 68 with width 83, then is inset by 12 and 20
		assertEquals(80, f[1].box().left());
		assertEquals(131, f[1].box().right());
		assertEquals(new Point(131, 12), f[3].box().leftCenter());
		assertEquals(75, f[13].box().top());
	}

	@Test
	public void arrowsStepAndCarry() {
		JunMillisecondModelTestExamples.Example2();
		JunMillisecondView v = lastView();
		click(v, "msecUp");
		// Example2 starts at 123:59:59.999, so a single msec step carries into every field.
		assertEquals("124:00:00.000", v.getMillisecondModel().printString());
		click(v, "secondDown");
		click(v, "minuteDown");
		click(v, "hourDown");
		click(v, "msecDown");
		// Trace: 124:00:00.000 goes to 123:59:59.000, then 123:58:59.000, then 122:58:59.000, then
		// 122:58:58.999.
		assertEquals("122:58:58.999", v.getMillisecondModel().printString());
		// A press outside every button must leave the value alone.
		press(v, new Point(2, 2), false);
		assertEquals("122:58:58.999", v.getMillisecondModel().printString());
		v.getMillisecondModel().milliseconds_(500);
		click(v, "secondDown");
		click(v, "msecDown");
		// secondDown from 500 ms would go below zero, so it is refused, and only msecDown takes
		// effect, giving 499.
		assertEquals("00:00:00.499", v.getMillisecondModel().printString());
	}

	@Test
	public void popupMenuCopiesStepsAndRestores() throws Exception {
		JunMillisecondModelTestExamples.Example1();
		JunMillisecondViewAwt v = (JunMillisecondViewAwt) lastView();
		press(v, new Point(40, 50), true);
		// The items run in this order, so the value is copied after both steps: 342:56:07.890
		// becomes 343:56:07.889.
		for (String label : new String[] {"Hour up", "Msec down", "Copy"}) {
			for (int i = 0; i < v._popupMenu.getItemCount(); i++) {
				MenuItem item = v._popupMenu.getItem(i);
				if (item.getLabel().equals(label)) item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
			}
		}
		assertEquals("343:56:07.889", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		JunMillisecondModel m = v.getMillisecondModel();
		m.nowValue();
		// The current time is expected to come back as a time of day, so it stays under one day in
		// milliseconds.
		assertTrue(m.milliseconds() < 24 * 3600 * 1000);
		m.originalValue();
		assertEquals(1234567890, m.milliseconds());
	}

	@Test
	public void swingViewSteps() {
		System.setProperty("jun.viewMode", "1");
		JunMillisecondModelTestExamples.Example2();
		JunMillisecondViewSwing v = (JunMillisecondViewSwing) lastView();
		click(v, "hourUp");
		press(v, new Point(40, 50), true);
		for (Component each : v._popupMenu.getComponents()) {
			// doClick fires the item's action listeners, just as a user's click would.
			if (each instanceof JMenuItem && ((JMenuItem) each).getText().equals("Original msec")) ((JMenuItem) each).doClick();
		}
		assertEquals("123:59:59.999", v.getMillisecondModel().printString());
	}

	@Test
	public void validateBlockRefusesStepsOutsideTheRange() {
		JunMillisecondModelTestExamples.Example4();
		JunMillisecondModelTestExamples.Example4_g();
		for (JunMillisecondView v : OpenedWindows.views("Milliseconds", JunMillisecondView.class)) {
			// The counter lives in an array so the anonymous dependent can change it from inside
			// update_.
			int[] changes = new int[1];
			v.getMillisecondModel().addDependent_(new StView() {
				public Object model() { return null; }
				public void update_(DependentEvent e) { changes[0]++; }
			});
			for (int i = 0; i < 11; i++) click(v, "msecUp");
			assertEquals("100:00:00.010", v.getMillisecondModel().printString());
			// Eleven presses produce only ten updates, so one step was refused and did not notify
			// dependents.
			assertEquals(10, changes[0]);
			click(v, "hourDown");
			for (int i = 0; i < 20; i++) click(v, "msecDown");
			assertEquals("99:59:59.990", v.getMillisecondModel().printString());
			// hourDown was refused as well: exactly twenty more updates bring the value from
			// 100:00:00.010 down to 99:59:59.990.
			assertEquals(30, changes[0]);
		}
	}

	@Test
	public void conversionsAndSetters() {
		assertEquals("01:02:03.004", JunMillisecondModel.ConvertMillisecondsToString_(3723004));
		// The fraction ".5" is read as 5 ms, not 500, so the result is 1000 + 5.
		assertEquals(1005, JunMillisecondModel.ConvertStringToMilliseconds_("0:0:1.5"));
		assertEquals(3723000, JunMillisecondModel.ConvertStringToMilliseconds_("1 2 3"));
		// 597 h is 2149200000 ms, which is above the int maximum, hence the long literal on the
		// expected side.
		assertEquals(597L * 3600000, JunMillisecondModel.ConvertStringToMilliseconds_("597:00:00.000"));
		try {
			JunMillisecondModel.ConvertStringToMilliseconds_("1:2");
			fail();
		} catch (NoSuchElementException expected) {
		}
		try {
			JunMillisecondModel.ConvertStringToMilliseconds_("1:x:3");
			fail();
		} catch (NumberFormatException expected) {
		}

		JunMillisecondModel m = new JunMillisecondModel(1, 75, 0, 0);
		// The 75 minutes come out as 59, so the value is 1 h 59 min = 119 * 60000 = 7140000.
		assertEquals(7140000, m.milliseconds());
		m.hours_(-1);
		m.minutes_(61);
		m.seconds_(61);
		m.msecs_(1000);
		// Each out-of-range setter is expected to leave its field unchanged. Clamping would have
		// given 00 hours or 59 seconds instead.
		assertEquals("01:59:00.000", m.printString());
		m.hours_(2);
		m.minutes_(60);
		m.seconds_(5);
		m.msecs_(7);
		assertEquals("02:59:05.007", m.printString());

		// A validate block that answers null refuses every step, so hourUp leaves the value as it
		// was.
		m.validateBlock_((oldValue, newValue) -> null);
		m.hourUp();
		assertEquals("02:59:05.007", m.printString());
	}

}
