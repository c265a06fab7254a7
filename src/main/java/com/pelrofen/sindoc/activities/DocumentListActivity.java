/*
 * Shows the signed-in user's documents, either next to a detail pane (two-pane, when the layout
 * has a detail container) or alone, and opens a chosen document as a PDF. On start it loads search
 * parameters into the user passed in by the login or splash screen, and it may force a profile
 * dialog. Choosing a document downloads it unless it is already local, writes its chunks under a
 * per-document folder on external storage, then hands it to a PDF viewer. When a storage
 * permission is missing, the flow stops and resumes in onRequestPermissionsResult. The profile,
 * logout and period choices are also handled here.
 */
package com.pelrofen.sindoc.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mivonor.HttpTodoHandler;
import com.mivonor.views.CustomizeDialog;
import com.mivonor.views.ProgressDialog;
import com.pelrofen.sindoc.R;
import com.pelrofen.sindoc.fragments.DocumentDetailFragment;
import com.pelrofen.sindoc.fragments.DocumentListFragment;
import com.pelrofen.sindoc.models.BookInfos;
import com.pelrofen.sindoc.models.Document;
import com.pelrofen.sindoc.models.DocumentParams;
import com.pelrofen.sindoc.models.LoginBean;
import com.pelrofen.sindoc.models.LoginResultBean;
import com.pelrofen.sindoc.models.SinDocSearchParams;
import com.pelrofen.sindoc.services.SinDocServices;
import com.pelrofen.sindoc.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class DocumentListActivity extends BaseActivity implements DocumentListFragment.Callbacks {

    private static final String TAG = "DocListAct";

    /**
     * True when the layout includes the detail container. Selecting an item then shows its details
     * instead of opening it, and refreshes go to the detail fragment.
     */
    boolean mTwoPane;

    /**
     * Item last chosen. onFileSelected reads its folder, first file name, id and local flag.
     */
    BookInfos selectedBookInfos;

    /**
     * Last downloaded document. Its book info and chunks are what canWriteDocumentToDisk writes,
     * possibly only after a permission prompt.
     */
    Document responseDocument;

    File fileDir;

    /**
     * File targeted for opening, built from selectedBookInfos. canLaunchActionViewDocument opens
     * this file and no other.
     */
    File document;

    /**
     * Year from the last period choice. It is null until a period is chosen and is sent unchanged
     * with each download.
     */
    String currentAnnee;

    /**
     * User received in the "data" extra. Its habilitations, periods and email are updated in
     * place.
     */
    LoginResultBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching screen must put a LoginResultBean under "data", because later steps
        // dereference user without a check.
        user = (LoginResultBean) getIntent().getSerializableExtra("data");

        fileDir = Environment.getExternalStorageDirectory();

        setRequestedOrientation(Utils.isTablet(this) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_document_list);

        // Only a layout variant with the detail container gives two-pane mode, and then the list
        // is told to activate items on click.
        if (findViewById(R.id.document_detail_container) != null) {
            mTwoPane = true;
            getListFragment().setActivateOnItemClick(true);
        }

        getListFragment().setManageFileInList(!mTwoPane);

        final ProgressDialog dialog = Utils.showWaiting(this, R.string.waiting_msg);
        SinDocServices postService = new SinDocServices(this);
        // The request runs while the screen is already usable. On success the server's
        // habilitations and periods replace the user's and the list is told to reload. On failure
        // the error is shown and the user keeps the values it came with.
        postService.donnerSearchParams(null, Utils.getAssertion(this), new HttpTodoHandler<SinDocSearchParams>(this) {
            @Override
            public void onFailure(String message, String bodyError) {
                dialog.dismiss();
                Utils.showError(DocumentListActivity.this, message, bodyError);
            }

            @Override
            public void onSuccess(SinDocSearchParams searchParams) {
                dialog.dismiss();
                user.setHabilitations(Arrays.asList(searchParams.getHabilitations()));
                user.setPeriodes(Arrays.asList(searchParams.getPeriodes()));
                getListFragment().updatedData();
            }
        });
        // Any state other than null or "OLD" opens the profile right away with no cancel button.
        // The search parameters may not have arrived yet at that point.
        if (user.getEtat() != null && !user.getEtat().equals("OLD")) {
            showProfile(false);
        }
    }

    @Override
    public void onBackPressed() {
        // The list fragment gets the back press first, and the activity handles it only when the
        // fragment returns false.
        if (!getListFragment().onBackPressed())
            super.onBackPressed();
    }

    private DocumentListFragment getListFragment() {
        // The fragments live in the platform fragment manager, not the support one. The cast
        // requires document_list to be a DocumentListFragment.
        return (DocumentListFragment) getFragmentManager().findFragmentById(R.id.document_list);
    }

    public LoginResultBean getCurrentUser() {
        return user;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.base, menu);
        return true;
    }

    @Override
    public void onItemSelected(BookInfos item) {
        selectedBookInfos = item;
        // In two-pane mode a new detail fragment for the item replaces the current one; otherwise
        // the item is opened at once. Up navigation is enabled in both cases and leads to
        // onBackPressed.
        if (mTwoPane) {
            Bundle arguments = new Bundle();
            arguments.putSerializable(DocumentDetailFragment.ARG_ITEM_ID, item);
            DocumentDetailFragment fragment = new DocumentDetailFragment();
            fragment.setArguments(arguments);
            getFragmentManager().beginTransaction().replace(R.id.document_detail_container, fragment).commit();
        } else {
            onFileSelected();
        }
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Lets a fragment open a document directly, in either mode, without going through the detail
     * pane.
     */
    public void onFileSelected(BookInfos item) {
        selectedBookInfos = item;
        onFileSelected();
    }

    @Override
    public void onPeriodSelected(String annee) {
        this.currentAnnee = annee;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The profile opened from the menu can be cancelled. Logout waits for confirmation, and
        // DocumentListClickListener handles the confirm button. Every item still reaches the
        // superclass, whose result is returned.
        switch (item.getItemId()) {
            case R.id.profil:
                showProfile(true);
                break;
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.logout:

                CustomizeDialog dialog = new CustomizeDialog(this, true);
                dialog.setTitle(R.string.msg_logout);
                dialog.showButtons();

                dialog.setOnClickListenersButtons(new DocumentListClickListener(this), null);
                dialog.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With cancelable false this is the forced first setup: the title becomes init_profil, the
     * cancel button is hidden and the init view is shown. Saving goes through
     * DocumentListDialogClickListener, which gets this dialog and the email field.
     */
    private void showProfile(boolean cancelable) {

        CustomizeDialog dialog = new CustomizeDialog(this);

        dialog.setTitle(R.string.profil);
        dialog.setViews(R.layout.dialog_profile);

        EditText emailText = (EditText) dialog.findViewById(R.id.email);
        emailText.setText(user.getEmail());

        dialog.showButtons();
        if (!cancelable) {
            dialog.setTitle(R.string.init_profil);
            dialog.findViewById(R.id.button_cancel).setVisibility(View.GONE);
            dialog.findViewById(R.id.init).setVisibility(View.VISIBLE);
        }

        dialog.setOnClickListenersButtons(new DocumentListDialogClickListener(this, dialog, emailText), null);
        dialog.show();
    }


    private void onFileSelected() {
        // The target path is storage root, then the item's folder path, then its first file name.
        // For example, folder "a/b" and names ["x.pdf", "y.pdf"] give <root>/a/b/x.pdf. An empty
        // name array throws here.
        File path = new File(fileDir, Utils.getDocFolderPath(selectedBookInfos));
        document = new File(path, selectedBookInfos.getFILENAME()[0]);


        // Remote documents are fetched first and then need write permission. Local ones need only
        // read permission before opening.
        if (!selectedBookInfos.isLocal()) {
            DocumentParams params = new DocumentParams();
            params.setId(selectedBookInfos.getNOTEID());
            params.setAnnee(currentAnnee);

            SinDocServices postService = new SinDocServices(this);

            final ProgressDialog dialog = Utils.showWaiting(this, R.string.waiting_msg);
            postService.donnerDocument(params, Utils.getAssertion(this), new HttpTodoHandler<Document>(this) {
                @Override
                public void onFailure(String message, String bodyError) {
                    dialog.dismiss();
                    Utils.showError(DocumentListActivity.this, message, bodyError);
                }

                @Override
                public void onSuccess(Document result) {
                    responseDocument = result;
                    dialog.dismiss();
                    // Both rationale branches send the same request. The WRITE_EXST code makes
                    // onRequestPermissionsResult write and open the stored responseDocument once
                    // permission is granted.
                    if (ContextCompat.checkSelfPermission(DocumentListActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(DocumentListActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ActivityCompat.requestPermissions(DocumentListActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXST);
                        } else {
                            ActivityCompat.requestPermissions(DocumentListActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXST);
                        }
                    } else {
                        // Only a complete write marks the item local. The visible fragment is
                        // refreshed only if opening did not fail.
                        if (canWriteDocumentToDisk()) {
                            selectedBookInfos.setLocal(true);
                            if (canLaunchActionViewDocument()) {
                                if (mTwoPane)
                                    ((DocumentDetailFragment) getFragmentManager().findFragmentById(R.id.document_detail_container)).refresh();
                                else
                                    ((DocumentListFragment) getFragmentManager().findFragmentById(R.id.document_list)).refresh();
                            }
                        }
                    }

                }
            });
        } else {
            // Without read permission the request carries READ_EXST, and the file is opened later
            // from onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXST);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXST);
                }
            } else {
                if (canLaunchActionViewDocument()) {
                    if (mTwoPane)
                        ((DocumentDetailFragment) getFragmentManager().findFragmentById(R.id.document_detail_container)).refresh();
                    else
                        ((DocumentListFragment) getFragmentManager().findFragmentById(R.id.document_list)).refresh();
                }
            }
        }
    }

    /**
     * The viewer gets a content URI from the file provider, with a read grant, through a chooser
     * titled pdf_chooser. It returns false only when starting the chooser throws. When nothing
     * resolves the intent, nothing starts and it still returns true, so callers refresh anyway.
     */
    private boolean canLaunchActionViewDocument() {
        Intent actionView = new Intent(Intent.ACTION_VIEW);
        actionView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        actionView.setDataAndType(FileProvider.getUriForFile(this, "com.pelrofen.admin.fileProvider", document), "application/pdf");
        if (actionView.resolveActivity(getPackageManager()) != null) {
            try {
                startActivity(Intent.createChooser(actionView, getString(R.string.pdf_chooser)));
            } catch (ActivityNotFoundException ex) {
                Utils.showError(this, R.string.error_open_doc);
                return false;
            }
        }
        return true;
    }

    private boolean canWriteDocumentToDisk() {
        try {
            BookInfos bookinfo = responseDocument.getBookinfo();
            // The folder and name come from the downloaded document's own book info. They must
            // match selectedBookInfos for the opened file to be the one written here.
            File path = new File(fileDir, Utils.getDocFolderPath(bookinfo));
            // mkdirs also returns false when the folder already exists, so the result is only
            // logged and the write continues.
            boolean isCreated = path.mkdirs();
            if (!isCreated) Log.e(TAG, "Directory not created");
            File newFile = new File(path, responseDocument.getBookinfo().getFILENAME()[0]);
            // This is also false for an existing file, which the stream below then truncates and
            // overwrites.
            isCreated = newFile.createNewFile();
            if (!isCreated) Log.e(TAG, "New file not created");
            // The chunks are written in array order, so the file is their concatenation. For
            // example, chunks of 3 and 5 bytes give an 8-byte file. The file is closed even when a
            // write fails.
            try (FileOutputStream writer = new FileOutputStream(newFile)) {
                for (byte[] b : responseDocument.getBASE64FILE())
                    writer.write(b);
            }
            return true;
        } catch (IOException ex) {
            // Any I/O failure shows error_doc and returns false, so the item is not marked local.
            Log.e(TAG, ex.getMessage());
            Utils.showError(this, R.string.error_doc);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The decision uses the current state of the first requested permission, not grantResults.
        // An interrupted request gives empty arrays and resumes nothing.
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            // Request codes other than these two are ignored.
            switch (requestCode) {
                case WRITE_EXST:
                    if (canWriteDocumentToDisk()) {
                        selectedBookInfos.setLocal(true);
                        if (canLaunchActionViewDocument()) {
                            if (mTwoPane)
                                ((DocumentDetailFragment) getFragmentManager().findFragmentById(R.id.document_detail_container)).refresh();
                            else
                                ((DocumentListFragment) getFragmentManager().findFragmentById(R.id.document_list)).refresh();
                        }
                    }
                    break;
                case READ_EXST:
                    if (canLaunchActionViewDocument()) {
                        if (mTwoPane)
                            ((DocumentDetailFragment) getFragmentManager().findFragmentById(R.id.document_detail_container)).refresh();
                        else
                            ((DocumentListFragment) getFragmentManager().findFragmentById(R.id.document_list)).refresh();
                    }
                    break;
            }
        }


    }

    @Override
    public void clearGrid() {
        // The fragment is null in single-pane mode, where there is no grid to clear.
        DocumentDetailFragment fragment = (DocumentDetailFragment) getFragmentManager().findFragmentById(R.id.document_detail_container);
        if (fragment != null) {
            fragment.clearGrid();
        }
    }

    /**
     * All checks run before deciding, so several fields can show errors at once. For example, a
     * valid email, password "" and confirmation "x" flag both the empty password and the mismatch.
     * Nothing is sent unless every check passes.
     */
    void saveProfile(CustomizeDialog dialog, EditText emailT, View v) {
        EditText passwordT = (EditText) dialog.findViewById(R.id.password);
        EditText cpasswordT = (EditText) dialog.findViewById(R.id.cpassword);

        String email = emailT.getText().toString();
        String password = passwordT.getText().toString();
        String cpassword = cpasswordT.getText().toString();

        boolean error = false;

        if (email.isEmpty()) {
            error = true;
            emailT.setError(getString(R.string.error_field_required));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            error = true;
            emailT.setError(getString(R.string.error_email));
        }

        if (password.isEmpty()) {
            error = true;
            passwordT.setError(getString(R.string.error_field_required));
        }
        if (!password.equals(cpassword)) {
            error = true;
            cpasswordT.setError(getString(R.string.error_pass_not_matche));
        }

        if (!error) {
            // Save the profile
            final ProgressDialog waitingDialog = Utils.showWaiting(this, R.string.waiting_msg);
            LoginBean bean = new LoginBean(email, password);
            // On success the waiting and profile dialogs both close, and the new email is copied
            // into the in-memory user. On failure the profile dialog stays open for another try.
            new SinDocServices(this).majAbonnement(bean, Utils.getAssertion(this), new HttpTodoHandler<Object>(this) {
                @Override
                public void onFailure(String message, String bodyError) {
                    waitingDialog.dismiss();
                    Utils.showError(DocumentListActivity.this, message, bodyError);
                }

                @Override
                public void onSuccess(Object result) {
                    waitingDialog.dismiss();
                    dialog.dismiss();
                    user.setEmail(email);
                    Toast.makeText(DocumentListActivity.this, getString(R.string.profile_saved), Toast.LENGTH_LONG).show();
                }
            });

        }
    }

    void logout(View v) {
        // The stored token is removed before the login screen starts in a cleared task, so back
        // cannot return here.
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove(Utils.KEY_JETON).apply();
        Intent loginActivity = new Intent(this, LoginActivity.class);
        loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginActivity);
        finish();
    }

    /**
     * Request codes that tell onRequestPermissionsResult whether to open an already stored file
     * (READ_EXST) or to write the downloaded one first (WRITE_EXST).
     */
    public static final int READ_EXST = 20;
    public static final int WRITE_EXST = 10;

}
