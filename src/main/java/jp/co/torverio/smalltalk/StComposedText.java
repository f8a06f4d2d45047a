/*
 * Measures and draws one line of text in a fixed plain 12-point Dialog font, placing it by the
 * top-left corner of its bounds.
 */
package jp.co.torverio.smalltalk;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A string measured and drawn in the default font.
 */
public class StComposedText {

	protected static final Font DefaultFont = new Font(Font.DIALOG, Font.PLAIN, 12);
	/**
	 * One shared metrics object, taken from an unattached canvas, serves every instance.
	 */
	protected static final FontMetrics DefaultMetrics = new Canvas().getFontMetrics(DefaultFont);

	protected String text;

	public StComposedText(String aString) {
		text = aString;
	}

	/**
	 * The text's box with its top-left at 0,0.
	 */
	public Rectangle bounds() {
		return new Rectangle(0, 0, DefaultMetrics.stringWidth(text), DefaultMetrics.getHeight());
	}

	/**
	 * Draws the text with the top-left of its bounds at aPoint.
	 */
	public void displayOn_at_(Graphics aGraphics, Point aPoint) {
		aGraphics.setFont(DefaultFont);
		// drawString places the baseline at y, so the ascent is added to put the top of the text
		// at aPoint.
		aGraphics.drawString(text, aPoint.x, aPoint.y + DefaultMetrics.getAscent());
	}

}
