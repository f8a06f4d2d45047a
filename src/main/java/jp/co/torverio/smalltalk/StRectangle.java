/*
 * Provides the integer rectangle arithmetic the views use for layout and hit tests; every
 * operation returns a new rectangle and leaves the receiver unchanged.
 */
package jp.co.torverio.smalltalk;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * An integer rectangle kept as its left, top, right and bottom edges; width is right - left and
 * height is bottom - top.
 */
public class StRectangle {

	protected int left, top, right, bottom;

	public StRectangle(int l, int t, int r, int b) {
		left = l;
		top = t;
		right = r;
		bottom = b;
	}

	public StRectangle(Dimension aDimension) {
		this(0, 0, aDimension.width, aDimension.height);
	}

	public StRectangle(Rectangle aRectangle) {
		// An AWT Rectangle's x, y, width and height become the four edges, so 10,20,30,40 gives a
		// right edge of 40 and a bottom edge of 60.
		this(aRectangle.x, aRectangle.y, aRectangle.x + aRectangle.width, aRectangle.y + aRectangle.height);
	}

	public static StRectangle Origin_extent_(Point origin, Point extent) {
		// extent is a width and height, not a corner, so origin 10,20 with extent 30,40 gives
		// 10,20 to 40,60.
		return new StRectangle(origin.x, origin.y, origin.x + extent.x, origin.y + extent.y);
	}

	/**
	 * A copy moved by bPoint - aPoint, so that aPoint of this rectangle lands on bPoint.
	 */
	public StRectangle align_with_(Point aPoint, Point bPoint) {
		// Moving 0,0,10,10 so that its center 5,5 lands on 20,20 gives 15,15 to 25,25.
		int dx = bPoint.x - aPoint.x;
		int dy = bPoint.y - aPoint.y;
		return new StRectangle(left + dx, top + dy, right + dx, bottom + dy);
	}

	/**
	 * Moves each side inward by the argument's left, top, right and bottom.
	 */
	public StRectangle insetBy_(StRectangle aRectangle) {
		// The argument is read as four inset amounts, not as a rectangle: insetting 0,0,100,50 by
		// 10,5,20,5 gives 10,5 to 80,45, and negative amounts make it grow.
		return new StRectangle(left + aRectangle.left, top + aRectangle.top, right - aRectangle.right, bottom - aRectangle.bottom);
	}

	public int left() { return left; }
	public int top() { return top; }
	public int right() { return right; }
	public int bottom() { return bottom; }
	public int width() { return right - left; }
	public int height() { return bottom - top; }
	public int x() { return left; }
	public int y() { return top; }
	public int originX() { return left; }
	public int originY() { return top; }

	public Point origin() { return new Point(left, top); }
	/**
	 * Integer division drops the fraction, so edges 0 and 5 give a middle of 2.
	 */
	public Point center() { return new Point((left + right) / 2, (top + bottom) / 2); }
	public Point leftCenter() { return new Point(left, (top + bottom) / 2); }
	public Point rightCenter() { return new Point(right, (top + bottom) / 2); }
	public Point topLeft() { return new Point(left, top); }
	public Point topRight() { return new Point(right, top); }
	public Point bottomLeft() { return new Point(left, bottom); }
	public Point bottomRight() { return new Point(right, bottom); }

	public Rectangle toRectangle() {
		// Converts back to AWT's x, y, width, height form, which hit tests and clips expect.
		return new Rectangle(left, top, width(), height());
	}

}
