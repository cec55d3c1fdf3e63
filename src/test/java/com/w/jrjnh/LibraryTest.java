/*
 * Calls DateDialog, UCropUtils and WebViewManage with a real MainActivity under Robolectric and
 * reads what each call started through the activity's shadow. Started intents come off a queue in
 * order, so a test that leaves one queued must take it off before reading the one it checks. Crop
 * scale, max size and quality are stored on the UCropUtils instance, and the @After step sets them
 * to 0, 0 and 100 so that values from one test do not reach the next through a shared instance.
 */
package com.w.jrjnh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zl.option_lib.UCropUtils;
import com.zl.option_lib.WebViewManage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * DateDialog, UCropUtils and WebViewManage called from the app's MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * JUnit creates a new instance of this class for each test, so each test gets its own
     * MainActivity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);
    private final UCropUtils utils = UCropUtils.getInstance();

    @After
    public void resetCropSettings() {
        utils.setWidthAndHeightScale(0, 0);
        utils.setWidthAndHeightMax(0, 0);
        utils.setImgQuality(100);
    }

    @Test
    public void dateDialogSitsAtTheBottomFullWidthAndFourFifthsTall() {
        DateDialog dialog = new DateDialog(activity);
        dialog.show();
        DisplayMetrics display = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(display);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(display.widthPixels, params.width);
        // Height is 80% of the display, truncated: a 1920-pixel display gives 1536.
        assertEquals((int) (display.heightPixels * 0.8), params.height);
        assertEquals(com.zl.option_lib.R.style.dialog, ((android.view.ContextThemeWrapper) dialog.getContext()).getThemeResId());
        assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void photoDialogWithATagOpensTheAlbumWithTheDefaultCode() {
        // This dialog is opened with codes 7 and 70 and then replaced by the next call; the album
        // click below must still use code 1, so the tag-only call does not keep those codes.
        utils.showSelectDialog(activity, 7, 70);
        // A tag makes the tip line visible, with the text that is checked below.
        utils.showSelectDialog(activity, "2");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getAttributes().width);
        TextView tip = dialog.findViewById(com.zl.option_lib.R.id.button_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("环境照一", tip.getText().toString());
        assertEquals("相册", ((TextView) dialog.findViewById(com.zl.option_lib.R.id.button_top)).getText().toString());
        assertEquals("拍照", ((TextView) dialog.findViewById(com.zl.option_lib.R.id.button_bottom)).getText().toString());

        // button_top is the album choice; using it starts the chooser and closes the dialog.
        dialog.findViewById(com.zl.option_lib.R.id.button_top).performClick();
        assertAlbum(1);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void photoDialogWithoutATagHidesTheTipAndCancelCloses() {
        // Both no arguments and a lone ACTION_PHOTO_MULTIPLE count as having no tag, so the tip
        // stays hidden.
        for (Object[] tags : new Object[][]{{}, {UCropUtils.ACTION_PHOTO_MULTIPLE}}) {
            utils.showSelectDialog(activity, tags);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, dialog.findViewById(com.zl.option_lib.R.id.button_tip).getVisibility());
            dialog.findViewById(com.zl.option_lib.R.id.cancel).performClick();
            assertFalse(dialog.isShowing());
        }
        // Cancel closes the dialog and starts nothing.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void photoDialogWithCodesKeepsThemForAlbumAndCamera() {
        // Without an activity that resolves ACTION_IMAGE_CAPTURE, the camera starts nothing, so
        // one is registered first.
        addCameraApp();
        utils.showSelectDialog(activity, 7, 70);
        ShadowDialog.getLatestDialog().findViewById(com.zl.option_lib.R.id.button_top).performClick();
        // The codes given to showSelectDialog become the request codes: 7 for the album here and
        // 70 for the camera below.
        assertAlbum(7);

        utils.showSelectDialog(activity, 7, 70);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.zl.option_lib.R.id.button_bottom).performClick();
        assertEquals(70, shadow.getNextStartedActivityForResult().requestCode);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void albumUsesTheCodeInForce() {
        // The code passed to dakaixiangce applies only to that call; the getIMG that follows opens
        // the album with 1 again.
        utils.dakaixiangce(activity, 5, 50);
        assertAlbum(5);
        utils.getIMG(activity);
        assertAlbum(1);
    }

    @Test
    public void cameraWritesToANewFileThroughMediaStore() {
        // No activity handles ACTION_IMAGE_CAPTURE yet, so nothing starts.
        utils.startCamera(activity);
        assertNull(shadow.getNextStartedActivityForResult());

        addCameraApp();
        // getIMG runs first and its album intent is taken off the queue, so the next intent read
        // is the camera's.
        utils.getIMG(activity);
        shadow.getNextStartedActivityForResult();
        utils.startCamera(activity);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(100, camera.requestCode);
        // The output Uri points to a MediaStore row whose DATA column holds the same path that
        // getmCameraPath reports, with the IMG_ file name that FileUtils.createCameraFile builds.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (Cursor image = activity.getContentResolver().query(output, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(image.moveToFirst());
            assertEquals(utils.getmCameraPath(), image.getString(0));
            assertTrue(new File(utils.getmCameraPath()).getName().startsWith("IMG_"));
        }
    }

    @Test
    public void cropCarriesTheStoredSettings() {
        Uri source = Uri.parse("content://media/external/images/media/1");
        utils.setWidthAndHeightScale(16, 9);
        utils.setWidthAndHeightMax(800, 600);
        utils.setImgQuality(80);
        utils.startCrop(source, activity, 1, false);
        Intent crop = crop();
        assertEquals(source, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // The cropped result is written to a file directly inside the activity's cache directory.
        assertEquals(activity.getCacheDir(), new File(((Uri) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath()).getParentFile());
        assertEquals(16f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, -1), 0);
        assertEquals(9f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, -1), 0);
        assertEquals(800, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, -1));
        assertEquals(600, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, -1));
        assertEquals(80, crop.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, -1));
        assertFalse(crop.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, true));

        // With a max height of 10, the crop intent carries no max-size extra, while 800 by 600
        // above kept them.
        utils.setWidthAndHeightMax(800, 10);
        utils.startCrop(source, activity, 1, false);
        assertFalse(crop().hasExtra(UCrop.EXTRA_MAX_SIZE_X));
    }

    @Test
    public void cropTakesTheSourceRatioAnExplicitRatioAndFreeStyle() {
        Uri source = Uri.parse("content://media/external/images/media/1");
        utils.setWidthAndHeightScale(16, 9);
        utils.setWidthAndHeightMax(800, 600);
        // true as the fourth argument gives aspect ratio 0, which UCrop reads as the source
        // image's own ratio, and it drops the stored max size.
        utils.startCrop(source, activity, 1, true);
        Intent sourceRatio = crop();
        assertEquals(0f, sourceRatio.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, -1), 0);
        assertFalse(sourceRatio.hasExtra(UCrop.EXTRA_MAX_SIZE_X));

        // The seven-argument form turns on free-style crop and uses 4:3 in place of the stored
        // 16:9.
        utils.startCrop(source, activity, 1, true, true, 4, 3);
        Intent explicit = crop();
        assertEquals(4f, explicit.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, -1), 0);
        assertEquals(3f, explicit.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, -1), 0);
        assertTrue(explicit.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false));

        // With this request code, nothing is started from the activity.
        utils.startCrop(source, activity, UCropUtils.REQUEST_SELECT_PICTURE_FOR_FRAGMENT, false);
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void webViewIsSetUpAndKeepsLinksInside() {
        WebView web = new WebView(activity);
        // The WebView goes into the activity's frame before init, and init adds the full-screen
        // overlay as that frame's first child, as the next test reads it.
        activity.frame.addView(web);
        WebViewManage.init(web);
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertEquals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN, settings.getLayoutAlgorithm());
        assertTrue(settings.getMediaPlaybackRequiresUserGesture());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());

        // true means the WebView handles the link itself, and here that means loading it in the
        // same view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/next"));
        assertEquals("https://example.org/next", shadowOf(web).getLastLoadedUrl());

        // A download is passed to another app as ACTION_VIEW on its URL.
        shadowOf(web).getDownloadListener().onDownloadStart("https://example.org/a.apk", "agent", "", "application/octet-stream", 1);
        Intent download = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse("https://example.org/a.apk"), download.getData());

        WebView withClient = new WebView(activity);
        activity.frame.addView(withClient);
        WebViewClient client = new WebViewClient();
        // A client passed to init is used in place of the default one.
        WebViewManage.init(withClient, client);
        assertSame(client, shadowOf(withClient).getWebViewClient());
    }

    @Test
    public void fullScreenVideoSwapsTheWebViewForABlackOverlayAndBack() {
        WebView web = new WebView(activity);
        activity.frame.addView(web);
        WebViewManage.init(web);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Child 0 of the frame is the overlay that init added for full-screen video.
        FrameLayout overlay = (FrameLayout) activity.frame.getChildAt(0);
        // Hiding before anything is shown must leave the WebView where it is and keep the overlay
        // gone.
        chrome.onHideCustomView();
        assertSame(activity.frame, web.getParent());
        assertEquals(View.GONE, overlay.getVisibility());

        View video = new View(activity);
        // Showing a custom view detaches the WebView, moves the video into the black overlay, and
        // sets the window to full screen and landscape.
        chrome.onShowCustomView(video, () -> { });
        assertNull(web.getParent());
        assertSame(overlay, video.getParent());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) overlay.getBackground()).getColor());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Hiding undoes each of those steps, so the checks below mirror the ones above.
        chrome.onHideCustomView();
        assertSame(activity.frame, web.getParent());
        assertEquals(0, overlay.getChildCount());
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    private void addCameraApp() {
        // Registers an activity for ACTION_IMAGE_CAPTURE with the shadow package manager; its
        // package and class names are only labels.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private void assertAlbum(int requestCode) {
        // The album opens through a chooser that wraps a GET_CONTENT intent for images, limited to
        // JPEG and PNG.
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(requestCode, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent album = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        assertEquals("image/*", album.getType());
        assertArrayEquals(new String[]{"image/jpeg", "image/png"}, album.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    private Intent crop() {
        // Every crop is started with UCrop.REQUEST_CROP, whatever request code startCrop was
        // given.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        return crop.intent;
    }
}
