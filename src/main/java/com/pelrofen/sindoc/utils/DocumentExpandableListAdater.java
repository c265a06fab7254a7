/*
 * Backs an expandable list of documents: each group is a BookInfos from values, and its children
 * are that entry's getChilds(). Group rows show the title and an open or closed indicator. Child
 * rows show the title, a PDF or folder icon, the modification date and an update indicator.
 * Clicking an update indicator clears the book's local flag and passes the book to the
 * ForceDownloadListener. All getters index the same values list, so positions are valid only for
 * the list currently held.
 */
package com.pelrofen.sindoc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrofen.sindoc.R;
import com.pelrofen.sindoc.models.BookInfos;

import java.util.ArrayList;
import java.util.List;

public class DocumentExpandableListAdater extends BaseExpandableListAdapter {
	public interface ForceDownloadListener {
		public void forceDownloadFor(BookInfos book);
	}

	private Context context;
	private ForceDownloadListener callback;

	private List<BookInfos> values = new ArrayList<>();

	/**
	 * The list is stored by reference, not copied, so the caller and this adapter share it.
	 */
	public DocumentExpandableListAdater(Context context,
			List<BookInfos> values, ForceDownloadListener callback) {
		super();
		this.context = context;
		this.values = values;
		this.callback = callback;
	}

	/**
	 * When no list is held, the given list is adopted by reference; otherwise its items are
	 * appended to the current one. Unlike clear, this does not notify the view.
	 */
	public void addAll(List<BookInfos> values) {
		if (this.values == null) {
			this.values = values;
		} else {
			this.values.addAll(values);
		}
	}

	public void clear() {
		// A fresh list replaces the old one instead of clearing it, so a list handed in by the
		// caller keeps its items.
		this.values = new ArrayList<>();
		this.notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return values.get(groupPosition).getChilds().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child and group reports id -1, which matches hasStableIds returning false.
		return -1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View inConvertView, ViewGroup parent) {
		View convertView = inConvertView;
		if (convertView == null) {
			// The context must be an Activity for this cast. Recycled rows skip inflation and are
			// rebound below.
			convertView = ((Activity) getContext()).getLayoutInflater()
					.inflate(R.layout.document_list_item, parent, false);
		}

		BookInfos book = values.get(groupPosition).getChilds()
				.get(childPosition);

		((TextView) convertView.findViewById(R.id.name)).setText(book
				.getTITLE());
		int iconId = R.drawable.ic_folder;
		if (book.getNOTEID() != null) {
			iconId = R.drawable.ic_pdf;
		}
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(iconId);
		((TextView) convertView.findViewById(R.id.date)).setText(book
				.getDATEMODIF());

		((ImageView) convertView.findViewById(R.id.maj)).setImageBitmap(null);
		// Positions are stored on the view so that the click handler reads the row the view is
		// bound to now, since recycled views keep earlier listeners.
		convertView.findViewById(R.id.maj).setTag(
				new Integer[] { groupPosition, childPosition });
		// The view is reset from any earlier row before this book's state is applied.
		convertView.findViewById(R.id.maj).setClickable(false);

		// An available update wins over the local state, so a local but outdated book shows the
		// update icon.
		if (book.isUpdateAvailable()) {
			convertView.findViewById(R.id.maj).setClickable(true);
			((ImageView) convertView.findViewById(R.id.maj))
					.setImageResource(R.drawable.ic_mettreajour);
			convertView.findViewById(R.id.maj).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Integer[] pos = (Integer[]) v.getTag();
							BookInfos bi = values.get(pos[0])
									.getChilds().get(pos[1]);
							// The book is marked non-local before the listener is asked to
							// download it again.
							bi.setLocal(false);
							if (callback != null) {
								callback.forceDownloadFor(bi);
							}

						}
					});
		} else if (book.isLocal()) {
			((ImageView) convertView.findViewById(R.id.maj))
					.setImageResource(R.drawable.ic_misajour);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return values.get(groupPosition).getChilds().size();
	}

	public Context getContext() {
		return context;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return values.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return values.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return -1;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View inConvertView, ViewGroup parent) {
		View convertView = inConvertView;
		if (convertView == null) {
			convertView = ((Activity) getContext()).getLayoutInflater()
					.inflate(R.layout.group_list_item, parent, false);
		}
		BookInfos book = values.get(groupPosition);
		((TextView) convertView.findViewById(R.id.name)).setText(book
				.getTITLE());
		if (isExpanded) {
			((ImageView) convertView.findViewById(R.id.indic))
					.setImageResource(R.drawable.ic_section_ouvert);
		} else {
			((ImageView) convertView.findViewById(R.id.indic))
					.setImageResource(R.drawable.ic_section_ferme);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
