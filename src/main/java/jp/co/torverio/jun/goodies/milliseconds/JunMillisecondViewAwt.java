/*
 * Draws the millisecond editor on an AWT canvas as four rows (hours, minutes, seconds and msecs),
 * each with a label, a bezelled value field and down/up step buttons. makeFrames turns the canvas
 * size into sixteen FrameInfo boxes, four per row in the order label, field, down, up. frames()
 * builds them lazily, and setBounds rebuilds them on every resize. Painting draws the field bezels
 * first and then the texts and buttons, reading the parts from the model each time. A "value"
 * change from the model repaints the canvas; other aspects go to the superclass.
 */
package jp.co.torverio.jun.goodies.milliseconds;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Shape;

import jp.co.torverio.jun.system.framework.JunAbstractViewCanvas;
import jp.co.torverio.jun.system.support.JunSystem;
import jp.co.torverio.smalltalk.DependentEvent;
import jp.co.torverio.smalltalk.StColorValue;
import jp.co.torverio.smalltalk.StController;
import jp.co.torverio.smalltalk.StRectangle;
import jp.co.torverio.smalltalk.StSymbol;

public class JunMillisecondViewAwt extends JunAbstractViewCanvas implements JunMillisecondView {

	protected FrameInfo[] frames;
	protected PopupMenu _popupMenu;

	public JunMillisecondViewAwt(JunMillisecondModel aModel) {
		super(aModel);
	}

	public void displayOn_(Graphics showOn) {
		// Skips painting while the canvas is not on screen.
		if (! isShowing()) return;

	    displayBordersOn_(showOn);
	    displayObjectsOn_(showOn);
	}

	public FrameInfo[] frames() {
		if (frames == null) makeFrames();

		return frames;
	}

	public JunMillisecondModel getMillisecondModel() {
		return (JunMillisecondModel) model();
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		// Box positions are derived from the size, so they must be rebuilt after each resize.
		makeFrames();
	}

	public void update_(DependentEvent e) {
		if (! isShowing()) return;

		// Only the "value" aspect triggers a repaint here; the layout stays as it is because the
		// size has not changed.
		if (e.getAspect() == $("value")) {
			repaint();
		} else {
			super.update_(e);
		}
	}

	protected void buildComponent() {
		// At 150 x 100, makeFrames works with a 15-pixel column unit and a 25-pixel row.
		setPreferredSize(new Dimension(150, 100));
	}

	protected StController defaultController() {
		return new JunMillisecondController();
	}

	protected void displayBordersOn_(Graphics showOn) {
	    Shape clip = showOn.getClip();

	    FrameInfo[] frms = frames();
	    for (int i = 0; i < frms.length; i++) {
			StSymbol k = frms[i].key();
			// Only the four value fields get a bezel: a light fill, then a dark rectangle and a
			// black rectangle, each drawn from a further-inset box.
			if (k == $("hours") || k == $("minutes") || k == $("seconds") || k == $("msecs")) {
				StRectangle b = frms[i].box();
				if (clip.intersects(b.toRectangle())) {
					showOn.setColor(StColorValue.VeryLightGray);
					showOn.fillRect(b.x(), b.y(), b.width(), b.height());
	
					StRectangle b1 = b.insetBy_(new StRectangle(1, 1, 2, 2));
					showOn.setColor(StColorValue.VeryDarkGray);
					showOn.drawRect(b1.x(), b1.y(), b1.width(), b1.height());
	
					StRectangle b2 = b.insetBy_(new StRectangle(2, 2, 3, 3));
					showOn.setColor(StColorValue.Black);
					showOn.drawRect(b2.x(), b2.y(), b2.width(), b2.height());
				}
			}
		}
	}

