/*
 * Lets the user choose an institution and a period, fetches the matching document tree, and
 * browses it as a drill-down list with a back stack. updatedData fills the two spinners from the
 * current user. searchDocuments sends the request and, once Utils.checkFiles has run off the UI
 * thread, loads the root's children into the adapter. Item clicks push folders onto history and
 * onBackPressed pops them. The host must implement Callbacks and be a DocumentListActivity, and
 * manageFileInList decides whether folders holding documents open in the list or go to the host.
 */
package com.pelrofen.sindoc.fragments;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.mivonor.HttpTodoHandler;
import com.mivonor.views.ProgressDialog;
import com.pelrofen.sindoc.R;
import com.pelrofen.sindoc.activities.DocumentListActivity;
import com.pelrofen.sindoc.models.BookInfos;
import com.pelrofen.sindoc.models.DocumentsParams;
import com.pelrofen.sindoc.models.HabilitationBean;
import com.pelrofen.sindoc.models.PeriodeBean;
import com.pelrofen.sindoc.services.SinDocServices;
import com.pelrofen.sindoc.utils.DocumentListAdapter;
import com.pelrofen.sindoc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DocumentListFragment extends Fragment {
    private static final String STATE_ACTIVATED_POSITION = "activated_position";
    /**
     * Callbacks that do nothing, swapped in on detach so calls made through mCallbacks afterwards
     * have no effect.
     */
    private static Callbacks sDummyCallbacks = new Callbacks() {
        @Override
        public void clearGrid() {
        }

        @Override
        public void onItemSelected(BookInfos bookInfos) {
        }

        @Override
        public void onPeriodSelected(String annee) {
        }
    };
    private DocumentListAdapter adapter;
    private String currentAnnee;
    /**
     * Root of the last fetched tree; its children are what the list shows while history is empty.
     */
    private BookInfos documents;
    /**
     * Stack of opened folders, the last being the one whose children are listed; empty means the
     * root is shown.
     */
    private List<BookInfos> history = new ArrayList<>();
    private ListView list;
    private Callbacks mCallbacks = sDummyCallbacks;
    private int mActivatedPosition = -1;
    /**
     * When true, every folder opens inside the list. When false, a folder with at least one child
     * whose NOTEID is non-null is handed to the host, and titles show parent/child.
     */
    private boolean manageFileInList = true;
    private View rootView;

    public interface Callbacks {
        void clearGrid();

        void onItemSelected(BookInfos bookInfos);

        void onPeriodSelected(String annee);
    }

    /**
     * Checks both spinners, records the chosen period code, tells the host about it, and requests
     * the document tree for that period and institution.
     */
    private void searchDocuments() {
        Spinner cmbLibelle = (Spinner) this.rootView.findViewById(R.id.habilitation);
        Spinner cmbPeriode = (Spinner) this.rootView.findViewById(R.id.periode);
        // Position 0 of the institution spinner is the placeholder that updatedData puts first, so
        // a real choice is at position 1 or above.
        if (cmbLibelle.getSelectedItemPosition() < 1) {
            Utils.showError(getActivity(), R.string.error_field_institution);
            return;
        }
        // With no period, the period section is hidden and nothing is selected.
        if (cmbPeriode.getSelectedItemPosition() < 0) {
            Utils.showError(getActivity(), R.string.error_no_periode);
            return;
        }
        SinDocServices sinDocServices = new SinDocServices(getActivity());
        final ProgressDialog dialog = Utils.showWaiting(getActivity(), R.string.waiting_msg);
        DocumentsParams params = new DocumentsParams();
        List<HabilitationBean> habilitations = ((DocumentListActivity) getActivity()).getCurrentUser().getHabilitations();
        // Period spinner positions match getPeriodes() index for index, because updatedData adds
        // no placeholder to that spinner.
        this.currentAnnee = ((DocumentListActivity) getActivity()).getCurrentUser().getPeriodes().get(cmbPeriode.getSelectedItemPosition()).getCode();
        this.mCallbacks.onPeriodSelected(this.currentAnnee);
        params.setAnnee(this.currentAnnee);
        // The minus one undoes the placeholder offset: spinner position 2 selects
        // habilitations.get(1).
        params.setHabilitation(habilitations.get(cmbLibelle.getSelectedItemPosition() - 1).getCode());
        sinDocServices.donnerDocuments(params, Utils.getAssertion(getActivity()), new HttpTodoHandler<BookInfos>(getActivity()) {
            @Override
            public void onSuccess(final BookInfos response) {
                // History is emptied so browsing restarts at the new root, which the item click
                // handler reads from documents.
                DocumentListFragment.this.history.clear();
                new AsyncTask<Void, Void, BookInfos>() {
                    @Override
                    protected BookInfos doInBackground(Void... params) {
                        // Utils.checkFiles runs on a background thread, and its result, not the
                        // raw response, becomes the new root.
                        return Utils.checkFiles(response);
                    }

                    @Override
                    protected void onPostExecute(BookInfos result) {
                        super.onPostExecute(result);
                        dialog.dismiss();
                        DocumentListFragment.this.documents = result;
                        DocumentListFragment.this.adapter.clear();
                        DocumentListFragment.this.adapter.addAll(result.getChilds());
                        DocumentListFragment.this.adapter.notifyDataSetChanged();
                        // In grid mode the host is told to clear its grid, since the list now
                        // starts at a fresh root.
                        if (!DocumentListFragment.this.manageFileInList) {
                            DocumentListFragment.this.mCallbacks.clearGrid();
                        }
                    }
                }.execute();
            }

            @Override
            public void onFailure(String titre, String msg) {
                dialog.dismiss();
                Utils.showError(DocumentListFragment.this.getActivity(), titre, msg);
            }
        });
    }

    public boolean isManageFileInList() {
        return this.manageFileInList;
    }

    /**
     * Steps one level up the folder stack and returns true, or returns false when history is empty
     * and there is nothing to pop.
     */
    public boolean onBackPressed() {
        BookInfos tmp;
        // With two or more entries, the second-to-last becomes the listed folder: history [A, B,
        // C] drops C and lists B's children.
        if (this.history.size() > 1) {
            tmp = this.history.get(this.history.size() - 2);
            this.history.remove(this.history.size() - 1);
            if (this.manageFileInList) {
                getActivity().setTitle(tmp.getTITLE());
            } else {
                // The title becomes the new folder's parent and the folder itself, using the app
                // name as parent when the folder is the only one left on the stack.
                if (this.history.size() > 1) {
                    getActivity().setTitle(this.history.get(this.history.size() - 2).getTITLE() + "/" + tmp.getTITLE());
                } else {
                    getActivity().setTitle(getString(R.string.app_name) + "/" + tmp.getTITLE());
                }
                this.mCallbacks.onItemSelected(tmp);
            }
            this.adapter.clear();
            this.adapter.addAll(tmp.getChilds());
            this.adapter.notifyDataSetChanged();
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
            return true;
        } else if (this.history.size() != 1) {
            return false;
        } else {
            tmp = this.documents;
            this.history.remove(this.history.size() - 1);
            getActivity().setTitle(R.string.app_name);
            this.adapter.clear();
            this.adapter.addAll(tmp.getChilds());
            this.adapter.notifyDataSetChanged();
            if (!this.manageFileInList) {
                this.mCallbacks.clearGrid();
            }
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
            return true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must implement Callbacks; attaching to any other activity throws here.
        if (getActivity() instanceof Callbacks) {
            this.mCallbacks = (Callbacks) getActivity();
            return;
        }
        throw new IllegalStateException("Activity must implement fragment's callbacks.");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_document_list, container, false);
        this.list = (ListView) this.rootView.findViewById(R.id.list);
        this.rootView.findViewById(R.id.search).setOnClickListener(v -> searchDocuments());
        this.adapter = new DocumentListAdapter(getActivity(), R.layout.document_list_item, new ArrayList<>());
        this.list.setAdapter(this.adapter);
        // Resolves the clicked position against the folder currently listed, either the top of
        // history or the root, which is the same list the adapter was filled from.
        this.list.setOnItemClickListener((parent, view, position, id) -> {
            BookInfos book;
            if (this.history.isEmpty()) {
                book = this.documents.getChilds().get(position);
            } else {
                book = this.history.get(this.history.size() - 1).getChilds().get(position);
            }
            // A null NOTEID marks a folder; any other entry is a document and goes straight to the
            // host below.
            if (book.getNOTEID() == null) {
                // When files are shown in the grid, a folder holding documents is not opened in the list
                boolean isDir = true;
                // Only in grid mode is the folder scanned, and a single child with a NOTEID is
                // enough to stop it opening in the list.
                if (!this.manageFileInList) {
                    for (BookInfos child : book.getChilds()) {
                        if (child.getNOTEID() != null) {
                            isDir = false;
                            break;
                        }
                    }
                }
                if (isDir) {
                    getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
                    this.history.add(book);
                    this.adapter.clear();
                    this.adapter.addAll(book.getChilds());
                    this.adapter.notifyDataSetChanged();
                } else {
                    this.mCallbacks.onItemSelected(book);
                }
                // In list mode the title is the clicked entry's name alone. Otherwise the title of
                // the second-to-last history entry is joined to it when history has more than one
                // entry.
                if (this.manageFileInList) {
                    getActivity().setTitle(book.getTITLE());
                    return;
                }
                if (this.history.size() > 1) {
                    getActivity().setTitle(this.history.get(this.history.size() - 2).getTITLE() + "/" + book.getTITLE());
                } else {
                    getActivity().setTitle(book.getTITLE());
                }
                this.mCallbacks.onItemSelected(book);
                return;
            }
            this.mCallbacks.onItemSelected(book);
        });
        // Fills the spinners now, because updatedData looks up its views inside rootView, which is
        // only set in this method.
        updatedData();
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Swapping in the no-op callbacks keeps later calls through mCallbacks from reaching the
        // detached activity.
        this.mCallbacks = sDummyCallbacks;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // -1 means no position was activated, so nothing is stored.
        if (this.mActivatedPosition != -1) {
            outState.putInt(STATE_ACTIVATED_POSITION, this.mActivatedPosition);
        }
    }

    public void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    public void setActivateOnItemClick(boolean activateOnItemClick) {
        // Single choice mode keeps the clicked row shown as checked, while none turns that off.
        this.list.setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }

    public void setManageFileInList(boolean manageFileInList) {
        this.manageFileInList = manageFileInList;
    }

    /**
     * Rebuilds both spinners from the current user and hides each section whose list is null or
     * empty; it needs rootView, so it only works after onCreateView has run.
     */
    public void updatedData() {
        int i = 0;
        List<HabilitationBean> habilitations = ((DocumentListActivity) getActivity()).getCurrentUser().getHabilitations();
        List<PeriodeBean> periodes = ((DocumentListActivity) getActivity()).getCurrentUser().getPeriodes();
        if (habilitations == null || habilitations.size() == 0) {
            this.rootView.findViewById(R.id.habilitation_content).setVisibility(View.GONE);
        } else {
            this.rootView.findViewById(R.id.habilitation_content).setVisibility(View.VISIBLE);
            Spinner cmbLibelle = (Spinner) this.rootView.findViewById(R.id.habilitation);
            // One slot more than there are habilitations, for the placeholder at index 0: two
            // habilitations give three entries.
            String[] values = new String[(habilitations.size() + 1)];
            values[0] = "Institution";
            for (int i2 = 0; i2 < habilitations.size(); i2++) {
                values[i2 + 1] = habilitations.get(i2).getLibelle();
            }
            cmbLibelle.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, values));
        }
        if (periodes == null || periodes.size() == 0) {
            this.rootView.findViewById(R.id.periode_content).setVisibility(View.GONE);
            return;
        }
        this.rootView.findViewById(R.id.periode_content).setVisibility(View.VISIBLE);
        Spinner cmbPeriode = (Spinner) this.rootView.findViewById(R.id.periode);
        // No placeholder here, so entry i is the label of periodes.get(i).
        String[] periodeValues = new String[periodes.size()];
        while (i < periodes.size()) {
            periodeValues[i] = periodes.get(i).getLibelle();
            i++;
        }
        cmbPeriode.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, periodeValues));
    }
}
