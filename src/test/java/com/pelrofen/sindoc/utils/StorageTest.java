/*
 * Checks that the two storage checks of Utils follow Environment's state: mounted media allows
 * reading and writing, read-only media only reading, and removed media neither.
 */
package com.pelrofen.sindoc.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void readableAndWritableFollowTheStorageState() {
        // The checks are instance methods, so a Utils is built just to call them.
        Utils utils = new Utils();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(utils.isExternalStorageReadable());
        assertTrue(utils.isExternalStorageWritable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertTrue(utils.isExternalStorageReadable());
        assertFalse(utils.isExternalStorageWritable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(utils.isExternalStorageReadable());
        assertFalse(utils.isExternalStorageWritable());
    }
}
