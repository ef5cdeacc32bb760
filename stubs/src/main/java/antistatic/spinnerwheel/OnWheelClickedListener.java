// Stand-in for the android-spinnerwheel library (antistatic.spinnerwheel), written from the app's calls.
package antistatic.spinnerwheel;

public interface OnWheelClickedListener {

    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