	protected void displayObjectsOn_(Graphics showOn) {
		String wrt;

		FrameInfo[] f = frames();
		for (int i = 0; i < f.length; i++) {
			StSymbol key = f[i].key();
			if (key == $("hours")) {
				wrt = String.valueOf(getMillisecondModel().hours());
				while (wrt.length() < 2) wrt = "0" + wrt;
				f[i].displayStringOn_(showOn, wrt);
			} else if (key == $("minutes")) {
				wrt = String.valueOf(getMillisecondModel().minutes());
				while (wrt.length() < 2) wrt = "0" + wrt;
				f[i].displayStringOn_(showOn, wrt);
			} else if (key == $("seconds")) {
				wrt = String.valueOf(getMillisecondModel().seconds());
				while (wrt.length() < 2) wrt = "0" + wrt;
				f[i].displayStringOn_(showOn, wrt);
			} else if (key == $("msecs")) {
				wrt = String.valueOf(getMillisecondModel().msecs());
				while (wrt.length() < 3) wrt = "0" + wrt;
				f[i].displayStringOn_(showOn, wrt);
			} else if (key == $("label")) {
				// The subkey holds the label text set in makeFrames.
				f[i].displayLabelOn_(showOn, f[i].subkey().toString());
			} else if (key == $("button")) {
				StSymbol k = f[i].subkey();
				// Down buttons get the left-pointing triangle and up buttons the right-pointing
				// one.
				if (k == $("hourDown") || k == $("minuteDown") || k == $("secondDown") || k == $("msecDown")) {
					f[i].displayButtonOn_(showOn, true);
				} else {
					f[i].displayButtonOn_(showOn, false);
				}
			}
		}
	}

	protected void initialize() {
		super.initialize();

		// Left null so that frames() builds the layout on first use.
		frames = null;

	}

