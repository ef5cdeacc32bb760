// Stand-in for auggie's CircleBitmapDisplayer (auggie.library.displayers), written from the app's
// calls: a Universal Image Loader displayer, built with no arguments, that shows the bitmap cropped
// to a circle; Universal Image Loader's own circle displayer does the drawing.
package auggie.library.displayers;

public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {
}
