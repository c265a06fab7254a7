/*
 * A dialog whose content area shows the progress layout under a progress title. setMessage writes
 * either a string resource or plain text into the layout's msg view.
 */
package com.mivonor.views;

import android.content.Context;
import android.widget.TextView;

import com.mivonor.utils.R;

public class ProgressDialog extends CustomizeDialog {

	
	/**
	 * This constructor always uses the in-layout title.
	 */
	public ProgressDialog(Context context) {
		super(context, true);
		init();
	}

	public ProgressDialog(Context context, boolean customTitle) {
		super(context, customTitle);
		init();
	}

	private void init() {
		
		setTitle(R.string.title_progress);

		//show progress
		setViews(R.layout.progress);
	}

	public void setMessage(int idMsg) {
		((TextView) findViewById(R.id.msg)).setText(idMsg);
	}
	
	public void setMessage(String msg) {
		((TextView) findViewById(R.id.msg)).setText(msg);
	}
}
