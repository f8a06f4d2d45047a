/*
 * Defines what both gauge views share: the two bar colors and the two queries JunGaugeController
 * makes when it turns a pointer position into a value.
 */
package jp.co.torverio.jun.goodies.gauge;

import java.awt.Color;

import jp.co.torverio.jun.system.framework.JunAbstractView;
import jp.co.torverio.smalltalk.StRectangle;

/**
 * What the AWT and Swing gauge views share, and what their controller asks of them.
 */
public interface JunGaugeView extends JunAbstractView {
    
    /**
     * The filled part of the bar, below the value.
     */
    public static final Color DefaultSelectionBackgroundColor = new Color(0, 0, 128);
    
    /**
     * The part of the bar above the value.
     */
    public static final Color DefaultSelectionForegroundColor = Color.white;
    
    public JunGaugeModel getGaugeModel();
    
    /**
     * The controller divides by this rectangle's height, in pixels, to get the pointer's fraction.
     */
    public StRectangle gaugeBorder();
}
