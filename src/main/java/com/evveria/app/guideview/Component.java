package com.evveria.app.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
	/**
	 * Shape values and anchor values overlap at 1, so each value only means something in its own
	 * setting.
	 */
	int ROUNDRECT 			= 0;
	int CIRCLE 				= 1;    		
	int ANCHOR_LEFT 		= 1;    		/* left hand side */
	int ANCHOR_TOP 			= 2;			/* top side */
	int ANCHOR_RIGHT    	= 3;			/* right hand side */
	int ANCHOR_BOTTOM 		= 4;			/* bottom side */
	int ANCHOR_OVER 		= 5; 			/* top of target */
	/**
	 * Fit values use bits 4 and 5 and do not collide with anchors 1 to 5. FIT_END is 48, both of
	 * those bits together.
	 */
	int FIT_START 			= 1 << 4;		/* left or top as the same as target*/
	int FIT_CENTER 			= 1 << 5;		/* middle line as the same as target */
	int FIT_END 			= 3 << 4;		/* right or bottom line as the same as target */

	View getView(LayoutInflater inflater);
	int getAnchor();
	int getFitPosition();
	int getXOffset();
	int getYOffset();
}
