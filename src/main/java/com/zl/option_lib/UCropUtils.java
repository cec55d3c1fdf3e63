/*
 * Lets an Activity get one image from the gallery or the camera and crop it with uCrop, through
 * one shared instance. showSelectDialog shows a bottom sheet; its buttons reach onClick, which
 * calls openPhotoAlbum or startCamera with the request codes stored in requestCode and rq_camera.
 * The caller's onActivityResult gets the result, uses getmCameraPath for camera photos, and passes
 * the image Uri to startCrop. startCrop builds the crop from static ratio, size and quality
 * settings, so the setters must run before startCrop, and their values stay for every later crop.
 */
package com.zl.option_lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UCropUtils implements View.OnClickListener {

    /**
     * Request code for camera launches; showSelectDialog(Activity, Object...) and getIMG reset it
     * to REQUEST_CAMERA, and the two-int overloads replace it with the caller's code.
     */
    private int rq_camera = REQUEST_CAMERA;
    public static final int REQUEST_CAMERA = 100;
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "CropImage.png";
    /**
     * Request code for the gallery picker, default 1, reset and replaced by the same methods as
     * rq_camera.
     */
    private int requestCode = 1;
    /**
     * startCrop compares its request argument with this value (2) to choose setupFragment over
     * starting the UCrop activity.
     */
    public static final int REQUEST_SELECT_PICTURE_FOR_FRAGMENT = 0x02;
    /**
     * Static, so shared by all crops; applied only when both are above 0 and the source ratio is
     * not kept.
     */
    private static float mRatioX, mRatioY;
    /**
     * Applied only when both exceed 10, so the default 0 leaves the result size uncapped.
     */
    private static int maxWidth, maxHeight;
    private static int mQuality = 100;
    public static final String ACTION_PHOTO_MULTIPLE = "photo_multiple";
    /**
     * When true, the gallery button only dismisses the dialog; showSelectDialog(Activity,
     * Object...) and getIMG set it back to false.
     */
    private boolean is_photo_multiple;

    private List<BaseImageEntity> mAlbumSelectImgs = new ArrayList<>();
    private Dialog mBottomDialog;
    private Activity mContext;
    private String mCameraPath;

    /**
     * The JVM initializes this holder once, on the first getInstance call, so every caller gets
     * the same lazily built instance.
     */
    private static final class UCropHolder {
        private final static UCropUtils sInstance = new UCropUtils();
    }

    public static UCropUtils getInstance() {
        return UCropHolder.sInstance;
    }

    /**
     * Uses the system content picker for any image type; from KitKat on, EXTRA_MIME_TYPES narrows
     * it to JPEG and PNG. The result arrives in the Activity's onActivityResult with requestCode,
     * and a null Activity launches nothing.
     */
    public void openPhotoAlbum(Activity mContext) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")//设置数据类型
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] mimeTypes = {"image/jpeg", "image/png"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        if (mContext != null) {
            mContext.startActivityForResult(Intent.createChooser(intent,
                    mContext.getResources().getString(R.string.photo)), requestCode);
        }
    }

    /**
     * The camera writes to the output Uri it was given, so the caller reads the photo's location
     * from this path after the camera result.
     */
    public String getmCameraPath() {
        return mCameraPath;
    }

    public void startCamera(Activity context) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Nothing happens if no app handles ACTION_IMAGE_CAPTURE or if the target file already
        // exists.
        if (captureIntent.resolveActivity(context.getPackageManager()) != null) {
            File cameraFile = FileUtils.createCameraFile(context);
            mCameraPath = cameraFile.getAbsolutePath();
            if (cameraFile != null && !cameraFile.exists()) {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    context.startActivityForResult(captureIntent, rq_camera);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    // From Q on MediaStore takes no path: it takes the name and places the file itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, cameraFile.getName());
                    } else {
                        // Between N and P the DATA column makes the new MediaStore row point at
                        // cameraFile's path.
                        contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    }
                    Uri imgUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues);
                    // MediaStore picks the real location on Q and later, so the path is read back
                    // from the inserted row and replaces the one taken from cameraFile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try (Cursor cursor = context.getContentResolver().query(imgUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                            cursor.moveToFirst();
                            mCameraPath = cursor.getString(0);
                        }
                    }
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    context.startActivityForResult(captureIntent, rq_camera);
                }
            }
        }
    }

    public void startCrop(Uri uri, AppCompatActivity activity, int request, boolean use_Source, float... x_y) {
        // isRepair false keeps the crop frame fixed rather than freely resizable.
        startCrop(uri, activity, request, use_Source, false, x_y);
    }

    public void startCrop(Uri uri, AppCompatActivity activity, int request, boolean use_Source, boolean isRepair, float... x_y) {
        // The timestamp makes each output name unique, e.g. "img123_CropImage.png", so one crop
        // does not overwrite another in the cache directory.
        String destinationFileName = "img" + System.currentTimeMillis() + "_" + SAMPLE_CROPPED_IMAGE_NAME;

        if (activity != null) {//该处需要进行Activity判空，否则会有bug
            UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), destinationFileName)));
            // Order matters: basisConfig sets the static ratio and size, then options are added,
            // and an explicit x_y ratio last overrides the static ratio.
            uCrop = basisConfig(uCrop, use_Source);
            uCrop = advancedConfig(uCrop, isRepair);
            // A non-empty x_y must hold at least two values, width ratio then height ratio; a
            // single value throws ArrayIndexOutOfBoundsException.
            if (x_y.length != 0) {
                uCrop.withAspectRatio(x_y[0], x_y[1]);
            }
            // Any request code other than 2 starts UCrop's own activity from activity, whose
            // result comes back to that activity's onActivityResult.
            if (request == REQUEST_SELECT_PICTURE_FOR_FRAGMENT) {
                setupFragment(uCrop, activity);
            } else {
                uCrop.start(activity);
            }
        }
    }

    private void setupFragment(UCrop uCrop, AppCompatActivity activity) {
    }

    /**
     * 基础配置
     */
    private UCrop basisConfig(UCrop uCrop, boolean keep_org) {
        // Keeping the source ratio skips both the static ratio and the maximum size.
        if (keep_org) {
            uCrop = uCrop.useSourceImageAspectRatio();
        } else {
            if (mRatioX > 0 && mRatioY > 0) {
                uCrop = uCrop.withAspectRatio(mRatioX, mRatioY);
            }

            // For example setWidthAndHeightMax(800, 600) caps the output at 800×600, while (10,
            // 10) or less leaves it uncapped.
            if (maxWidth > 10 && maxHeight > 10) {
                uCrop = uCrop.withMaxResultSize(maxWidth, maxHeight);
            }
        }
        return uCrop;
    }

    /**
     * 高级配置
     */
    private UCrop advancedConfig(UCrop uCrop, boolean freeStyleCropEnabled) {
        // Output is JPEG at mQuality, with a rectangular dim overlay and no bottom controls;
        // free-style crop lets the user drag the frame's corners when isRepair was true.
        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(mQuality);
        options.setCircleDimmedLayer(false);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(freeStyleCropEnabled);

        return uCrop.withOptions(options);
    }


    /**
     * 设置宽高比例
     */
    public void setWidthAndHeightScale(float x, float y) {
        // Static values stay for all later crops until set again; passing 0 for either turns the
        // fixed ratio off.
        mRatioX = x;
        mRatioY = y;
    }

    /**
     * 设置宽高最大值
     */
    public void setWidthAndHeightMax(int x, int y) {
        maxWidth = x;
        maxHeight = y;
    }

    /**
     * 设置图片质量(0-100)
     */
    public void setImgQuality(int i) {
        // Not range-checked; the value goes straight to uCrop's compression quality.
        mQuality = i;
    }

    /**
     * Resets both request codes and the multiple flag, then shows the bottom sheet; object[0], if
     * given, must be a String or the cast throws ClassCastException.
     */
    public void showSelectDialog(Activity context, Object... object) {
        if (context != null) {
            is_photo_multiple = false;
            requestCode = 1;
            rq_camera = REQUEST_CAMERA;
            mContext = context;
            mBottomDialog = new Dialog(context, R.style.my_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_sex, null);
            TextView button_top = view.findViewById(R.id.button_top);
            TextView button_bottom = view.findViewById(R.id.button_bottom);
            TextView cancel = view.findViewById(R.id.cancel);
            TextView button_tip = view.findViewById(R.id.button_tip);
            // With no arguments the empty string matches no case; "1" to "5" show a tip label, and
            // ACTION_PHOTO_MULTIPLE or unknown values leave the tip as the layout defines it.
            switch (object.length > 0 ? (String) object[0] : "") {
                case "1":
                    button_tip.setText("门头照片");
                    button_tip.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    button_tip.setText("环境照一");
                    button_tip.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    button_tip.setText("环境照二");
                    button_tip.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    button_tip.setText("环境照三");
                    button_tip.setVisibility(View.VISIBLE);
                    break;
                case UCropUtils.ACTION_PHOTO_MULTIPLE://多选图片
                    break;
                case "5":
                    button_tip.setText("上传图片");
                    button_tip.setVisibility(View.VISIBLE);
                    break;
            }

            button_top.setText(mContext.getString(R.string.photo_album));
            button_bottom.setText(mContext.getString(R.string.take_picture));
            button_top.setOnClickListener(this);
            button_bottom.setOnClickListener(this);
            cancel.setOnClickListener(this);
            mBottomDialog.setCancelable(true);
            mBottomDialog.setCanceledOnTouchOutside(true);
            mBottomDialog.onBackPressed();
            mBottomDialog.show();
            // The content view is set after show, and the window is then anchored to the bottom of
            // the screen.
            mBottomDialog.setContentView(view);
            mBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = mBottomDialog.getWindow().getAttributes();
            // measure(0, 0) uses an UNSPECIFIED spec, so the view reports its natural height,
            // which becomes the window height under a full screen width.
            view.measure(0, 0);
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = view.getMeasuredHeight();
            layoutParams.alpha = 9;
            mBottomDialog.getWindow().setAttributes(layoutParams);
        } else {
            Log.d("Frank", "UCropUtils_showSelectDialog_context == null");
        }
    }

    /**
     * Opens the gallery directly with the caller's codes; the camera code stays stored for later
     * camera launches from the dialog.
     */
    public void dakaixiangce(Activity context, int requestCode_pic, int requestCode_camera) {
        mContext = context;
        requestCode = requestCode_pic;
        rq_camera = requestCode_camera;
        openPhotoAlbum(context);
    }

    /**
     * Same sheet as the other overload but with no tip label, the caller's request codes, and
     * is_photo_multiple left as it was.
     */
    public void showSelectDialog(Activity context, int requestCode_pic, int requestCode_camera) {
        if (context != null) {
            requestCode = requestCode_pic;
            rq_camera = requestCode_camera;
            mContext = context;
            mBottomDialog = new Dialog(context, R.style.my_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_sex, null);
            TextView button_top = view.findViewById(R.id.button_top);
            TextView button_bottom = view.findViewById(R.id.button_bottom);
            TextView cancel = view.findViewById(R.id.cancel);
            button_top.setText(mContext.getString(R.string.photo_album));
            button_bottom.setText(mContext.getString(R.string.take_picture));
            button_top.setOnClickListener(this);
            button_bottom.setOnClickListener(this);
            cancel.setOnClickListener(this);
            mBottomDialog.setCancelable(true);
            mBottomDialog.setCanceledOnTouchOutside(true);
            mBottomDialog.onBackPressed();
            mBottomDialog.show();
            mBottomDialog.setContentView(view);
            mBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = mBottomDialog.getWindow().getAttributes();
            view.measure(0, 0);
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = view.getMeasuredHeight();
            layoutParams.alpha = 9;
            mBottomDialog.getWindow().setAttributes(layoutParams);
        } else {
            Log.d("Frank", "UCropUtils_showSelectDialog_context == null");
        }
    }


    /**
     * Opens the gallery without a dialog, using the default codes 1 and REQUEST_CAMERA.
     */
    public void getIMG(Activity context) {
        is_photo_multiple = false;
        requestCode = 1;
        rq_camera = REQUEST_CAMERA;
        mContext = context;
        openPhotoAlbum(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_top) {
            if (!is_photo_multiple) {//选择单张图片
                openPhotoAlbum(mContext);
            }

            if (mBottomDialog != null && mBottomDialog.isShowing()) {
                mBottomDialog.dismiss();
            }
        } else if (id == R.id.button_bottom) {
            startCamera(mContext);
            if (mBottomDialog != null && mBottomDialog.isShowing()) {
                mBottomDialog.dismiss();
            }
        } else if (id == R.id.cancel) {
            if (mBottomDialog != null && mBottomDialog.isShowing()) {
                mBottomDialog.dismiss();
            }
        }
    }
}
