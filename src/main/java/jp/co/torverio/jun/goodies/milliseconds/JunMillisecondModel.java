/*
 * Holds a non-negative duration in milliseconds together with its hour, minute, second and
 * millisecond parts, and lets a view edit it as a whole value, by part setters or by single steps.
 * Every change goes through milliseconds_, which asks the validate block for the value to keep and
 * recomputes the cached parts. It announces the "value" aspect to dependents only when the stored
 * number actually changed. The part setters rebuild a full value through a temporary model, whose
 * constructor clamps the lower parts. Static helpers convert between a count and the
 * "HH:MM:SS.mmm" text that printOn_ writes.
 */
package jp.co.torverio.jun.goodies.milliseconds;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.StringTokenizer;

import jp.co.torverio.jun.system.framework.JunApplicationModel;
import jp.co.torverio.smalltalk.StBlockClosure;
import jp.co.torverio.smalltalk.StBlockClosure2;
import jp.co.torverio.smalltalk.StView;
import jp.co.torverio.smalltalk.menu.MenuPerformer;
import jp.co.torverio.smalltalk.menu.StMenuItem;
import jp.co.torverio.smalltalk.menu.StPopupMenu;

public class JunMillisecondModel extends JunApplicationModel {

	/**
	 * Value given at construction; originalValue() returns the model to it.
	 */
	protected long originalValue;
	protected long millisecondValue;
	/**
	 * Parts derived from millisecondValue inside milliseconds_, which is the only place that sets
	 * them; the part setters and the views read them.
	 */
	protected int msecs, seconds, minutes, hours;
	/**
	 * Null until validateBlock() builds the identity default.
	 */
	protected StBlockClosure2<Long, Long, Long> validateBlock;

	protected StPopupMenu _popupMenu;

	public JunMillisecondModel() {
		super();
		initialize();
	}

	/**
	 * Minutes and seconds are clamped to 0..59 and milliseconds to 0..999, while hours are bounded
	 * only below at 0. For example, (1, 75, -3, 1500) gives 3600000 + 59*60000 + 0 + 999 =
	 * 7140999. The long cast on the hour term keeps large hours from overflowing int.
	 */
	public JunMillisecondModel(int h, int min, int s, int ms) {
		super();

		initialize_( 
			(long)3600 * 1000 * Math.max(0, h) 
			+ 60 * 1000 * Math.max(0, Math.min(min, 59))
			+ 1000 * Math.max(0, Math.min(s, 59))
			+ Math.max(0, Math.min(ms, 999))
		);
	}

	/**
	 * A negative count is still recorded as the original, but milliseconds_ refuses it, so the
	 * value stays at zero.
	 */
	public JunMillisecondModel(long originalMilliSeconds) {
		super();
		initialize_(originalMilliSeconds);
	}

	/**
	 * Splits the count by 1000, 60 and 60, then pads hours, minutes and seconds to two digits and
	 * milliseconds to three; 3723004 gives "01:02:03.004". Hours of 100 or more print with all
	 * their digits.
	 */
	public static String ConvertMillisecondsToString_(long ms) {
		StringBuffer tempStr = new StringBuffer();
		long tmp = ms;
		long mss = tmp % 1000; tmp /= 1000;
		int ss = (int) (tmp % 60); tmp /= 60;
		int mm = (int) (tmp % 60); tmp /= 60;
		int hh = (int) tmp;

		if (hh < 10) tempStr.append('0');
		tempStr.append(hh);
		tempStr.append(':');
	
		if (mm < 10) tempStr.append('0');
		tempStr.append(mm);
		tempStr.append(':');

		if (ss < 10) tempStr.append('0');
		tempStr.append(ss);
		tempStr.append('.');

		if (mss < 100) tempStr.append('0');
		if (mss < 10) tempStr.append('0');
		tempStr.append(mss);

		return tempStr.toString();
	}

