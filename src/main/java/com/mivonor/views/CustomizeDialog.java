/*
 * A dialog built on the tooltip layout, with a content area that callers fill by adding views or
 * inflating layouts, an optional in-layout title, and ok/cancel buttons shown on demand.
 * Construction sets the title mode, sets the content view and wires cancel to dismiss. Every later
 * method looks views up by id in the current content view, so after setLayout those lookups run
 * against the new layout.
 */
package com.mivonor.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivonor.utils.R;

public class CustomizeDialog extends Dialog implements View.OnClickListener {

	private Context context;

	Button okButton;
	/**
	 * Chooses between the window's own title and the title view inside the layout, and is read
	 * again by setTitle.
	 */
	private boolean customTitle = false;

	public CustomizeDialog(Context context) {
		super(context);
		init(context, false);
	}

	/**
	 * Any themed dialog uses the in-layout title.
	 */
	public CustomizeDialog(Context context, int theme) {
		super(context, theme);
		init(context, true);
	}
	

	public CustomizeDialog(Context context, boolean customTitle) {
		super(context);
		init(context, customTitle);
	}

	private void init(Context mContext, boolean customTitle) {
		this.customTitle = customTitle;
		if (customTitle) {
			// requestWindowFeature must run before setContentView, so the window title is removed
			// before the layout is set.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		this.setContentView(R.layout.tooltip);
		if (customTitle) {
			findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
		}

		((Button) findViewById(R.id.button_cancel)).setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// This default dismiss lasts only until setOnClickListenersButtons or
						// showOneButton installs another cancel listener.
						CustomizeDialog.this.dismiss();
					}
				});

		// Kept for setViews, which needs it to get a LayoutInflater.
		this.context = mContext;

	}

	public void addView(View view) {
		((LinearLayout) findViewById(R.id.dialog_content)).addView(view);
	}

	@Override
	public void onClick(View v) {
		if (v == okButton) {
			this.dismiss();
		}

	}

	public void removeAllView() {
		((LinearLayout) findViewById(R.id.dialog_content)).removeAllViews();
	}

	public void removeView(View view) {
		((LinearLayout) findViewById(R.id.dialog_content)).removeView(view);
	}
	
	public void setLayout(int layoutId) {
		this.setContentView(layoutId);
	}

	/**
	 * A null listener leaves that button's current listener in place, so passing null for cancel
	 * keeps the default dismiss.
	 */
	public void setOnClickListenersButtons(View.OnClickListener okListener,
			View.OnClickListener cancelListener) {
		if (okListener != null) {
			((Button) findViewById(R.id.button_ok)).setOnClickListener(okListener);
		}
		if (cancelListener != null) {
			((Button) findViewById(R.id.button_cancel)).setOnClickListener(cancelListener);
		}
	}

	public void setTextButtons(int resIdOk, int resIdCancel) {
		((Button) findViewById(R.id.button_ok)).setText(resIdOk);
		((Button) findViewById(R.id.button_cancel)).setText(resIdCancel);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// The window title is always set. When the custom title is on, the title text view in the
		// layout gets the same text.
		if (customTitle) {
			((TextView) findViewById(R.id.title)).setText(title);
		}
	}
	
	/**
	 * Attaches the inflated views to the content area, after any views that are already there.
	 */
	public void setViews(int layoutId) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutId, (LinearLayout) findViewById(R.id.dialog_content),
				true);
	}

	public void showButtons() {
		findViewById(R.id.buttons_content).setVisibility(View.VISIBLE);
		findViewById(R.id.button_ok).setVisibility(View.VISIBLE);
		findViewById(R.id.button_cancel).setVisibility(View.VISIBLE);
	}

	/**
	 * Shows both buttons, then hides ok and relabels cancel with the ok string, leaving one
	 * button. It keeps dismissing the dialog unless a listener is given.
	 */
	public void showOneButton(View.OnClickListener listener) {
		showButtons();
		findViewById(R.id.button_ok).setVisibility(View.GONE);
		findViewById(R.id.button_cancel).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.button_cancel)).setText(R.string.ok);

		if (listener != null) {
			(((Button) findViewById(R.id.button_cancel))).setOnClickListener(listener);
		}
	}
}
