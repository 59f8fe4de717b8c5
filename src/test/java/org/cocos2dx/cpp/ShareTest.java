/*
 * Tests AppActivity's picture sharing, mail and connectivity helpers. Sharing starts from
 * RenderedImage.jpg in the app's files dir: launchWithStorage grants READ_MEDIA_IMAGES and writes
 * a small JPEG there. The game copies that file into external Pictures and shares it through the
 * FileProvider in a chooser, which assertSharesPicture unpacks and checks. Other tests cover the
 * permission request and its toasts, the Contact Us mail intent, and isConnected under shadowed
 * network states.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class ShareTest extends AppTestBase {

    @Before
    public void forgetStorageRoots() {
        // FileProvider keeps the roots it read for the process, and each test has new storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private AppActivity launchWithStorage() throws IOException {
        // The permission is granted before launch. Without it, SaveImageAndroidJNI only requests
        // it, as the first test shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AppActivity game = launch().get();
        try (FileOutputStream out = new FileOutputStream(new File(game.getFilesDir(), "RenderedImage.jpg"))) {
            // A 4x4 bitmap compressed at quality 90 gives a non-empty file, which is enough for
            // the length check in assertSharesPicture.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return game;
    }

    private static File pictures() {
        return new File(Environment.getExternalStorageDirectory(), "Pictures");
    }

    private static String[] pictureNames() {
        String[] names = pictures().list();
        // list returns null while Pictures does not exist, and that is counted as no pictures.
        return names == null ? new String[0] : names;
    }

    /** The chooser shares a picture written into Pictures, through the FileProvider. */
    private static void assertSharesPicture(Intent chooser) {
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must be the provider authority, then the pictures path, then the file's own
        // name.
        assertEquals("content://com.crazyplex.worldcookingexpress.fileprovider/pictures/" + stream.getLastPathSegment(),
                stream.toString());
        // The shared file must exist in Pictures with content, which proves the copy happened.
        assertTrue(new File(pictures(), stream.getLastPathSegment()).length() > 0);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I recommended to Play Cooking World Express"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.crazyplex.worldcookingexpress"));
    }

    @Test
    public void saveImageAsksPermissionThenCopiesRenderedImage() throws IOException {
        AppActivity game = launch().get();
        AppActivity.SaveImageAndroidJNI();
        // Without permission, the first call only asks for it and writes nothing.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, pictureNames().length);

        // launchWithStorage grants permission and writes RenderedImage.jpg, after which the same
        // call saves exactly one Screenshot_ file.
        launchWithStorage();
        AppActivity.SaveImageAndroidJNI();
        assertEquals(1, pictureNames().length);
        assertTrue(pictureNames()[0].startsWith("Screenshot_"));
    }

    @Test
    public void saveImageWithoutRenderedImageDoesNotCrash() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        launch();
        // The test passes as long as no exception escapes when RenderedImage.jpg is absent.
        AppActivity.SaveImageAndroidJNI();
    }

    @Test
    public void shareImageSharesCopyThroughChooser() throws IOException {
        AppActivity game = launchWithStorage();
        AppActivity.ShareImageJNI();
        assertSharesPicture(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void sharePosterSharesPosterThroughChooser() throws IOException {
        AppActivity game = launchWithStorage();
        // A device's storage has the standard Pictures folder; SharePoster writes into it as it is.
        pictures().mkdirs();
        AppActivity.SharePoster();
        assertSharesPicture(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void shareMailOpensContactUsChooser() {
        AppActivity game = launch().get();
        AppActivity.ShareMail();

        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals("Contact Us", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String data = Uri.decode(mail.getData().toString());
        // The data is decoded so the mailto parameters compare as plain text. cc is empty, and the
        // body follows the subject.
        assertTrue(data.startsWith("mailto:care@studio.example?cc=&subject=Player Feedback : Cooking World Express&body="));
        assertTrue(data.contains("Package Name : com.crazyplex.worldcookingexpress\n"));
        // App Version must be the last line of the body.
        assertTrue(data.endsWith("\nApp Version : 1.0"));
    }

    @Test
    public void isConnectedOnlyOnWifiOrCellular() {
        launch();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each transport on its own must count as connected.
        for (int transport : new int[] {NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR}) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transport);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
            assertTrue(AppActivity.isConnected());
        }
        // With no default network and no active network info, isConnected must be false.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AppActivity.isConnected());
    }

    @Test
    public void permissionResultShowsToast() {
        AppActivity game = launch().get();
        String[] permission = {Manifest.permission.READ_MEDIA_IMAGES};
        // Request code 1. A granted answer asks the player to tap Share again.
        game.onRequestPermissionsResult(1, permission, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Please Tap Share Button Again!", ShadowToast.getTextOfLatestToast());

        game.onRequestPermissionsResult(1, permission, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed"));
        // reset clears the last toast, so the denied toast from the call above cannot satisfy the
        // next check.
        ShadowToast.reset();
        // An empty result array, which Android gives when a request is interrupted, must be
        // treated as denied.
        game.onRequestPermissionsResult(1, permission, new int[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed"));
    }
}