	/**
	 * Splits on whitespace, colons and periods and reads hours, minutes, seconds and an optional
	 * millisecond token, so "01:02:03.004" gives 3723004 and "1:2:3" gives 3723000. Fewer than
	 * three tokens throws NoSuchElementException, and a non-integer token throws
	 * NumberFormatException. No part is range-checked.
	 */
	public static long ConvertStringToMilliseconds_(String aString) {
		StringTokenizer tokens;
		long iHour, iMinute, iSecond, iMilliSecond = 0;

		tokens = new StringTokenizer(aString, " \t\r\n\f:.");
		iHour = Integer.valueOf(tokens.nextToken()).longValue() * 60 * 60 * 1000;
		iMinute = Integer.valueOf(tokens.nextToken()).intValue() * 60 * 1000;
		iSecond = Integer.valueOf(tokens.nextToken()).intValue() * 1000;
		if (tokens.hasMoreElements()) {
			iMilliSecond = Integer.valueOf(tokens.nextToken()).intValue();
		}

		return iHour + iMinute + iSecond + iMilliSecond;
	}

	public void copyValue() {
		// Places the model's print string on the system clipboard with no owner to notify.
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(new StringSelection(printString()), null);
	}

	public StView defaultView() {
		// View mode 0 selects the AWT view; any other mode selects the Swing one.
		if (GetDefaultViewMode() == 0) return new JunMillisecondViewAwt(this);

		return new JunMillisecondViewSwing(this);
	}

	public void hourDown() {
		milliseconds_(milliseconds() - 3600 * 1000);
	}

	public int hours() {
		return hours;
	}

	/**
	 * Hours have no upper bound; the other parts are carried over from the cached values.
	 */
	public void hours_(int newValue) {
		if (newValue < 0) return;
		milliseconds_(new JunMillisecondModel(newValue, minutes(), seconds(), msecs()).milliseconds());
	}

	public void hourUp() {
		milliseconds_(milliseconds() + 3600 * 1000);
	}

	public long milliseconds() {
		return millisecondValue;
	}

	/**
	 * The validate block receives (old, new) and returns the value to store. The cached parts are
	 * always recomputed, but the "value" change is announced only when the stored value differs.
	 * A negative new value is refused before the block sees it, so a step below zero does nothing.
	 */
	public void milliseconds_(long newValue) {
		if (newValue < 0) return;
		long oldValue = milliseconds();

		// a null result from the validate block rejects the new value
		Long result = validateBlock().value(Long.valueOf(oldValue), Long.valueOf(newValue));
		if (result == null) return;

		// Unboxes the validated value and splits it into parts; for 3723004 they come out as 4 ms,
		// 3 s, 2 min and 1 h.
		millisecondValue = result;
		msecs = (int) (millisecondValue % 1000);
		long tmp = millisecondValue / 1000;
		seconds = (int) (tmp % 60); tmp /= 60;
		minutes = (int) (tmp % 60); tmp /= 60;
		hours = (int) tmp;

		if (oldValue == millisecondValue) return;

		changed_($("value"));
	}

	public void minuteDown() {
		milliseconds_(milliseconds() - 60 * 1000);
	}

	public int minutes() {
		return minutes;
	}

	public void minutes_(int newValue) {
		// The guard admits 60, which the constructor then clamps to 59, so minutes_(60) stores 59
		// minutes.
		if (newValue < 0 || 60 < newValue) return;

		milliseconds_(new JunMillisecondModel(hours(), newValue, seconds(), msecs()).milliseconds());
	}

	public void minuteUp() {
		milliseconds_(milliseconds() + 60 * 1000);
	}

	public void msecDown() {
		milliseconds_(milliseconds() - 1);
	}

	public int msecs() {
		return msecs;
	}

	public void msecs_(int newValue) {
		if (newValue < 0 || 999 < newValue) return;
		milliseconds_(new JunMillisecondModel(hours(), minutes(), seconds(), newValue).milliseconds());
	}

	public void msecUp() {
		milliseconds_(milliseconds() + 1);
	}

	public void nowValue() {
		// Takes only the local time of day from the default calendar; the date is dropped, so the
		// value stays below 24 hours.
		Calendar cal = Calendar.getInstance();
		int h, min, s, ms;
		h = cal.get(Calendar.HOUR_OF_DAY);
		min = cal.get(Calendar.MINUTE);
		s = cal.get(Calendar.SECOND);
		ms = cal.get(Calendar.MILLISECOND);
		milliseconds_(new JunMillisecondModel(h, min, s, ms).milliseconds());
	}

