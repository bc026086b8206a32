// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime, not served).
// Own code, written from the generated bindings' calls: maps the tagged views, ids and includes of an inflated
// layout, schedules executeBindings on the main looper, observes LiveData with the lifecycle owner and lets
// contained (included) bindings execute through their parent. Not the library's code.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import eu.divus.videophone_mobile.R;

public abstract class ViewDataBinding implements Observable {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final LiveDataListener[] mLocalFieldObservers;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        // Runs even when the root is detached, unlike the library, which waits until it is
        // attached to a window.
        executePendingBindings();
    };
    private final LifecycleEventObserver mOnStart = (owner, event) -> {
        if (event == Lifecycle.Event.ON_START) executePendingBindings();
    };
    private CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new LiveDataListener[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    /** An included binding hands its rebinds and executions to the binding that includes it. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.mContainingBinding = this;
    }

    /** Schedules executePendingBindings on the main looper; while the lifecycle owner is below STARTED it waits for ON_START. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        // Posts to a main-thread handler, unlike the library, which on API 16 and up waits for the
        // next Choreographer frame.
        mMainHandler.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    /** Runs an included binding's own bindings as part of its parent's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) return;
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStart);
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().addObserver(mOnStart);
        for (LiveDataListener listener : mLocalFieldObservers) {
            if (listener != null) listener.observe(lifecycleOwner);
        }
    }

    /**
     * Observes the LiveData in local field slot localFieldId with the lifecycle owner (none without an owner),
     * replacing what the slot observed before. Returns whether the registration changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveDataListener old = mLocalFieldObservers[localFieldId];
        if (old != null) {
            if (old.data == observable) return false;
            old.data.removeObserver(old);
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) return old != null;
        LiveDataListener listener = new LiveDataListener(localFieldId, observable);
        mLocalFieldObservers[localFieldId] = listener;
        // executeBindings reads the value right after this call: the first delivery on observe is not a change
        mInLiveDataRegisterObserver = true;
        try {
            listener.observe(mLifecycleOwner);
        } finally {
            mInLiveDataRegisterObserver = false;
        }
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) return;
        if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
    }

    /**
     * Holds its binding strongly, unlike the library's listeners, which hold it through a weak
     * reference.
     */
    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> data;

        LiveDataListener(int localFieldId, LiveData<?> data) {
            this.localFieldId = localFieldId;
            this.data = data;
        }

        @SuppressWarnings("unchecked")
        void observe(LifecycleOwner owner) {
            data.removeObserver(this);
            if (owner != null) ((LiveData<Object>) data).observe(owner, this);
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, data, 0);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                    @Override
                    public void onNotifyCallback(OnPropertyChangedCallback cb, Observable sender, int propertyId, Void arg) {
                        cb.onPropertyChanged(sender, propertyId);
                    }
                });
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) mCallbacks.notifyCallbacks(this, fieldId, null);
    }

    /** Moves a two-way listener on an included binding's property from oldListener to listener. */
    protected static void setBindingInverseListener(ViewDataBinding binder, InverseBindingListener oldListener,
            PropertyChangedInverseListener listener) {
        if (oldListener == listener) return;
        if (oldListener != null) binder.removeOnPropertyChangedCallback((PropertyChangedInverseListener) oldListener);
        if (listener != null) binder.addOnPropertyChangedCallback(listener);
    }

    /** Calls onChange when the observed binding notifies its property propertyId (or all properties, id 0). */
    protected abstract static class PropertyChangedInverseListener extends Observable.OnPropertyChangedCallback
            implements InverseBindingListener {
        final int mPropertyId;

        public PropertyChangedInverseListener(int propertyId) {
            mPropertyId = propertyId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == mPropertyId || propertyId == 0) onChange();
        }
    }

    /** For each binding index of a view group: the layouts included in it, their binding indexes and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * The views of an inflated layout by binding index: the root by its tag "layout.../name_N", views tagged
     * "binding_N", views whose id viewsWithIds lists, and the bindings of the includes that includes lists.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        // A view that already has a binding is mapped again, unlike the library, which skips such
        // views.
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int index = -1;
        if (tag != null && tag.startsWith("layout")) {
            // the root of another binding's layout: its views belong to that binding
            if (!isRoot) return;
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
        }
        if (index >= 0) {
            if (bindings[index] == null) bindings[index] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) bindings[idIndex] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        String[] layouts = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = layouts == null ? -1 : includeOf(child, layouts, includes.indexes[index], bindings);
            if (include >= 0) {
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Which of layouts not yet bound the child is the root of, by its tag "layout.../name_0"; -1 if none. */
    private static int includeOf(View child, String[] layouts, int[] indexes, Object[] bindings) {
        if (!(child.getTag() instanceof String)) return -1;
        String tag = (String) child.getTag();
        for (int i = 0; i < layouts.length; i++) {
            if (tag.startsWith("layout") && tag.endsWith("/" + layouts[i] + "_0") && bindings[indexes[i]] == null) return i;
        }
        return -1;
    }
}
