/*
 * Reads a flag from private shared preferences, and while the flag is unset each call shows a
 * dialog with yes, later and no. Yes and no set the flag, so every later call returns false at
 * once; later leaves it unset. However the dialog closes, the dismiss listener runs onClose.
 */
package com.pelnozo.compass.metro.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.pelnozo.compass.metro.R;

/**
 * Asks the user for feedback on the store until the user answers yes or no.
 */
public class FeedbackDialogTrigger {
	private static final String PREFERENCES = "feedback";
	private static final String DONT_ASK = "dont_ask";
	private Activity activity;

	public FeedbackDialogTrigger(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @return false when the user has already answered yes or no
	 */
	public boolean showDialog(Runnable onClose) {
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		if (preferences.getBoolean(DONT_ASK, false)) {
			return false;
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.thank_you_for_using)
				.setMessage(R.string.leave_feedback)
				.setPositiveButton(R.string.yes, (dialog, which) -> {
					preferences.edit().putBoolean(DONT_ASK, true).apply();
					// The flag is stored before the store page is opened through the market scheme
					// with this package's name.
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + activity.getPackageName())));
				})
				.setNeutralButton(R.string.later, null)
				.setNegativeButton(R.string.no, (dialog, which) ->
						preferences.edit().putBoolean(DONT_ASK, true).apply())
				.setOnDismissListener(dialog -> onClose.run())
				.show();
		// Returns true as soon as the dialog is shown, before the user answers.
		return true;
	}
}
