/*
 * Runs the document list on a large landscape screen, where clicking a folder row fills a grid of
 * grouped documents beside the list. The test checks the group and row icons there and the update
 * button. Two files are stored beforehand, January's with an epoch timestamp and February's with
 * the current time, so only January's row offers an update.
 */
package com.pelrofen.sindoc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrofen.sindoc.activities.DocumentListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@Config(qualifiers = "large-land")
public class TwoPaneTest extends AppTestSupport {

    /**
     * Gives the resource id the ImageView's drawable was made from, as recorded by Robolectric's
     * drawable shadow.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFolderOfDocumentsFillsTheDetailPaneAndItsUpdateIconDownloadsAgain() throws Exception {
        installPdfViewer();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File january = store("Guide_Paie/Bulletins/Janvier", "bulletin-janvier.pdf", new byte[] {1});
        // The epoch timestamp makes this copy the oldest; the test expects only this row to show
        // the update icon.
        january.setLastModified(0);
        store("Guide_Paie/Bulletins/Février", "bulletin-fevrier.pdf", new byte[] {1});

        DocumentListActivity activity = signIn("jdupont", "secret1");
        ListView list = search(activity, 1, 0);
        assertEquals(R.drawable.ic_folder, icon(list.getAdapter().getView(0, null, list), R.id.icon));
        click(list, 0);
        await(() -> activity.findViewById(R.id.document_grid) != null);
        ExpandableListView grid = activity.findViewById(R.id.document_grid);
        ExpandableListAdapter groups = grid.getExpandableListAdapter();
        // Two groups: Bulletins, holding January and February, and a second group whose first
        // document has no copy on disk.
        assertEquals(2, groups.getGroupCount());
        View bulletins = groups.getGroupView(0, true, null, grid);
        assertEquals("Bulletins", ((TextView) bulletins.findViewById(R.id.name)).getText().toString());
        // The expanded flag passed to getGroupView picks the open indicator here and the closed
        // one on the next line.
        assertEquals(R.drawable.ic_section_ouvert, icon(bulletins, R.id.indic));
        assertEquals(R.drawable.ic_section_ferme, icon(groups.getGroupView(1, false, null, grid), R.id.indic));

        View januaryRow = groups.getChildView(0, 0, false, null, grid);
        assertEquals(R.drawable.ic_pdf, icon(januaryRow, R.id.icon));
        assertEquals(R.drawable.ic_mettreajour, icon(januaryRow, R.id.maj));
        assertEquals(R.drawable.ic_misajour, icon(groups.getChildView(0, 1, false, null, grid), R.id.maj));
        // With no copy on disk, the update image is a BitmapDrawable with no bitmap rather than
        // one of the icons.
        assertNull(((BitmapDrawable) ((ImageView) groups.getChildView(1, 0, false, null, grid).findViewById(R.id.maj)).getDrawable()).getBitmap());

        // The update icon downloads again although a copy exists, and the test expects January's
        // file to now hold the served content.
        januaryRow.findViewById(R.id.maj).performClick();
        viewed();
        assertArrayEquals("%PDF-1.4\n% Bulletin de janvier\n%%EOF\n".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(january.toPath()));
    }
}
