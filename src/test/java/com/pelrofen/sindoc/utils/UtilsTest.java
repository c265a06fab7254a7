/*
 * Checks two Utils helpers: the folder path built from a note's book and chapter, and checkFiles.
 * checkFiles walks a BookInfos tree and marks each note found on external storage as local, with
 * or without an update.
 */
package com.pelrofen.sindoc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.pelrofen.sindoc.models.BookInfos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Book and chapter carry spaces, slashes, a backslash, a dash and a dot to show how the folder
     * path handles them; only the modification date varies between notes.
     */
    private static BookInfos note(String datemodif) {
        return new BookInfos(null, " Guide Paie ", "A/B \\ C-1.2", null, datemodif, new String[] {"note.pdf"}, "N1", "Note");
    }

    @Test
    public void theFolderPathFollowsBookAndChapter() {
        // The book is trimmed and its inner space becomes an underscore. In the chapter, the slash
        // becomes an underscore, the spaced backslash becomes a folder separator, and the dash and
        // dot are dropped, all under AdministrateurPELROFEN.
        assertEquals("AdministrateurPELROFEN/Guide_Paie/A_B/C12", Utils.getDocFolderPath(note(null)));
    }

    @Test
    public void aFileOnDiskWithAnUnreadableDateIsLocalWithoutUpdate() throws Exception {
        // A date that can't be parsed can't be compared with the file's, and the test expects the
        // note to be local with no update.
        BookInfos note = note("le 3 mars");
        File file = new File(Environment.getExternalStorageDirectory(), Utils.getDocFolderPath(note) + "/note.pdf");
        file.getParentFile().mkdirs();
        file.createNewFile();
        BookInfos folder = new BookInfos();
        // The second note points at the same file but carries a date after the file was made, so
        // only it is flagged for update.
        folder.setChilds(Arrays.asList(note, note("01/01/2030 00:00:00")));
        BookInfos root = new BookInfos();
        // The notes sit two levels below the root, so checkFiles has to go down through folders to
        // reach them.
        root.setChilds(Arrays.asList(folder));

        Utils.checkFiles(root);
        assertTrue(note.isLocal());
        assertFalse(note.isUpdateAvailable());
        assertTrue(folder.getChilds().get(1).isUpdateAvailable());
    }
}
