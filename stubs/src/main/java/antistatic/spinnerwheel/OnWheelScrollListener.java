// Stand-in for the android-spinnerwheel library (antistatic.spinnerwheel), written from the app's calls.
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
