/*
 * Supplies the display text for interface strings such as window titles and labels.
 */
package jp.co.torverio.jun.system.support;

public class JunSystem {

	/**
	 * The text to show for a UI string. There is no translation table, so it is the string itself.
	 */
	public static String $String(String aString) {
		return aString;
	}

}
