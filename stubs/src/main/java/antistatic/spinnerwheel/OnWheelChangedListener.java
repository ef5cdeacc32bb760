// Stand-in for the android-spinnerwheel library (antistatic.spinnerwheel), written from the app's calls.
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {

    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
