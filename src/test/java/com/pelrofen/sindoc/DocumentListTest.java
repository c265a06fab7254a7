/*
 * Checks the document list screen after sign-in: the institution and period spinners filled from
 * the server, filters hidden when their list is empty, and the errors Search shows. It also covers
 * the tree of folders and documents that a search returns, and moving through that tree.
 * serveWithNoPeriods restarts the server with edited data, and store puts files on disk beforehand
 * so the list can mark them as local or outdated.
 */
package com.pelrofen.sindoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelrofen.sindoc.activities.DocumentListActivity;
import com.pelrofen.sindoc.models.BookInfos;
import com.pelrofen.sindoc.stub.SinDocServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class DocumentListTest extends AppTestSupport {

    /**
     * Copies a spinner adapter's items into an array so they can be joined and compared in a
     * single assertion.
     */
    private static String[] entries(SpinnerAdapter adapter) {
        String[] entries = new String[adapter.getCount()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = (String) adapter.getItem(i);
        }
        return entries;
    }

    @Test
    public void theSpinnersHoldTheUsersInstitutionsAndPeriods() throws Exception {
        DocumentListActivity activity = signIn("jdupont", "secret1");
        Spinner institutions = activity.findViewById(R.id.habilitation);
        await(() -> institutions.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.habilitation_content).getVisibility());
        // The first entry is the placeholder, followed by the user's institutions; the periods
        // have no placeholder.
        assertEquals("Institution,Lycée Jean Moulin,Collège Victor Hugo", String.join(",", entries(institutions.getAdapter())));
        assertEquals("2026-2027,2025-2026", String.join(",", entries(((Spinner) activity.findViewById(R.id.periode)).getAdapter())));
    }

    @Test
    public void emptyListsHideTheirPart() throws Exception {
        serveWithNoPeriods(true);
        DocumentListActivity activity = signIn("jdupont", "secret1");
        // Waits for the loading dialog to close so the visibility checks see the final state.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.habilitation_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.periode_content).getVisibility());
        // With no institution to choose, Search refuses as it does for the placeholder.
        activity.findViewById(R.id.search).performClick();
        // An empty institution list is refused with the same error as the placeholder, and no
        // search is made, so the list stays empty.
        assertEquals(app().getString(R.string.error_field_institution), message(ShadowDialog.getLatestDialog()));
        assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getCount());
    }

    @Test
    public void withNoPeriodSearchShowsThePeriodError() throws Exception {
        serveWithNoPeriods(false);
        DocumentListActivity activity = signIn("jdupont", "secret1");
        Spinner institutions = activity.findViewById(R.id.habilitation);
        await(() -> institutions.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.periode_content).getVisibility());
        institutions.setSelection(1);
        activity.findViewById(R.id.search).performClick();
        assertEquals(app().getString(R.string.error_no_periode), message(ShadowDialog.getLatestDialog()));
        assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getCount());
    }

    /** Restarts the stand-in with no periods, and with no institutions for jdupont when asked. */
    private void serveWithNoPeriods(boolean noInstitutions) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // Starts from the default data file and edits its JSON tree rather than keeping a second
        // copy.
        ObjectNode data = (ObjectNode) mapper.readTree(new File(SinDocServer.DEFAULT_DATA));
        if (noInstitutions) {
            ((ObjectNode) data.path("users").get(0)).putArray("habilitations");
        }
        data.putArray("periodes");
        File file = File.createTempFile("sindoc", ".json");
        mapper.writeValue(file, data);
        // The running server is stopped and a new one is started on the edited file, at the port
        // that base_url names.
        server.stop();
        startServer(file);
    }

    @Test
    public void theInstitutionPlaceholderShowsTheErrorDialog() throws Exception {
        DocumentListActivity activity = signIn("jdupont", "secret1");
        Spinner institutions = activity.findViewById(R.id.habilitation);
        await(() -> institutions.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        // With no selection the placeholder at index 0 stays chosen, so Search shows the
        // institution error and no list appears.
        activity.findViewById(R.id.search).performClick();
        assertEquals(app().getString(R.string.error_field_institution), message(ShadowDialog.getLatestDialog()));
        assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getCount());
    }

    @Test
    public void searchFillsTheTreeAndMarksTheFilesOnDisk() throws Exception {
        // A file already on disk where the app stores it is expected to show as local.
        store("Guide_Paie/Bulletins/Janvier", "bulletin-janvier.pdf", new byte[] {1});
        File outdated = store("Vie_scolaire/Règlement", "reglement.pdf", new byte[] {1});
        // The server's DATEMODIF of the rule book is 03/09/2026: an older copy needs an update.
        outdated.setLastModified(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("01/09/2026").getTime());

        // Institution 1 and period 0 are the first real institution and the first period listed.
        ListView list = search(signIn("jdupont", "secret1"), 1, 0);
        assertEquals(2, list.getCount());
        BookInfos paie = (BookInfos) list.getItemAtPosition(0);
        BookInfos rules = (BookInfos) list.getItemAtPosition(1);
        assertEquals("Paie", paie.getTITLE());
        // Goes down from Paie to its first folder and then to that folder's first document, the
        // file stored above.
        BookInfos january = paie.getChilds().get(0).getChilds().get(0);
        assertTrue(january.isLocal());
        assertFalse(january.isUpdateAvailable());
        // The second document in the same folder has no file on disk, so it is not local.
        assertFalse(paie.getChilds().get(0).getChilds().get(1).isLocal());
        assertTrue(rules.getChilds().get(0).isLocal());
        assertTrue(rules.getChilds().get(0).isUpdateAvailable());
    }

    @Test
    public void foldersOpenInTheListAndBackGoesUpOneLevel() throws Exception {
        DocumentListActivity activity = signIn("jdupont", "secret1");
        ListView list = search(activity, 1, 0);
        // Clicking a folder opens it in the same list and sets the title to its name.
        click(list, 0);
        assertEquals("Paie", activity.getTitle().toString());
        click(list, 0);
        assertEquals("Bulletins", activity.getTitle().toString());
        assertEquals("Bulletin de janvier", ((BookInfos) list.getItemAtPosition(0)).getTITLE());

        // Back goes up one level instead of leaving, and the list shows the parent folder's
        // entries again.
        activity.onBackPressed();
        assertEquals("Paie", activity.getTitle().toString());
        assertEquals("Déclarations", ((BookInfos) list.getItemAtPosition(1)).getTITLE());
        // The home button returns to the top level, where the title is the app's name again.
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(app().getString(R.string.app_name), activity.getTitle().toString());
        assertEquals("Règlement", ((BookInfos) list.getItemAtPosition(1)).getTITLE());
        assertFalse(activity.isFinishing());
        // Back at the top level, with nothing left to go up to, the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
