/*
 * Looks up resource ids in the calling app's own package by type and name, and shows an image file
 * in an ImageView only when the view is set and the file exists.
 */
package com.game.sdk.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

public class ResourceUtil {
    public static final String TYPE_ID = "id";
    public static final String TYPE_LAYOUT = "layout";
    public static final String TYPE_DRAWABLE = "drawable";

    public static int getResourceId(Context context, String type, String resourceName) {
        // getIdentifier returns 0 when no resource of that type and name exists in the context's
        // package.
        return context.getResources().getIdentifier(resourceName, type, context.getPackageName());
    }

    public static int getResourceIdByName(Context context, String name) {
        // Expects a dotted name of at least three parts, such as R.drawable.icon, which gives type
        // drawable and name icon; fewer parts throw ArrayIndexOutOfBoundsException and any parts
        // after the third are ignored.
        String[] split = name.split("\\.");
        return context.getResources().getIdentifier(split[2], split[1], context.getPackageName());
    }

    /**
     * 从文件设置图片
     *
     * @param imageView 控件
     * @param imgPath   图片的路径
     */
    public static void setImageFromFile(ImageView imageView, String imgPath) {
        if (imageView == null || TextUtils.isEmpty(imgPath) || !new File(imgPath).exists()) {
            return;
        }

        try {
            imageView.setImageURI(Uri.fromFile(new File(imgPath)));
        } catch (Exception e) {
            System.err.print(e.getMessage());
        }
    }
}
