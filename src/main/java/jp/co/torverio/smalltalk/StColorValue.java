/*
 * Names gray colors built from a single brightness.
 */
package jp.co.torverio.smalltalk;

import java.awt.Color;

public class StColorValue {

	public static final Color Black = Color.black;
	public static final Color VeryDarkGray = Brightness_(0.125);
	public static final Color VeryLightGray = Brightness_(0.875);

	/**
	 * The gray of that brightness: 0 is black, 1 is white.
	 */
	public static Color Brightness_(double aBrightness) {
		// Color's float constructor scales by 255, so 0.5 gives 128 and 0.875 gives 223.
		float b = (float) aBrightness;
		return new Color(b, b, b);
	}

}
