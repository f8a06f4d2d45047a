/*
 * Declares what both millisecond views share: an array of frames that lays out the editor, and
 * access to the model they draw. Each FrameInfo ties a role key ("label", a value part or
 * "button") and an optional subkey to a rectangle. It can paint text centered or left-aligned in
 * that rectangle, or a triangular step button. Each painting method first checks the graphics clip
 * and skips drawing that falls outside it.
 */
package jp.co.torverio.jun.goodies.milliseconds;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import jp.co.torverio.jun.system.framework.JunAbstractView;
import jp.co.torverio.smalltalk.StColorValue;
import jp.co.torverio.smalltalk.StComposedText;
import jp.co.torverio.smalltalk.StRectangle;
import jp.co.torverio.smalltalk.StSymbol;

public interface JunMillisecondView extends JunAbstractView {

	static public class FrameInfo {
		protected StSymbol key;
		/**
		 * Label text for labels and action name for buttons; null for value fields.
		 */
		protected StSymbol subkey;
		protected StRectangle box;
	
		public FrameInfo(StSymbol aKey, StSymbol aSubkey, StRectangle aBox) {
			super();
			key = aKey;
			subkey = aSubkey;
			box = aBox;
		}

		public FrameInfo(StSymbol aKey, StRectangle aBox) {
			this(aKey, null, aBox);
		}

		public StSymbol key() {
			return key;
		}

		public StSymbol subkey() {
			return subkey;
		}

		public StRectangle box() {
			return box;
		}

		public void displayStringOn_(Graphics showOn, String aString) {
			StComposedText temp = new StComposedText(aString);
			StRectangle tempBounds = new StRectangle(temp.bounds());
			StRectangle areaToDisplay;
			// Moves the text bounds so their center meets the box center.
			areaToDisplay = tempBounds.align_with_(tempBounds.center(), box().center());
			if (showOn.getClip().intersects(areaToDisplay.toRectangle())) {
				showOn.setColor(Color.black);
				temp.displayOn_at_(showOn, areaToDisplay.origin());
			}
		}

		public void displayLabelOn_(Graphics showOn, String aString) {
			StComposedText temp = new StComposedText(aString);
			StRectangle tempBounds = new StRectangle(temp.bounds());
			StRectangle areaToDisplay;
			// Aligns the text's left-center with the box's left-center, so labels sit flush left
			// and vertically centered.
			areaToDisplay = tempBounds.align_with_(tempBounds.leftCenter(), box().leftCenter());
			if (showOn.getClip().intersects(areaToDisplay.toRectangle())) {
				showOn.setColor(Color.black);
				temp.displayOn_at_(showOn, areaToDisplay.origin());
			}
		}

		/**
		 * A true direction draws a triangle pointing left, with its tip at the left-center; false
		 * draws one pointing right. The first point is repeated to close the outline.
		 */
		public void displayButtonOn_(Graphics showOn, boolean direction) {
			StRectangle outerFrame = box();
	
			if (! showOn.getClip().intersects(outerFrame.toRectangle())) return;
	
			Point[] tmpPoints;
			if (direction) {
				tmpPoints = new Point[] {
					outerFrame.topRight(),
					outerFrame.bottomRight(),
					outerFrame.leftCenter(),
					outerFrame.topRight()
				};
			} else {
				tmpPoints = new Point[] {
					outerFrame.topLeft(),
					outerFrame.bottomLeft(),
					outerFrame.rightCenter(),
					outerFrame.topLeft()
				};
			}
	
			int nPoints = tmpPoints.length;
			int[] x = new int[nPoints];
			int[] y = new int[nPoints];
	
			for (int i = 0; i < nPoints; i++) {
				x[i] = tmpPoints[i].x;
				y[i] = tmpPoints[i].y;
			}
	
			showOn.setColor(StColorValue.VeryLightGray);
			showOn.fillPolygon(x, y, nPoints);
	
			// The dark outline traces a triangle from a slightly inset frame, so the light fill
			// shows around it.
			StRectangle innerFrame = outerFrame.insetBy_(new StRectangle(1, 1, 2, 2));
			if (direction) {
				tmpPoints = new Point[] {
					innerFrame.topRight(),
					innerFrame.bottomRight(),
					innerFrame.leftCenter(),
					innerFrame.topRight()
				};
			} else {
				tmpPoints = new Point[] {
					innerFrame.topLeft(),
					innerFrame.bottomLeft(),
					innerFrame.rightCenter(),
					innerFrame.topLeft()
				};
			}
	
			int nPoints1 = tmpPoints.length;
			int[] x1 = new int[nPoints1];
			int[] y1 = new int[nPoints1];
	
			for (int i = 0; i < nPoints1; i++) {
				x1[i] = tmpPoints[i].x;
				y1[i] = tmpPoints[i].y;
			}
	
			showOn.setColor(StColorValue.VeryDarkGray);
			showOn.drawPolyline(x1, y1, nPoints1);
		}
	}

	public FrameInfo[] frames();

	public JunMillisecondModel getMillisecondModel();

}
