// Stand-in for the PhotoCropper library (org.hybridsquad.android.library), written from the app's
// calls: the folder where crop output files go.
package org.hybridsquad.android.library;

public class CropHelper {

    static String sCacheFolder;

    public static void setCacheFolder(String folder) {
        sCacheFolder = folder;
    }
}
