package org.galvator.ui.call;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Arrays;
import java.util.List;

import org.galvator.GalvatorApplication;
import org.linphone.core.Call;
import org.linphone.core.Core;

/** What the call screens share: a CallViewModel over the call of the core that the screen shows. */
public abstract class CallActivity extends AppCompatActivity {
    protected CallViewModel viewModel;

    /** The call the screen shows, null when there is none: the core's current call unless a screen says otherwise. */
    protected Call findCall(Core core) {
        // Null when the core has no current call.
        return core.getCurrentCall();
    }

    /** Inflates the screen and binds it to viewModel. */
    protected abstract void showCall();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Call call = findCall(GalvatorApplication.Companion.getCoreContext().getCore());
        // With no call, the screen closes at once and no view model is made, so showCall never
        // runs.
        if (call == null) {
            finish();
            return;
        }
        // The factory runs only when no CallViewModel is stored yet. A recreated screen gets the
        // stored one back, along with its call.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new CallViewModel(call);
            }
        }).get(CallViewModel.class);
        showCall();
    }

    /** Closes the screen once the call's state is none of these. */
    protected void closeWhenNot(Call.State... states) {
        List<Call.State> shown = Arrays.asList(states);
        // Tied to this activity. LiveData delivers the current state once the activity starts, so
        // a call already outside the listed states closes the screen right away.
        viewModel.callState.observe(this, state -> {
            if (!shown.contains(state)) finish();
        });
    }
}
