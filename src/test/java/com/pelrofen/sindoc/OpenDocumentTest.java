/*
 * Checks how the document list opens a document under Robolectric. It covers the permission
 * request that comes first, the download written under external storage and handed to a PDF
 * viewer, and reopening the stored copy without a download. It also covers the error dialog shown
 * when the document's folder can't be made. Each test signs in, searches with the same arguments,
 * and clicks the second row and then the first, with the viewer installed before each test.
 */
package com.pelrofen.sindoc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.pelrofen.sindoc.activities.DocumentListActivity;
import com.pelrofen.sindoc.models.BookInfos;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OpenDocumentTest extends AppTestSupport {

    /**
     * The bytes each test expects the document to hold: they are compared with the stored file and
     * with what the viewer's uri gives back.
     */
    private static final byte[] RULES = "%PDF-1.4\n% Règlement intérieur du lycée Jean Moulin, année 2026-2027\n%%EOF\n".getBytes(StandardCharsets.UTF_8);

    @Before
    public void installViewer() throws Exception {
        installPdfViewer();
    }

    @Test
    public void aDocumentIsDownloadedOnceThenOpenedFromDisk() throws Exception {
        DocumentListActivity activity = signIn("jdupont", "secret1");
        ListView list = search(activity, 1, 0);
        click(list, 1);
        click(list, 0);
        // Kept so that its local flag can be checked once the download has finished.
        BookInfos rules = (BookInfos) list.getItemAtPosition(0);

        // The write permission is asked for first; the download goes on once it is granted.
        await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(DocumentListActivity.WRITE_EXST, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An interrupted request comes back with empty arrays, and changes nothing.
        activity.onRequestPermissionsResult(DocumentListActivity.WRITE_EXST, new String[0], new int[0]);
        // The permissions are granted on the shadow application before the callback is replayed,
        // so a later permission check in the activity finds them granted.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(DocumentListActivity.WRITE_EXST,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});

        Intent view = viewed();
        // Both the file on disk and the uri in the viewer intent must give back exactly RULES.
        File file = stored("Vie_scolaire/Règlement", "reglement.pdf");
        assertArrayEquals(RULES, Files.readAllBytes(file.toPath()));
        assertArrayEquals(RULES, readAll(activity, view));
        assertTrue(rules.isLocal());

        // Local now: it opens from disk, with no download.
        Dialog lastShown = ShadowDialog.getLatestDialog();
        click(list, 0);
        viewed();
        // The latest dialog is still the one from before, so the second open showed no new dialog.
        assertSame(lastShown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDocumentOnDiskOpensOnceTheReadPermissionIsGranted() throws Exception {
        // The file is on disk before sign-in, so the list must treat it as local and ask for the
        // read permission rather than the write one.
        store("Vie_scolaire/Règlement", "reglement.pdf", RULES);
        DocumentListActivity activity = signIn("jdupont", "secret1");
        ListView list = search(activity, 1, 0);
        click(list, 1);
        click(list, 0);

        assertEquals(DocumentListActivity.READ_EXST, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(DocumentListActivity.READ_EXST,
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(RULES, readAll(activity, viewed()));
    }

    /**
     * Reads the whole document through the content resolver from the viewer intent's data uri, the
     * way a viewer app would.
     */
    private static byte[] readAll(DocumentListActivity activity, Intent view) throws Exception {
        return activity.getContentResolver().openInputStream(view.getData()).readAllBytes();
    }

    @Test
    public void aFailedWriteShowsItsError() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain file is written where the Vie_scolaire folder would go, so making the document's
        // folders fails. The write permission is granted first, so the failure comes from the disk
        // and not from a permission request.
        File blocked = stored("Vie_scolaire", "x").getParentFile();
        blocked.getParentFile().mkdirs();
        Files.write(blocked.toPath(), new byte[] {1});

        DocumentListActivity activity = signIn("jdupont", "secret1");
        ListView list = search(activity, 1, 0);
        click(list, 1);
        click(list, 0);
        assertEquals(app().getString(R.string.error_doc), message(shown()));
        // No viewer may be started after the error.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
