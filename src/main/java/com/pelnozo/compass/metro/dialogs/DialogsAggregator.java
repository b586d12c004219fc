/*
 * Triggers are asked in the order they were added; the first one that shows a dialog ends the
 * search, and later ones are not asked.
 */
package com.pelnozo.compass.metro.dialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the dialogs that may be shown when the user leaves the application.
 */
public class DialogsAggregator {
	private List<FeedbackDialogTrigger> finishDialogTriggers = new ArrayList<>();

	public void addFinishDialogTrigger(FeedbackDialogTrigger trigger) {
		finishDialogTriggers.add(trigger);
	}

	/**
	 * Shows the dialog of the first finish trigger that wants to show one.
	 *
	 * @return false when none was shown, so onClose will not be called
	 */
	public boolean showFinishDialog(Runnable onClose) {
		for (FeedbackDialogTrigger trigger : finishDialogTriggers) {
			// A trigger that shows a dialog takes over onClose and runs it when its dialog is
			// dismissed.
			if (trigger.showDialog(onClose)) {
				return true;
			}
		}
		return false;
	}
}
