/*
 * Opens editors on millisecond models so the model and its views can be tried by hand: two fixed
 * starting values, a start of one hundred hours, and a model confined to a narrow window by a
 * validate block. Each example returns true after opening its window.
 */
package jp.co.torverio.jun.goodies.milliseconds;

import jp.co.torverio.jun.system.support.JunTestExamples;
import jp.co.torverio.smalltalk.StBlockClosure;
import jp.co.torverio.smalltalk.StBlockClosure2;

public class JunMillisecondModelTestExamples extends JunTestExamples {

	public static boolean Example1() {
		// 1234567890 ms shows as 342:56:07.890.
		new JunMillisecondModel(1234567890).open();
		return true;
	}

	public static boolean Example2() {
		new JunMillisecondModel(123, 59, 59, 999).open();
		return true;
	}

	public static boolean Example3() {
		new JunMillisecondModel(100, 0, 0, 0).open();
		return true;
	}

	public static boolean Example4() {
		// The window runs from 359999990 (99:59:59.990) to 360000010 (100:00:00.010), so from the
		// start of 360000000 only steps of 10 ms or less stay inside. Any larger step returns the
		// old value and leaves the display unchanged.
		final long maxValue = new JunMillisecondModel(100, 0, 0, 10).milliseconds();
		final long minValue = new JunMillisecondModel(99, 59, 59, 990).milliseconds();
		JunMillisecondModel m = new JunMillisecondModel(100, 0, 0, 0);
		m.validateBlock_(new StBlockClosure() {
			public Object value_value_(Object oldValue, Object newValue) {
				long v = ((Number) newValue).longValue();
				if (minValue <= v  && v <= maxValue) return newValue;
				return oldValue;
			}
		});
		m.open();
		return true;
	}

	public static boolean Example4_g() {
		final long maxValue = new JunMillisecondModel(100, 0, 0, 10).milliseconds();
		final long minValue = new JunMillisecondModel(99, 59, 59, 990).milliseconds();
		JunMillisecondModel m = new JunMillisecondModel(100, 0, 0, 0);
		// Same window with a typed block, which skips the untyped adapter in validateBlock_.
		m.validateBlock_(new StBlockClosure2<Long, Long, Long>() {
			public Long value(Long oldValue, Long newValue) {
				long v = newValue;
				if (minValue <= v  && v <= maxValue) return newValue;
				return oldValue;
			}
		});
		m.open();
		return true;
	}


	public static void main(String[] args) { new JunMillisecondModelTestExamples(); }

}
