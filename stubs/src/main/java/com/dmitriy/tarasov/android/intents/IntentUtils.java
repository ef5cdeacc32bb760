// Stand-in for android-intents' IntentUtils (com.dmitriy.tarasov.android.intents), written from the
// app's calls: the published 1.1.0 jar has photoCapture(String) but not pickExternalImage(), which
// the app calls, so both are here: a camera capture into a file and a pick from the images on
// external storage.
package com.dmitriy.tarasov.android.intents;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class IntentUtils {

    public static Intent photoCapture(String file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(file)));
        return intent;
    }

    public static Intent pickExternalImage() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
}
