/*
 * Robolectric tests that put the app's custom widgets into a real activity and check what they
 * show and what they report back through LiveData and listeners. The widgets covered are the
 * round-rect button, the segmented control, the spinner and the text input. Each test attaches its
 * widget with shown, which makes it the content view and drains the main looper, so layout and
 * posted rebinds have run before sizes or child views are read. Interactions whose effect arrives
 * through a posted message are followed by another idle. The text-input test pairs each validator
 * with one rejected and one accepted string and checks both the error line and the validity
 * LiveData.
 */
package org.galvator.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import app.galvator.util.GalvatorHelper;
import app.model.DeviceTypeItem;
import app.settings.Texts;
import app.ui.binding.DropdownHeaderBinding;
import app.ui.binding.TextInputBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import validators.AccountViewModelHolder;
import validators.InputValidator;
import validators.MatchingInputValidator;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity.
     * setup() carries it through create, start and resume before any widget is added.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private <T extends View> T shown(T widget) {
        activity.setContentView(widget);
        // Runs the messages queued on the main looper, such as layout passes and binding rebinds,
        // so later reads see a laid-out widget.
        shadowOf(Looper.getMainLooper()).idle();
        return widget;
    }

    @Test
    public void roundRectButtonTapOnItsLabelRunsItsClickListener() {
        LRoundRectButton button = shown(new LRoundRectButtonWithIcon(activity, null));
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        // Aims at the centre of the laid-out button so that both touch events land inside its
        // bounds.
        float x = button.getWidth() / 2f, y = button.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms after the DOWN at the same point, so it counts as a short tap. The
        // click itself is posted, which is why the looper is idled before counting.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void segmentedControlShowsAndReportsTheSelectedIndex() {
        LSegmentedControl control = shown(new LSegmentedControl(activity, null));
        MutableLiveData<Integer> index = new MutableLiveData<>();
        control.setLiveIndex(index);
        assertTrue(control.getBinding().firstButton.isChecked());
        // Segments are indexed from 0, so the third button maps to index 2 in the LiveData.
        control.getBinding().thirdButton.performClick();
        assertEquals(Integer.valueOf(2), index.getValue());
        index.setValue(1);
        // The index is set before the LiveData is handed over again, so the check holds whether
        // the control picks the value up on assignment or through its observer.
        control.setLiveIndex(index);
        assertTrue(control.getBinding().secondButton.isChecked());
        assertFalse(control.getBinding().thirdButton.isChecked());
    }

    @Test
    public void spinnerListsItsItemsAndReportsTheSelection() {
        LSpinner spinner = shown(new LSpinner(activity, null));
        ArrayList<DeviceTypeItem> items = new ArrayList<>(Arrays.asList(
                new DeviceTypeItem("door_station", null, "door"), new DeviceTypeItem("camera", "others/camera", "cam")));
        List<Integer> selected = new ArrayList<>();
        spinner.setItems(items);
        spinner.setListener(selected::add);
        // "cam" belongs to the second item, so the initial index is 1, which the selected-position
        // assertion below confirms.
        spinner.setInitialIndex(GalvatorHelper.Companion.indexOfItem("cam", new ArrayList<>(items)));
        shadowOf(Looper.getMainLooper()).idle();
        Spinner view = spinner.getBinding().spinner;
        assertEquals(2, view.getAdapter().getCount());
        // Builds row 0 with no view to recycle. The row's root carries its binding, so getBinding
        // can recover it and read the label.
        DropdownHeaderBinding row = DataBindingUtil.getBinding(view.getAdapter().getView(0, null, view));
        assertEquals(Texts.translate("door_station"), row.labelText.getText().toString());
        assertEquals(1, view.getSelectedItemPosition());
        view.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last report is checked, because the listener may already have received the
        // initial selection.
        assertEquals(Integer.valueOf(0), selected.get(selected.size() - 1));
    }

    /** Types text into the input; returns the error line's text, null when it shows none. */
    private static String errorAfterTyping(LTextInput input, String text) {
        TextInputBinding binding = input.getBinding();
        binding.editText.setText(text);
        // The title view doubles as the error line: it counts as an error only while it is
        // visible.
        return binding.title.getVisibility() == View.VISIBLE ? binding.title.getText().toString() : null;
    }

    @Test
    public void textInputShowsItsValidatorsErrorForEmptyOrMalformedText() {
        LTextInput password = shown(new LTextInput(activity, null));
        // This input seeds the matching validator below. Its LiveData starts as "kept", and the
        // input must show that value once the looper has run.
        MutableLiveData<String> text = new MutableLiveData<>("kept");
        password.setLiveString(text);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("kept", password.getBinding().editText.getText().toString());

        // Never attached to the activity, so validation is exercised without any layout.
        LTextInput input = new LTextInput(activity, null);
        MutableLiveData<Boolean> valid = new MutableLiveData<>();
        input.setLiveValidity(valid);
        // Each row holds a validator, a text it must reject and a text it must accept. For
        // example, "kepT" differs from the password's "kept" only in the case of one letter, and
        // it must still fail.
        Object[][] cases = {
            {AccountViewModelHolder.nameValidator, "", "Front door"},
            {AccountViewModelHolder.addressValidator, "door station@", "sip:door@192.168.1.20:5060"},
            {AccountViewModelHolder.expirationValidator, "36s", "3600"},
            {new MatchingInputValidator(password, "input_password_do_not_match"), "kepT", "kept"},
        };
        for (Object[] c : cases) {
            InputValidator validator = (InputValidator) c[0];
            // The same input is reused for every row, so each setValidator must replace the
            // previous validator.
            input.setValidator(validator);
            assertEquals(Texts.translate(validator.getErrorTextKey()), errorAfterTyping(input, (String) c[1]));
            // The validity is read straight after typing with no idle, so it must be updated
            // synchronously.
            assertFalse(valid.getValue());
            assertEquals(null, errorAfterTyping(input, (String) c[2]));
            assertTrue(valid.getValue());
        }
        // Typing into the password field must write back into its LiveData, which makes the
        // binding two-way.
        password.getBinding().editText.setText("typed");
        assertEquals("typed", text.getValue());
    }
}
