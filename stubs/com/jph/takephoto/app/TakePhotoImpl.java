// Stand-in for TakePhoto's TakePhotoImpl (library not served). Picks an image through Android's own
// intents (the gallery's ACTION_PICK, the camera's ACTION_IMAGE_CAPTURE), copies it into the app's cache
// and hands back that file's path. Crop options cut the image to their aspect ratio around its centre;
// compression writes a smaller JPEG beside it (TImage.getCompressPath).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    public static final int REQUEST_GALLERY = 1001;
    public static final int REQUEST_CAPTURE = 1002;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Uri outPutUri;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * The showCompressDialog flag is ignored here, whereas the real library can show a progress
     * dialog while it compresses.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromGallery() {
        onPickFromGalleryWithCrop(null, null);
    }

    /**
     * Here the output Uri is stored but never used for a gallery pick, since the result is copied
     * into the cache; the real library writes the cropped image to that Uri.
     */
    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == REQUEST_CAPTURE ? outPutUri : (data == null ? null : data.getData());
        if (source == null) {
            listener.takeFail(null, "no image");
            return;
        }
        TImage image = null;
        try {
            Context context = fragment.requireContext();
            File dir = new File(context.getCacheDir(), "takephoto");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(source);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) throw new IOException("cannot read " + source);
                // The cut here is automatic, with no screen for the user, whereas the real library
                // opens a crop screen.
                if (cropOptions != null) {
                    crop(BitmapFactory.decodeStream(in), cropOptions).compress(Bitmap.CompressFormat.JPEG, 100, out);
                } else {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
            image = new TImage(file.getPath());
            if (compressConfig != null) image.setCompressPath(compress(file, compressConfig));
            listener.takeSuccess(new TResult(image));
        } catch (Exception e) {
            listener.takeFail(image == null ? null : new TResult(image), String.valueOf(e.getMessage()));
        }
    }

    private static Bitmap crop(Bitmap src, CropOptions options) throws IOException {
        if (src == null) throw new IOException("not an image");
        int ax = options.getAspectX(), ay = options.getAspectY();
        if (ax <= 0 || ay <= 0) return src;
        int w = src.getWidth(), h = src.getHeight();
        int cw = Math.min(w, h * ax / ay), ch = Math.min(h, w * ay / ax);
        return Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    private static String compress(File file, CompressConfig config) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) throw new IOException("not an image");
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > config.getMaxPixel()) {
            float scale = config.getMaxPixel() / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > config.getMaxSize() && quality > 0);
        File out = new File(file.getParent(), "compress_" + file.getName());
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out.getPath();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        outPutUri = savedInstanceState.getParcelable("takephoto.outPutUri");
        cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto.cropOptions");
        compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto.compressConfig");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto.outPutUri", outPutUri);
        outState.putSerializable("takephoto.cropOptions", cropOptions);
        outState.putSerializable("takephoto.compressConfig", compressConfig);
    }
}
