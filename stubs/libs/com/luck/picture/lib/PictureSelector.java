// Stand-in for PictureSelector 2.x (not served at a usable version): opens the platform's image picker or camera and turns its answer into LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored here and in openCamera, so only still images are requested,
     * unlike the library, which can also offer video or all media.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /** Shows the image at position full screen; a tap closes it. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        // The library opens a swipeable preview of all the medias, starting at position; this stub
        // shows only the one image at position.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageURI(Uri.fromFile(new File(medias.get(position).getPath())));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        dialog.show();
    }

    public void externalPictureVideo(String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "video/*"));
    }

    public void externalPictureAudio(String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "audio/*"));
    }

    /**
     * Copies each picked image (a content Uri from the gallery, or the camera's bitmap) into the
     * picker's cache and returns the copies.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the selection from the Intent's extras; this stub copies each returned
        // image into the cache instead, and if a copy fails it returns only the copies made before
        // the failure.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        File dir = new File(appContext.getCacheDir(), "picture");
        dir.mkdirs();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (Uri uri : uris) {
                File file = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
                InputStream in = appContext.getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                String type = appContext.getContentResolver().getType(uri);
                result.add(new LocalMedia(file.getAbsolutePath(), type != null ? type : "image/jpeg"));
            }
            if (uris.isEmpty() && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File file = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                result.add(new LocalMedia(file.getAbsolutePath(), "image/jpeg"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