	/**
	 * Cuts the canvas into ten columns and four rows. A label spans four units from the left edge,
	 * and the field starts at 4.5 units with a 5.5-unit extent. At 150 x 100 the rows sit at y 0,
	 * 25, 50 and 75, and each field starts at x 68 with width 83 before its insets. With no size
	 * yet every unit is zero, which setBounds later corrects.
	 */
	protected void makeFrames() {
		FrameInfo[] tmpFrames = new FrameInfo[16];

		Dimension bounds = getSize();
		int y, w;

		int unitX = bounds.width / 10;
		int unitY = bounds.height / 4;

		int buttonHeight = 16;
		int buttonWidth = 12;

		// 1st row
		StRectangle tmpRect;

		y = 0;

		tmpRect = StRectangle.Origin_extent_(new Point(unitX * 0, unitY * y), new Point(unitX * 4, unitY));
		tmpRect = tmpRect.insetBy_(new StRectangle(buttonWidth - 4, 0, 0, 0));

		tmpFrames[0] = new FrameInfo($("label"), $(JunSystem.$String("hours:")),
			 tmpRect);

		w = Math.round(unitX * 4.5f);
		tmpRect = StRectangle.Origin_extent_(new Point(w, unitY * y), new Point(Math.round(unitX * 5.5f), unitY));
		tmpRect = tmpRect.insetBy_(new StRectangle(buttonWidth, 0, buttonWidth + 8, 0));
		tmpFrames[1] = new FrameInfo($("hours"), tmpRect);

		StRectangle clickBox;
		clickBox = new StRectangle(0, 0, buttonWidth, buttonHeight);
		// The down button is a 12 x 16 box whose right-center meets the field's left-center; the
		// up button's left-center meets the field's right-center.
		clickBox = clickBox.align_with_(clickBox.rightCenter(), tmpFrames[1].box().leftCenter());
		tmpFrames[2] = new FrameInfo($("button"), $("hourDown"),
			 clickBox);

		clickBox = clickBox.align_with_(clickBox.leftCenter(), tmpFrames[1].box().rightCenter());
		tmpFrames[3] = new FrameInfo($("button"), $("hourUp"),
			 clickBox);

		// 2nd row
		y += 1;

		tmpRect = StRectangle.Origin_extent_(new Point(unitX * 0, unitY * y), new Point(unitX * 4, unitY));
		tmpRect = tmpRect.insetBy_(new StRectangle(buttonWidth - 4, 0, 0, 0));

		tmpFrames[4] = new FrameInfo($("label"), $(JunSystem.$String("minutes:")),
			 tmpRect);

		w = Math.round(unitX * 4.5f);
		tmpRect = StRectangle.Origin_extent_(new Point(w, unitY * y), new Point(Math.round(unitX * 5.5f), unitY));
		// Later rows take their insets and button template from the previous row's up button, so
		// every row keeps the first row's button size and field margins.
		tmpRect = tmpRect.insetBy_(new StRectangle(tmpFrames[3].box().width(), 0, tmpFrames[3].box().width() + 8, 0));
		tmpFrames[5] = new FrameInfo($("minutes"), tmpRect);

		clickBox = tmpFrames[3].box();
		clickBox = clickBox.align_with_(clickBox.rightCenter(), tmpFrames[5].box().leftCenter());
		tmpFrames[6] = new FrameInfo($("button"), $("minuteDown"),
			 clickBox);

		clickBox = clickBox.align_with_(clickBox.leftCenter(), tmpFrames[5].box().rightCenter());
		tmpFrames[7] = new FrameInfo($("button"), $("minuteUp"),
			 clickBox );

		// 3rd row
		y += 1;

		tmpRect = StRectangle.Origin_extent_(new Point(unitX * 0, unitY * y), new Point(unitX * 4, unitY));
		tmpRect = tmpRect.insetBy_(new StRectangle(buttonWidth - 4, 0, 0, 0));

		tmpFrames[8] = new FrameInfo($("label"), $(JunSystem.$String("seconds:")),
			 tmpRect);

		w = Math.round(unitX * 4.5f);
		tmpRect = StRectangle.Origin_extent_(new Point(w, unitY * y), new Point(Math.round(unitX * 5.5f), unitY));
		tmpRect = tmpRect.insetBy_(new StRectangle(tmpFrames[7].box().width(), 0, tmpFrames[7].box().width() + 8, 0));
		tmpFrames[9] = new FrameInfo($("seconds"), tmpRect);

		clickBox = tmpFrames[7].box();
		clickBox = clickBox.align_with_(clickBox.rightCenter(), tmpFrames[9].box().leftCenter());
		tmpFrames[10] = new FrameInfo($("button"), $("secondDown"),
			 clickBox);

		clickBox = clickBox.align_with_(clickBox.leftCenter(), tmpFrames[9].box().rightCenter());
		tmpFrames[11] = new FrameInfo($("button"), $("secondUp"),
			 clickBox);

		// 4th row
		y += 1;

		tmpRect = StRectangle.Origin_extent_(new Point(unitX * 0, unitY * y), new Point(unitX * 4, unitY));
		tmpRect = tmpRect.insetBy_(new StRectangle(buttonWidth - 4, 0, 0, 0));

		tmpFrames[12] = new FrameInfo($("label"), $(JunSystem.$String("msecs:")),
			 tmpRect);

		w = Math.round(unitX * 4.5f);
		tmpRect = StRectangle.Origin_extent_(new Point(w, unitY * y), new Point(Math.round(unitX * 5.5f), unitY));
		tmpRect = tmpRect.insetBy_(new StRectangle(tmpFrames[11].box().width(), 0, tmpFrames[11].box().width() + 8, 0));
		tmpFrames[13] = new FrameInfo($("msecs"), tmpRect);

		clickBox = tmpFrames[11].box();
		clickBox = clickBox.align_with_(clickBox.rightCenter(), tmpFrames[13].box().leftCenter());
		tmpFrames[14] = new FrameInfo($("button"), $("msecDown"),
			 clickBox);

		clickBox = clickBox.align_with_(clickBox.leftCenter(), tmpFrames[13].box().rightCenter());
		tmpFrames[15] = new FrameInfo($("button"), $("msecUp"),
			 clickBox);

		// Assigned only after all sixteen boxes are built, so frames never holds a partial layout.
		frames = tmpFrames;
	}

}
