/*
 * Flat list adapter that binds each BookInfos to the shared document item layout. It shows the
 * title with a PDF icon when NOTEID is set and a folder icon otherwise, and hides the date and
 * update views.
 */
package com.pelrofen.sindoc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrofen.sindoc.R;
import com.pelrofen.sindoc.models.BookInfos;

import java.util.List;

public class DocumentListAdapter extends ArrayAdapter<BookInfos> {

	private boolean gridFormat;

	public DocumentListAdapter(Context context, int resource,
			List<BookInfos> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View inConvertView, ViewGroup parent) {
		View convertView = inConvertView;
		if (convertView == null) {
			// The context must be an Activity for this cast. Views handed back for reuse are
			// rebound rather than inflated again.
			convertView = ((Activity) getContext()).getLayoutInflater()
					.inflate(R.layout.document_list_item, parent, false);
		}

		BookInfos book = getItem(position);

		((TextView) convertView.findViewById(R.id.name)).setText(book
				.getTITLE());
		int iconId = R.drawable.ic_folder;
		if (book.getNOTEID() != null) {
			iconId = R.drawable.ic_pdf;
		}
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(iconId);
		// Both views are hidden on every bind, because this list shows neither a date nor an
		// update state.
		convertView.findViewById(R.id.date).setVisibility(View.GONE);
		convertView.findViewById(R.id.maj).setVisibility(View.GONE);

		return convertView;
	}

	public boolean isGridFormat() {
		return gridFormat;
	}

	public void setGridFormat(boolean gridFormat) {
		this.gridFormat = gridFormat;
	}
}