	public long original() {
		return originalValue;
	}

	public void originalValue() {
		// The reset still goes through the validate block, which may refuse it.
		milliseconds_(original());
	}

	public void printOn_(Writer aStream) throws IOException {
		aStream.write(ConvertMillisecondsToString_(milliseconds()));
	}

	public void secondDown() {
		milliseconds_(milliseconds() - 1000);
	}

	public int seconds() {
		return seconds;
	}

	public void seconds_(int newValue) {
		if (newValue < 0 || 60 < newValue) return;

		milliseconds_(new JunMillisecondModel(hours(), minutes(), newValue, msecs()).milliseconds());
	}

	public void secondUp() {
		milliseconds_(milliseconds() + 1000);
	}

	public StBlockClosure2<Long, Long, Long> validateBlock() {
		if (validateBlock == null) {
			// The default block keeps whatever new value it is offered.
			validateBlock = new StBlockClosure2<Long, Long, Long>() {
				public Long value(Long oldValue, Long newValue) { return newValue; }
			};
		}
		return validateBlock;
	}

	public void validateBlock_(StBlockClosure<?, ?, ?, ?> aBlock) {
		// Adapts an untyped block by casting its result to Long, so a null result rejects the
		// change and a result of any other type throws ClassCastException.
		validateBlock_(new StBlockClosure2<Long, Long, Long>() {
			public Long value(Long oldValue, Long newValue) { return (Long)aBlock.value_value_(oldValue, newValue); }
		});
	}

	public void validateBlock_(StBlockClosure2<Long, Long, Long> aBlock) {
		validateBlock = aBlock;
	}

	protected void initialize() {
		initialize_(0);
	}

	protected void initialize_(long originalMilliSeconds) {
		super.initialize();

		originalValue = originalMilliSeconds;

	    // Runs before the block is cleared, so the starting value passes the lazily created
	    // identity block; a start of zero equals the old zero and announces no change.
	    milliseconds_(originalMilliSeconds);

	    // Discards the block created by the call above, so validateBlock() rebuilds it on demand.
	    validateBlock = null;

		_popupMenu = null;
	}

	public StPopupMenu _popupMenu() {
		// Built once on first request. Each item names the model method to run by its string, so
		// renaming one of those methods breaks its entry.
		if (_popupMenu == null) {
			_popupMenu = new StPopupMenu();
			_popupMenu.add(new StMenuItem($String("Copy"), new MenuPerformer(this, "copyValue")));
			_popupMenu.addSeparator();
			_popupMenu.add(new StMenuItem($String("Now"), new MenuPerformer(this, "nowValue")));
			_popupMenu.add(new StMenuItem($String("Original msec"), new MenuPerformer(this, "originalValue")));
			_popupMenu.addSeparator();
			_popupMenu.add(new StMenuItem($String("Hour down"), new MenuPerformer(this, "hourDown")));
			_popupMenu.add(new StMenuItem($String("Hour up"), new MenuPerformer(this, "hourUp")));
			_popupMenu.addSeparator();
			_popupMenu.add(new StMenuItem($String("Minute down"), new MenuPerformer(this, "minuteDown")));
			_popupMenu.add(new StMenuItem($String("Minute up"), new MenuPerformer(this, "minuteUp")));
			_popupMenu.addSeparator();
			_popupMenu.add(new StMenuItem($String("Second down"), new MenuPerformer(this, "secondDown")));
			_popupMenu.add(new StMenuItem($String("Second up"), new MenuPerformer(this, "secondUp")));
			_popupMenu.addSeparator();
			_popupMenu.add(new StMenuItem($String("Msec down"), new MenuPerformer(this, "msecDown")));
			_popupMenu.add(new StMenuItem($String("Msec up"), new MenuPerformer(this, "msecUp")));
		}

		return _popupMenu;
	}

	protected String windowTitle() {
		return $String("Milliseconds");
	}

}
