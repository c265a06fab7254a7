/*
 * Shows a selected document entry as an expandable list and routes file picks back to the hosting
 * activity. onCreate reads the entry from the fragment arguments and builds the group list, and
 * onCreateView binds it and opens the first group. A child click and a forced download both end in
 * the activity's onFileSelected, so the host must be a DocumentListActivity for either cast to
 * succeed.
 */
package com.pelrofen.sindoc.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.pelrofen.sindoc.R;
import com.pelrofen.sindoc.activities.DocumentListActivity;
import com.pelrofen.sindoc.models.BookInfos;
import com.pelrofen.sindoc.utils.DocumentExpandableListAdater;
import com.pelrofen.sindoc.utils.Utils;

import java.util.ArrayList;

public class DocumentDetailFragment extends Fragment implements DocumentExpandableListAdater.ForceDownloadListener {
    public static final String ARG_ITEM_ID = "item";
    private DocumentExpandableListAdater adater;
    private ExpandableListView list;
    private BookInfos mItem;

    public void clearGrid() {
        this.adater.clear();
        this.adater.notifyDataSetChanged();
        this.mItem = null;
    }

    @Override
    public void forceDownloadFor(BookInfos bookInfos) {
        // The local flag is cleared before the entry is passed on, so onFileSelected receives it
        // marked as not local.
        bookInfos.setLocal(false);
        ((DocumentListActivity) getActivity()).onFileSelected(bookInfos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the key is missing, mItem and adater are left unset.
        if (getArguments().containsKey(ARG_ITEM_ID)) {
            this.mItem = (BookInfos) getArguments().getSerializable(ARG_ITEM_ID);
            ArrayList<BookInfos> sources = new ArrayList<>();
            // Only children that have children of their own become group headers, each holding
            // that child's title and the list Utils.getFiles returns for it. Children [A with
            // children, B without] give one group titled A.
            for (int i = 0; i < this.mItem.getChilds().size(); i++) {
                BookInfos child = this.mItem.getChilds().get(i);
                if (child.getChilds() != null) {
                    BookInfos header = new BookInfos();
                    header.setTITLE(child.getTITLE());
                    header.setChilds(Utils.getFiles(child));
                    sources.add(header);
                }
            }
            // If no child qualified, the entry itself is the single group, so the source list is
            // never empty.
            if (sources.size() == 0) {
                sources.add(this.mItem);
            }
            this.adater = new DocumentExpandableListAdater(getActivity(), sources, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_document_detail, container, false);
        this.list = (ExpandableListView) rootView.findViewById(R.id.document_grid);
        this.list.setAdapter(this.adater);
        // Opening group 0 relies on the adapter having at least one group, which the fallback in
        // onCreate ensures.
        this.list.expandGroup(0);
        this.list.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            ((DocumentListActivity) getActivity()).onFileSelected((BookInfos) this.adater.getChild(groupPosition, childPosition));
            // Returning false reports the child click as not consumed.
            return false;
        });
        return rootView;
    }

    public void refresh() {
        this.adater.notifyDataSetChanged();
    }
}
