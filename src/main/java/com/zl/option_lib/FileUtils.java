package com.zl.option_lib;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    /**
     * A new image file in the app's pictures folder for the camera to write; the file itself is
     * not created.
     */
    public static File createCameraFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
