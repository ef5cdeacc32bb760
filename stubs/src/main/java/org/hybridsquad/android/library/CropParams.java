// Stand-in for the PhotoCropper library (org.hybridsquad.android.library), written from the app's
// calls: the settings of one crop; refreshUri() names a new output file in CropHelper's folder.
package org.hybridsquad.android.library;

import android.net.Uri;

import java.io.File;

public class CropParams {

    public Uri uri;
    public boolean enable;
    public boolean compress;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;

    public void refreshUri() {
        uri = Uri.fromFile(new File(CropHelper.sCacheFolder, "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
